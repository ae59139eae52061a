// Stand-in for Google Maps (Google Play services, which draws real maps, is not on these machines).
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    // Web Mercator: at zoom z the whole world is 256 * 2^z dp wide.
    private static final double TILE_SIZE = 256;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener onMapClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    /**
     * A marker with no position is accepted here, unlike Google Maps, which throws at once; in
     * this stub it fails only on the next draw.
     */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Jumps to the new camera at once, unlike Google Maps, which animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    // dx, dy: distance of the tap from the view's centre, in dp.
    void onTap(float dx, float dy) {
        if (onMapClickListener != null) {
            double[] centre = project(target);
            onMapClickListener.onMapClick(unproject(centre[0] + dx, centre[1] + dy));
        }
    }

    // Distance of the point from the view's centre, in dp.
    PointF toScreen(LatLng latLng) {
        double[] centre = project(target);
        double[] point = project(latLng);
        return new PointF((float) (point[0] - centre[0]), (float) (point[1] - centre[1]));
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private double[] project(LatLng latLng) {
        double size = worldSize();
        double sinLat = Math.sin(Math.toRadians(latLng.latitude));
        sinLat = Math.max(-0.9999, Math.min(0.9999, sinLat));
        double x = (latLng.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private LatLng unproject(double x, double y) {
        double size = worldSize();
        double longitude = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
