/*
 * Connects MapNewAddressActivity to its layout. The constructor finds the map view and three
 * clickable views under the source view, stores the map in userMap, and wires the three views to
 * exit, directions and confirmLocation. unbind undoes all of this. The one-argument constructor
 * searches the window's decor view.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.google.android.gms.maps.MapView;

public class MapNewAddressActivity_ViewBinding implements Unbinder {
  private MapNewAddressActivity target;

  private View exitMapView;

  private View directionsView;

  private View confirmLocationView;

  public MapNewAddressActivity_ViewBinding(MapNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapNewAddressActivity_ViewBinding(final MapNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout, naming the field or method
    // in the message.
    target.userMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'userMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.exitMap, "method 'exit'");
    exitMapView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself.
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
    view = Utils.findRequiredView(source, R.id.confirmLocation, "method 'confirmLocation'");
    confirmLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLocation();
      }
    });
  }

  @Override
  public void unbind() {
    MapNewAddressActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMap = null;

    exitMapView.setOnClickListener(null);
    exitMapView = null;
    directionsView.setOnClickListener(null);
    directionsView = null;
    confirmLocationView.setOnClickListener(null);
    confirmLocationView = null;
  }
}
