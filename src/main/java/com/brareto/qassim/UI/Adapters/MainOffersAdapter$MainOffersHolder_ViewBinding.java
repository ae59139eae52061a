/*
 * Binds the image view of a MainOffersHolder. The constructor finds categoryImage by id and throws
 * if it is missing or not an ImageView. unbind nulls it and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class MainOffersAdapter$MainOffersHolder_ViewBinding implements Unbinder {
  private MainOffersAdapter.MainOffersHolder target;

  public MainOffersAdapter$MainOffersHolder_ViewBinding(MainOffersAdapter.MainOffersHolder target,
      View source) {
    this.target = target;

    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'categoryImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainOffersAdapter.MainOffersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
  }
}
