/*
 * Wires the annotated fields and click methods of EditProfileActivity to views under a root view,
 * and undoes this in unbind(). The one-argument constructor uses the decor view of the activity's
 * window as that root. Every lookup is required, so a missing id or a view of the wrong type fails
 * while the binding is being built. The three clicked views are kept in fields so that unbind()
 * can clear their listeners.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds EditProfileActivity's six view fields and three click targets. unbind() undoes exactly
 * these.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  private View barBackView;

  private View saveEditView;

  private View profileImageView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    // profileImage is both a field and a click target, so it is found once, cast for the field and
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'openGallery'");
    target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
    profileImageView = view;
    // Debounced listeners ignore a tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveEdit, "method 'saveEdit'");
    saveEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEdit();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.profileImage = null;
    target.name = null;
    target.phone = null;
    target.email = null;
    target.spinnerActivity = null;

    // The anonymous listeners hold the activity, so they are removed before the views are dropped.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
  }
}
