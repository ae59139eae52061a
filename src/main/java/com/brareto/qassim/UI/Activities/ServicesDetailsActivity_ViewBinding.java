/*
 * Connects a ServicesDetailsActivity to its layout. It finds the title, name, provider, category,
 * price, details and image views by id and stores them in the activity's fields. It also routes
 * clicks on the back view to the activity's back method. unbind reverses all of this and can run
 * only once.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class ServicesDetailsActivity_ViewBinding implements Unbinder {
  private ServicesDetailsActivity target;

  private View barBackView;

  @UiThread
  public ServicesDetailsActivity_ViewBinding(ServicesDetailsActivity target) {
    // Starts from the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesDetailsActivity_ViewBinding(final ServicesDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at once, with the quoted field name in the
    // message, instead of leaving a null field.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.serviceName, "field 'serviceName'", TextView.class);
    target.providerName = Utils.findRequiredViewAsType(source, R.id.providerName, "field 'providerName'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.servicePrice, "field 'servicePrice'", TextView.class);
    target.serviceDetails = Utils.findRequiredViewAsType(source, R.id.serviceDetails, "field 'serviceDetails'", TextView.class);
    target.serviceImage = Utils.findRequiredViewAsType(source, R.id.serviceImage, "field 'serviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    // Debounced, so taps made before the first click is handled do not call back a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesDetailsActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.serviceName = null;
    target.providerName = null;
    target.categoryName = null;
    target.servicePrice = null;
    target.serviceDetails = null;
    target.serviceImage = null;

    // Detaching the listener drops the inner class's reference to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
