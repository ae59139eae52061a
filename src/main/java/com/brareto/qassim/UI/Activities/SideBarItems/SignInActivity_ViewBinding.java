/*
 * Binds SignInActivity's title, phone, password, no-internet and content views to its fields. It
 * also routes clicks on the trader-account, back, forgot-password, new-account and login views to
 * the methods of the same names. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. Each clickable view is kept in a field so unbind() can
 * remove its listener. unbind() then nulls every field it set and may be called only once.
 */
package com.brareto.qassim.UI.Activities.SideBarItems;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the bindings as already released.
   */
  private SignInActivity target;

  /**
   * These view fields exist only so unbind() can detach their click listeners.
   */
  private View loginView;

  private View barBackView;

  private View newAccountView;

  private View forgetPasswordView;

  private View traderAccountView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // traderAccount is both a bound field and a click target, so it is found once, cast to
    // TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.traderAccount, "field 'traderAccount' and method 'traderAccount'");
    target.traderAccount = Utils.castView(view, R.id.traderAccount, "field 'traderAccount'", TextView.class);
    traderAccountView = view;
    // Debouncing drops a click that arrives before the listener re-enables itself on the main
    // thread, so a fast double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.traderAccount();
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.lay_no_internet = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'lay_no_internet'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    // barBack, forgetPassword, newAccount and login are only click targets, so they must exist but
    // are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.newAccount, "method 'newAccount'");
    newAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call to unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.traderAccount = null;
    target.phone = null;
    target.password = null;
    target.lay_no_internet = null;
    target.content = null;

    // Detaching the listeners drops the references to the activity held by the anonymous click
    // classes.
    traderAccountView.setOnClickListener(null);
    traderAccountView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    newAccountView.setOnClickListener(null);
    newAccountView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
