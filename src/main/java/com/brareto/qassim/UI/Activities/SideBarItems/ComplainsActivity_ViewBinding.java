/*
 * Finds ComplainsActivity's title, loading indicator and complaint field under the given root and
 * routes taps on the back and send views to back() and send(). The two clicked views are kept in
 * fields so unbind() can detach their listeners after every bound field on the activity is set
 * back to null. Any required view missing from the layout, or of another type, throws during
 * construction.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds ComplainsActivity's title, avi and complainText plus the back and send clicks, and clears
 * them in unbind().
 */
public class ComplainsActivity_ViewBinding implements Unbinder {
  private ComplainsActivity target;

  private View barBackView;

  private View sendView;

  public ComplainsActivity_ViewBinding(ComplainsActivity target) {
    // The decor view is the root of the whole window, so the search covers the activity's entire
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainsActivity_ViewBinding(final ComplainsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.complainText = Utils.findRequiredViewAsType(source, R.id.complainText, "field 'complainText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  public void unbind() {
    ComplainsActivity target = this.target;
    // unbind() works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.avi = null;
    target.complainText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
