/*
 * Binds SettingActivity's views to its fields and routes clicks on the back and delete-account
 * views to back() and deleteMyAccount(). The one-argument constructor looks the views up under the
 * window's decor view, so the content view must already be set. unbind() clears the fields and
 * listeners and may run only once.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second call to unbind is detected.
   */
  private SettingActivity target;

  private View deleteMyAccountView;

  private View barBackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in the message.
    target.spinnerLang = Utils.findRequiredViewAsType(source, R.id.spinnerLang, "field 'spinnerLang'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteMyAccount, "field 'deleteMyAccountTextView' and method 'deleteMyAccount'");
    target.deleteMyAccountTextView = Utils.castView(view, R.id.deleteMyAccount, "field 'deleteMyAccountTextView'", TextView.class);
    deleteMyAccountView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a quick double tap opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteMyAccount();
      }
    });
    target.switchNotificationStatus = Utils.findRequiredViewAsType(source, R.id.notificationStatus, "field 'switchNotificationStatus'", Switch.class);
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
    SettingActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerLang = null;
    target.title = null;
    target.deleteMyAccountTextView = null;
    target.switchNotificationStatus = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // click classes.
    deleteMyAccountView.setOnClickListener(null);
    deleteMyAccountView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
