/*
 * Binds ValidationCodeActivity's title, resendCode, validationCode and myLayout fields to layout
 * views and routes taps to sendCodeAgain(), back() and send(). Views with listeners are kept so
 * that unbind() can detach them. unbind() works only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ValidationCodeActivity_ViewBinding implements Unbinder {
  private ValidationCodeActivity target;

  private View resendCodeView;

  private View barBackView;

  private View sendView;

  /**
   * Searches the window's decor view, so ids anywhere in the activity's view tree can be found.
   */
  @UiThread
  public ValidationCodeActivity_ViewBinding(ValidationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidationCodeActivity_ViewBinding(final ValidationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // resendCode is both stored on the activity and made clickable, so it is found once, cast into
    // the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.resendCode, "field 'resendCode' and method 'sendCodeAgain'");
    target.resendCode = Utils.castView(view, R.id.resendCode, "field 'resendCode'", TextView.class);
    resendCodeView = view;
    // The debouncing listener drops a second tap that arrives before the first has been
    // dispatched, so one fast double tap sends only one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeAgain();
      }
    });
    target.validationCode = Utils.findRequiredViewAsType(source, R.id.validationCode, "field 'validationCode'", EditText.class);
    target.myLayout = Utils.findRequiredViewAsType(source, R.id.myLayout, "field 'myLayout'", LinearLayout.class);
    // Back and send get only click handlers, so just their view references are kept.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidationCodeActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.resendCode = null;
    target.validationCode = null;
    target.myLayout = null;

    // Each listener captures the activity, so clearing it drops the reference from the view back
    // to the activity.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
