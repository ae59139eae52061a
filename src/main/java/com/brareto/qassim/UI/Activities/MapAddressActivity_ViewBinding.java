/*
 * Connects MapAddressActivity's MapView field and sends clicks on exitMap and directions to exit()
 * and directions(). It keeps those two views so unbind can remove their listeners. unbind may run
 * once, and a second call throws IllegalStateException.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.google.android.gms.maps.MapView;

public class MapAddressActivity_ViewBinding implements Unbinder {
  private MapAddressActivity target;

  private View exitMapView;

  private View directionsView;

  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapAddressActivity_ViewBinding(final MapAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.map is absent or is not a MapView, so the activity never starts with a null
    // map field.
    target.userMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'userMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.exitMap, "method 'exit'");
    exitMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.directions, "method 'directions'");
    directionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.directions();
      }
    });
  }

  @Override
  public void unbind() {
    MapAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.userMap = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    exitMapView.setOnClickListener(null);
    exitMapView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
  }
}
