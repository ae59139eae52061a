/*
 * Connects EditProductActivity's fields to views found by id under a root view, by default the
 * window's decor view. Clicks on the back, add-images and save views are routed to back(),
 * openGallery() and saveEdit() through DebouncingOnClickListener instances, which drop a click
 * that comes right after another. The three clickable views are kept in fields so unbind() can
 * remove their listeners. unbind() then nulls those views and every bound field, and throws
 * IllegalStateException if it is called a second time.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class EditProductActivity_ViewBinding implements Unbinder {
  private EditProductActivity target;

  private View barBackView;

  private View addImagesView;

  private View saveEditView;

  public EditProductActivity_ViewBinding(EditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, and the
    // description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    target.rv_productImages = Utils.findRequiredViewAsType(source, R.id.rv_productImages, "field 'rv_productImages'", RecyclerView.class);
    target.rv_productNewImages = Utils.findRequiredViewAsType(source, R.id.rv_productNewImages, "field 'rv_productNewImages'", RecyclerView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", EditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", EditText.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.productDetails, "field 'productDetails'", EditText.class);
    // For click bindings the description names the target method, which the error names if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    // The anonymous listener holds the final target and calls its method on each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.addImages, "method 'openGallery'");
    addImagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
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
    EditProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above instead of running
    // again.
    this.target = null;

    target.title = null;
    target.spinnerActivity = null;
    target.rv_productImages = null;
    target.rv_productNewImages = null;
    target.productName = null;
    target.productPrice = null;
    target.productDetails = null;

    // Removing the listeners drops the references to target held by the anonymous listeners set in
    // the constructor.
    barBackView.setOnClickListener(null);
    barBackView = null;
    addImagesView.setOnClickListener(null);
    addImagesView = null;
    saveEditView.setOnClickListener(null);
    saveEditView = null;
  }
}
