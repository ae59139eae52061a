/*
 * Binds SignInFragment's views under the fragment's root: the phone and password inputs, the
 * trader-account text, the scroll content and the no-internet layout, plus taps on trader account,
 * forget password, new account and login. Unlike the activity bindings there is no one-argument
 * constructor, so the caller must pass the inflated root. Any required id missing from that root,
 * or of the wrong type, throws here and leaves the fragment only partly bound.
 */
package com.brareto.qassim.UI.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

/**
 * Binds SignInFragment's five fields and four click handlers, keeping each handled view so unbind
 * can detach its listener.
 */
public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View loginView;

  private View newAccountView;

  private View forgetPasswordView;

  private View traderAccountView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // traderAccount is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.traderAccount, "field 'traderAccount' and method 'traderAccount'");
    // castView throws if the view found is not a TextView, naming the field in its message.
    target.traderAccount = Utils.castView(view, R.id.traderAccount, "field 'traderAccount'", TextView.class);
    traderAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.traderAccount();
      }
    });
    // content and lay_no_internet get no click handler; they are only held for the fragment's use.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.lay_no_internet = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'lay_no_internet'", RelativeLayout.class);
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
    // Each DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick repeat tap on login does not reach login() a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.traderAccount = null;
    target.content = null;
    target.lay_no_internet = null;

    // The listeners are removed only after the fields are nulled, and each saved view is then
    // dropped so none is held past unbind().
    traderAccountView.setOnClickListener(null);
    traderAccountView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    newAccountView.setOnClickListener(null);
    newAccountView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
