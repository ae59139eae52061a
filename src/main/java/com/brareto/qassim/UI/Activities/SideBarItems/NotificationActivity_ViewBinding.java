/*
 * Connects NotificationActivity's title and avi fields and its back() handler to views found under
 * the given source view. unbind clears those fields and the barBack listener, and it throws if
 * called twice.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View barBackView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The decor view covers the whole window, so barTitle, avi and barBack are found wherever the
    // layout places them.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so back()
    // does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.avi = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
