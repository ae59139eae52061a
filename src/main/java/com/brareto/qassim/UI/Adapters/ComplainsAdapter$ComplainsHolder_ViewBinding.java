/*
 * Fills a complaint row holder's question, answer and date text views from the inflated card, and
 * nulls them again in unbind(). No click handlers are set, so unlike the activity bindings there
 * are no views to detach.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

/**
 * Fills question, answer and date from the card layout. A missing or mistyped view throws during
 * construction.
 */
public class ComplainsAdapter$ComplainsHolder_ViewBinding implements Unbinder {
  private ComplainsAdapter.ComplainsHolder target;

  /**
   * The row view is the root here, not a window, since each holder binds only its own card.
   */
  public ComplainsAdapter$ComplainsHolder_ViewBinding(ComplainsAdapter.ComplainsHolder target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainsAdapter.ComplainsHolder target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
    target.date = null;
  }
}
