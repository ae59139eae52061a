/*
 * Binds EditServiceActivity to its layout. The constructor finds six views by id and stores them
 * in the activity's fields, then attaches click listeners to four views that call
 * deleteServiceImage, back, saveEdit and openGallery. unbind undoes all of this and can run only
 * once per binding.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class EditServiceActivity_ViewBinding implements Unbinder {
  private EditServiceActivity target;

  private View deleteServiceImageView;

  private View barBackView;

  private View saveEditView;

  private View openGalleryView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * window.
   */
  public EditServiceActivity_ViewBinding(EditServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditServiceActivity_ViewBinding(final EditServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", EditText.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", EditText.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", EditText.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.deleteServiceImage, "method 'deleteServiceImage'");
    deleteServiceImageView = view;
    // The debouncing listener ignores a click that arrives right after another debounced click,
    // before it re-enables, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteServiceImage();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.openGallery, "method 'openGallery'");
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
  }

  @Override
  public void unbind() {
    EditServiceActivity target = this.target;
    // target is set to null first, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.spinnerActivity = null;
    target.serviceName = null;
    target.servicePrice = null;
    target.serviceDetails = null;
    target.serviceImage = null;

    // Clearing the listeners drops their references to the activity.
    deleteServiceImageView.setOnClickListener(null);
    deleteServiceImageView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
  }
}
