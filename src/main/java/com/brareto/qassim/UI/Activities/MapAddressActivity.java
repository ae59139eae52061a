/*
 * Shows a branch at the coordinates and address passed as intent extras "lat", "lng" and "address"
 * as a map marker, and opens a directions link from the user's own position to it.
 * initializeComponents parses the extras and starts the MapView. onMapReady then creates the GPS
 * tracker, asks for location permission or reads the location, and places the marker. The user's
 * position reaches userLat and userLng either from getCurrentLocation or from the
 * GpsTrakerListener callbacks, and 0.0 there means not yet known. Answers to the permission
 * request and to the location-settings request both use request code 100 and both lead back to
 * getCurrentLocation.
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.Gps.GPSTracker;
import com.brareto.qassim.Gps.GpsTrakerListener;
import com.brareto.qassim.R;
import com.brareto.qassim.Uitls.CommonUtil;
import com.brareto.qassim.Uitls.PermissionUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapAddressActivity extends ParentActivity implements OnMapReadyCallback , GpsTrakerListener {
    /**
     * Filled by MapAddressActivity_ViewBinding from R.id.map before initializeComponents uses it.
     */
    @BindView(R.id.map)
    MapView userMap;
    private GoogleMap googleMap;
    GPSTracker gps;
    Marker myMarker;
    /**
     * Branch coordinates, parsed once from the intent extras and used for both the marker and the
     * directions destination.
     */
    private double lat , lng ;
    String branchAddress;
    /**
     * The user's position; 0.0 in either value is treated as no fix by directions.
     */
    private double userLat = 0.0;
    private double userLng = 0.0;
    /**
     * Set by onStartTracker; until then onTrackerSuccess ignores every fix it receives.
     */
    boolean startTraker=false;
    @OnClick(R.id.exitMap)
    void exit(){
        finish();
    }
    @OnClick(R.id.directions)
    void directions(){
        // Both values must be non-zero, so with userLat 24.3 and userLng 0.0 the toast appears
        // instead of directions.
        if (userLat!=0.0&&userLng!= 0.0){
            // saddr is the start and daddr the destination, so a user at 24.33,43.97 and a branch
            // at 24.35,43.99 give saddr=24.33,43.97&daddr=24.35,43.99.
            String uri = "http://maps.google.com/maps?saddr=" + userLat + "," + userLng + "&daddr=" + lat+","+lng;
            // ACTION_VIEW lets any installed app that handles this URL open it, such as a maps app
            // or a browser.
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
        }else CommonUtil.makeToast(mContext , "NO location");

    }

    @Override
    protected void initializeComponents() {
        // Double.valueOf throws NumberFormatException for a non-numeric extra and
        // NullPointerException when the extra is missing, ending the screen's setup.
        lat= Double.valueOf(getIntent().getStringExtra("lat"));
        lng= Double.valueOf(getIntent().getStringExtra("lng"));
        branchAddress=getIntent().getStringExtra("address");
        Log.e("<<<lat&lng",lat+"__"+lng);
        // The MapView must receive onCreate with the saved state before getMapAsync; later
        // lifecycle events are forwarded in onResume, onPause and onDestroy.
        userMap.onCreate(mSavedInstanceState);

        // Gets to GoogleMap from the MapView and does initialization stuff
        userMap.onResume();
        // onMapReady is called later, once the map is available; googleMap stays null until then.
        userMap.getMapAsync(this);

        // Needs to call MapsInitializer before doing any CameraUpdateFactory calls
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_address;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker only exists once the map is ready
        if (gps != null) {
            gps.stopLocation();
        }
        userMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userMap.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        userMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the location settings answer; the permission answer with the same
        // code goes to onRequestPermissionsResult. An OK result retries the location read, and a
        // cancel closes the screen.
        if (requestCode == 100 && data != null) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    getCurrentLocation();
                    break;

                case Activity.RESULT_CANCELED:
                    finish();
                    break;

                default:
                    break;
            }
        } else if (requestCode == 100) {
            Toast.makeText(mContext, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the location request sent below: either permission is enough to read it.
        if (requestCode == 100 && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            getCurrentLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first because createMarker draws on this field.
        this.googleMap=googleMap;

        // The permission request is answered asynchronously, so the marker is placed right away
        // whether or not the user's location is known yet.
        getLocationWithPermission();
        createMarker(lat,lng,branchAddress);


    }
    /**
     * Adds the branch marker with the address as its title, opens its info window at once so the
     * address shows without a tap, and animates the camera to zoom level 14 on it.
     */
    private void createMarker(Double latitude, Double longitude, String address) {

        LatLng latLng = new LatLng(latitude, longitude);

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_blue))
                .title(address);
      myMarker = googleMap.addMarker(markerOptions);
        myMarker.showInfoWindow();


        googleMap.animateCamera(CameraUpdateFactory
                .newLatLngZoom(latLng, 14));

    }
    /**
     * Fixes that arrive before onStartTracker, or that have a zero coordinate, leave userLat and
     * userLng unchanged.
     */
    @Override
    public void onTrackerSuccess(Double lat, Double lng) {
        if (startTraker) {
            if (lat != 0.0 && lng != 0.0) {
                // Hides the progress bar shown by onStartTracker, but only once a usable non-zero
                // fix has arrived.
                hideMyProgressBar();
                userLat = lat;
                userLng = lng;
            }
        }
    }

    @Override
    public void onStartTracker() {
        startTraker = true;
        showMyProgressBar();
    }
    /**
     * Adds the permission to the list when it is not granted; returns true when it is already
     * granted or a rationale should be shown, and false when it is missing with no rationale.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }
    private void getLocationWithPermission() {
        // Created before any branch so getCurrentLocation and onPause always have a tracker once
        // the map is ready.
        gps = new GPSTracker(this, this);
        if (CommonUtil.canMakeSmores()) {

            // The request is made only when neither permission is held; holding either one goes
            // straight to reading the location.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                List<String> permissionsNeeded = new ArrayList<>();

                final List<String> permissionsList = new ArrayList<>();

                if (!addPermission(permissionsList, android.Manifest.permission.ACCESS_FINE_LOCATION))
                    permissionsNeeded.add("GPS");
                if (!addPermission(permissionsList, android.Manifest.permission.ACCESS_COARSE_LOCATION))
                    permissionsNeeded.add("Location");


                // The request uses code 100, and its answer arrives in onRequestPermissionsResult.
                if (permissionsList.size() > 0) {

                    // On API 23 or later the missing permissions are requested, whether or not a
                    // rationale should be shown for them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 100);
                    }

                }
                Log.e("GPS", "1");
            } else {
                Log.e("GPS", "2");
                getCurrentLocation();
            }
        } else {
            Log.e("GPS", "3");
            // When CommonUtil.canMakeSmores() returns false, the location is read without checking
            // permissions first.
            getCurrentLocation();
        }
    }
    /**
     * Asks the tracker for a fresh reading and checks canGetLocation; if that fails, the user is
     * sent to enable location settings through PermissionUtils, otherwise the reading is stored.
     */
    private void getCurrentLocation() {
        gps.getLocation();
        if (!gps.canGetLocation()) {
            PermissionUtils.displayLocationSettingsRequest(mContext, this);
        } else {
            // A zero reading is not stored, so userLat and userLng stay 0.0 and directions keeps
            // reporting no location.
            if (gps.getLatitude() != 0 && gps.getLongitude() != 0) {
                userLat = gps.getLatitude();
                userLng = gps.getLongitude();
            }
        }
    }

}
