/*
 * Copies the six views of a ServicesProviderAdapter.ServicesHolder, including the delete, edit and
 * more controls, from its item view into the holder's fields, and clears them on unbind so the
 * holder no longer refers to those views.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ServicesProviderAdapter$ServicesHolder_ViewBinding implements Unbinder {
  private ServicesProviderAdapter.ServicesHolder target;

  public ServicesProviderAdapter$ServicesHolder_ViewBinding(ServicesProviderAdapter.ServicesHolder target, View source) {
    this.target = target;

    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    // deleteServices is looked up as an ImageView, while editServices and more are TextViews; a
    // layout whose views differ in type makes the lookup throw.
    target.deleteServices = Utils.findRequiredViewAsType(source, R.id.deleteServices, "field 'deleteServices'", ImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", TextView.class);
    target.editServices = Utils.findRequiredViewAsType(source, R.id.editServices, "field 'editServices'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesProviderAdapter.ServicesHolder target = this.target;
    // Unbind works once; the next call throws because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImage = null;
    target.deleteServices = null;
    target.serviceName = null;
    target.serviceDetails = null;
    target.editServices = null;
    target.more = null;
  }
}
