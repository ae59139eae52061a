/*
 * Binds AddNewServiceActivity's six annotated views into its fields and connects the back,
 * add-service and gallery buttons to back, addServices and openGallery. Every lookup runs against
 * the given root and must succeed. The three clicked views are held only so that unbind, which is
 * allowed once, can strip their listeners and clear the fields.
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

public class AddNewServiceActivity_ViewBinding implements Unbinder {
  private AddNewServiceActivity target;

  private View barBackView;

  private View addNewServiceView;

  private View openGalleryView;

  public AddNewServiceActivity_ViewBinding(AddNewServiceActivity target) {
    // The decor view is the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewServiceActivity_ViewBinding(final AddNewServiceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", EditText.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", EditText.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", EditText.class);
    // serviceImage is bound like the text fields; the activity later loads the picked image into
    // it and makes it visible.
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The addNewService button is wired to addServices, which only forwards to the validation and
    // upload step.
    view = Utils.findRequiredView(source, R.id.addNewService, "method 'addServices'");
    addNewServiceView = view;
    // The debouncing listener ignores repeat clicks until the current one has been dispatched, so
    // a double tap sends one upload attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addServices();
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
    AddNewServiceActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.spinnerActivity = null;
    target.serviceName = null;
    target.servicePrice = null;
    target.serviceDetails = null;
    target.serviceImage = null;

    // Each anonymous listener references the activity, so it is detached here to stop these views
    // from keeping the activity reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    addNewServiceView.setOnClickListener(null);
    addNewServiceView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
  }
}
