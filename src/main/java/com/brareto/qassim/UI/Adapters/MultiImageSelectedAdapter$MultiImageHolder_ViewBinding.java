/*
 * Connects a MultiImageSelectedAdapter holder's circular image to the view with id categoryImage
 * and its delete icon to deleteImage. The lookups happen in the constructor, and unbind nulls both
 * fields and allows only one call.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MultiImageSelectedAdapter$MultiImageHolder_ViewBinding implements Unbinder {
  private MultiImageSelectedAdapter.MultiImageHolder target;

  public MultiImageSelectedAdapter$MultiImageHolder_ViewBinding(
      MultiImageSelectedAdapter.MultiImageHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'image'", CircleImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.deleteImage, "field 'deleteImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiImageSelectedAdapter.MultiImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.image = null;
    target.deleteImage = null;
  }
}
