/*
 * Binds AddNewProductActivity's views and click handlers with ButterKnife. The constructor looks
 * up each required view under one root, puts seven of them into the activity's fields, and wires
 * three buttons to the activity's back, openGallery and addNewProduct methods. The binding keeps
 * those three buttons so that unbind can later detach their listeners and clear every field it
 * set; unbind may run only once after construction.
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

public class AddNewProductActivity_ViewBinding implements Unbinder {
  private AddNewProductActivity target;

  private View barBackView;

  private View openGalleryView;

  private View addNewProductView;

  public AddNewProductActivity_ViewBinding(AddNewProductActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewProductActivity_ViewBinding(final AddNewProductActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    target.spinnerActivity = Utils.findRequiredViewAsType(source, R.id.spinnerActivity, "field 'spinnerActivity'", Spinner.class);
    target.rv_productImages = Utils.findRequiredViewAsType(source, R.id.rv_productImages, "field 'rv_productImages'", RecyclerView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", EditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", EditText.class);
    target.barcode = Utils.findRequiredViewAsType(source, R.id.barcode, "field 'barcode'", EditText.class);
    target.productDetails = Utils.findRequiredViewAsType(source, R.id.productDetails, "field 'productDetails'", EditText.class);
    // The description string is used only in the error raised when this id is absent from the
    // root.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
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
    view = Utils.findRequiredView(source, R.id.addNewProduct, "method 'addNewProduct'");
    addNewProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewProduct();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewProductActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.spinnerActivity = null;
    target.rv_productImages = null;
    target.productName = null;
    target.productPrice = null;
    target.barcode = null;
    target.productDetails = null;

    // Listeners are removed as well as fields cleared, because each anonymous listener holds the
    // activity and would otherwise keep it reachable from these views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
    addNewProductView.setOnClickListener(null);
    addNewProductView = null;
  }
}
