/*
 * Copies the three row views of a ServicesClientAdapter.ServicesHolder out of its item view into
 * the holder's fields, and clears those fields again on unbind.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ServicesClientAdapter$ServicesHolder_ViewBinding implements Unbinder {
  private ServicesClientAdapter.ServicesHolder target;

  public ServicesClientAdapter$ServicesHolder_ViewBinding(ServicesClientAdapter.ServicesHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message.
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesClientAdapter.ServicesHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImage = null;
    target.serviceName = null;
    target.serviceDetails = null;
  }
}
