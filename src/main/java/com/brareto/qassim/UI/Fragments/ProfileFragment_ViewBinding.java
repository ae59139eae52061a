/*
 * Binds ProfileFragment's five profile views by id and routes clicks on the change-password view
 * to changPassword. Every lookup is required, so a layout without one of these ids, or with a view
 * of another type, makes construction throw. unbind clears the fields and detaches the listener.
 */
package com.brareto.qassim.UI.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View changePasswordView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.activityType = Utils.findRequiredViewAsType(source, R.id.activityType, "field 'activityType'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'changPassword'");
    changePasswordView = view;
    // The debouncing listener ignores a repeat click made before the previous one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // unbind can run only once. target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.email = null;
    target.activityType = null;
    target.name = null;
    target.profileImage = null;

    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
