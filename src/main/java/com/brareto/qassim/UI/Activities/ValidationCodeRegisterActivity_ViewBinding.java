/*
 * Connects ValidationCodeRegisterActivity to its layout through ButterKnife. The constructor finds
 * the title, the resend-code text, the code input and the layout, and routes taps on resend, back
 * and activation to the activity's sendCodeAgain, back and activation methods. The clickable views
 * are kept in fields so that unbind can remove their listeners later, and unbind can run only
 * once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ValidationCodeRegisterActivity_ViewBinding implements Unbinder {
  private ValidationCodeRegisterActivity target;

  private View barBackView;

  private View resendCodeView;

  private View activationView;

  public ValidationCodeRegisterActivity_ViewBinding(ValidationCodeRegisterActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ValidationCodeRegisterActivity_ViewBinding(final ValidationCodeRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // One lookup serves both the resendCode field and its click handler, and a missing id fails
    // here rather than later.
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'resendCode' and method 'sendCodeAgain'");
    target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeAgain();
      }
    });
    target.validationCode = Utils.findRequiredViewAsType(source, R.id.validationCode, "field 'validationCode'", EditText.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.myLayout, "field 'myLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.activation, "method 'activation'");
    activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activation();
      }
    });
  }

  @Override
  public void unbind() {
    ValidationCodeRegisterActivity target = this.target;
    // Because target is cleared on the first call, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.resendCode = null;
    target.validationCode = null;
    target.myLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released activity.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    activationView.setOnClickListener(null);
    activationView = null;
  }
}
