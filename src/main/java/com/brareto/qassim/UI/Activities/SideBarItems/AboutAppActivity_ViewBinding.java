/*
 * Looks up AboutAppActivity's title and about-text views and wires the back view to back(), then
 * undoes both in unbind(). Construction writes straight into the activity's fields, so it needs
 * the layout already set and throws on the first id the layout lacks or whose view has another
 * type; unbind() then works once only.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

/**
 * Binds title and aboutText plus the back click for AboutAppActivity.
 */
public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View barBackView;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // With no root given, the search starts at the window's decor view, so ids anywhere in the
    // activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.aboutText = null;

    // The anonymous listener holds the activity, so removing it lets the activity be released.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
