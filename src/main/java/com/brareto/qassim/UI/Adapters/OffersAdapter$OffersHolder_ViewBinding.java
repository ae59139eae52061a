/*
 * Connects an OffersHolder to its row view: the constructor finds the image, details, name and
 * date views by id and stores them in the holder, and unbind nulls each of them along with the
 * stored target.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class OffersAdapter$OffersHolder_ViewBinding implements Unbinder {
  private OffersAdapter.OffersHolder target;

  public OffersAdapter$OffersHolder_ViewBinding(OffersAdapter.OffersHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is absent from the inflated
    // layout or the view is not of the requested type.
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImage'", ImageView.class);
    target.offerDetails = Utils.findRequiredViewAsType(source, R.id.offerDetails, "field 'offerDetails'", TextView.class);
    target.offerName = Utils.findRequiredViewAsType(source, R.id.offerName, "field 'offerName'", TextView.class);
    target.offerCreatedAt = Utils.findRequiredViewAsType(source, R.id.offerCreatedAt, "field 'offerCreatedAt'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersAdapter.OffersHolder target = this.target;
    // Unbinding twice is refused with an exception, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offerImage = null;
    target.offerDetails = null;
    target.offerName = null;
    target.offerCreatedAt = null;
  }
}
