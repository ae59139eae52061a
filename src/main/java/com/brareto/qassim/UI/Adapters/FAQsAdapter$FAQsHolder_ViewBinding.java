/*
 * Binds the question and answer TextViews of an FAQ row holder. The constructor finds both by id,
 * throwing if either is missing or is not a TextView. unbind clears them, and a second unbind
 * throws IllegalStateException.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class FAQsAdapter$FAQsHolder_ViewBinding implements Unbinder {
  private FAQsAdapter.FAQsHolder target;

  public FAQsAdapter$FAQsHolder_ViewBinding(FAQsAdapter.FAQsHolder target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQsAdapter.FAQsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
  }
}
