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

  private View view7f0a00c1;

  private View view7f0a01a6;

  private View view7f0a0218;

  private View view7f0a02e6;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // traderAccount is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.traderAccount, "field 'traderAccount' and method 'traderAccount'");
    target.traderAccount = Utils.castView(view, R.id.traderAccount, "field 'traderAccount'", TextView.class);
    view7f0a02e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.traderAccount();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    target.lay_no_internet = Utils.findRequiredViewAsType(source, R.id.lay_no_internet, "field 'lay_no_internet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'forgetPassword'");
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.newAccount, "method 'newAccount'");
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view7f0a00c1 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.password = null;
    target.traderAccount = null;
    target.content = null;
    target.lay_no_internet = null;

    view7f0a02e6.setOnClickListener(null);
    view7f0a02e6 = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
  }
}
