// Stand-in for Google Maps (Google Play services, which draws real maps, is not on these machines).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
