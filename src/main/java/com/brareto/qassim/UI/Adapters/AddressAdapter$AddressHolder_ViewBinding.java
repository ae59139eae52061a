/*
 * Connects the row views of an AddressAdapter.AddressHolder to their layout. The constructor finds
 * each view by id in the row, checks its type and stores it in the holder. unbind later clears
 * those fields.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private AddressAdapter.AddressHolder target;

  public AddressAdapter$AddressHolder_ViewBinding(AddressAdapter.AddressHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row lacks that id or the view has another type, so the layout
    // needs all four ids.
    target.mapLocation = Utils.findRequiredViewAsType(source, R.id.mapLocation, "field 'mapLocation'", ImageView.class);
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", ImageView.class);
    target.cityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'cityName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.AddressHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapLocation = null;
    target.mapImage = null;
    target.cityName = null;
    target.address = null;
  }
}
