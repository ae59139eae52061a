/*
 * Assigns the five view fields of a MainProductsHolder from the views with matching ids inside its
 * item view, and clears them again on unbind. The constructor resolves every field at once, so a
 * missing view or one of the wrong type throws when the holder is built rather than later during
 * binding. Unbind can run only once per binding object.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainProductsAdapter$MainProductsHolder_ViewBinding implements Unbinder {
  private MainProductsAdapter.MainProductsHolder target;

  public MainProductsAdapter$MainProductsHolder_ViewBinding(MainProductsAdapter.MainProductsHolder target,
      View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", CircleImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productCategory = Utils.findRequiredViewAsType(source, R.id.productCategory, "field 'productCategory'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainProductsAdapter.MainProductsHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partly finished unbind
    // leaves this object unusable for another call.
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productCategory = null;
    target.productPrice = null;
    target.product = null;
  }
}
