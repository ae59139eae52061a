/*
 * Assigns a MultiImageAdapter holder's single image field from the view with id categoryImage.
 * Unbind nulls that field and can run only once.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class MultiImageAdapter$MultiImageHolder_ViewBinding implements Unbinder {
  private MultiImageAdapter.MultiImageHolder target;

  public MultiImageAdapter$MultiImageHolder_ViewBinding(MultiImageAdapter.MultiImageHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiImageAdapter.MultiImageHolder target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
