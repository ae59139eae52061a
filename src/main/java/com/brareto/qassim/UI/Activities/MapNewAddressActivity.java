/*
 * Lets the user pick a point on a Google map, reverse-geocodes it, and returns it to the caller
 * with its address in the app language, Arabic and English. initializeComponents starts the
 * MapView and requests the map. onMapReady then starts the location lookup through GPSTracker and
 * places the first marker, either at the point passed in (when the "empty" extra is 1) or at the
 * device fix. Map taps and the first tracker fix move the pick through onMapClick, which re-runs
 * getCurrentAddress and redraws the single marker. lat/lng hold the picked point and
 * userLat/userLng the device fix, and 0.0 means unset for both.
 */
package com.brareto.qassim.UI.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapNewAddressActivity extends ParentActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GpsTrakerListener {

    /**
     * Created in getLocationWithPermission, so it is null until the map is ready.
     */
    GPSTracker gps;
    @BindView(R.id.map)
    MapView userMap;
    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.exitMap)
    void exit(){finish();}
    /**
     * Opens a route from the device fix to the picked point through an ACTION_VIEW intent. It
     * needs a non-zero fix in both coordinates; otherwise only a toast is shown.
     */
    @OnClick(R.id.directions)
    void directions(){
        if (userLat !=0 && userLng!=0){
            String uri = "http://maps.google.com/maps?saddr="+userLat+","+userLng+"&daddr="+lat+","+lng;
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }else CommonUtil.makeToast(mContext,"NO location");
    }
    /**
     * The one marker on the map; createMarker removes it before adding the next, so there is never
     * more than one.
     */
    Marker myMarker;
    private GoogleMap googleMap;
    /**
     * The picked point. 0.0, 0.0 means nothing is picked yet, which getCurrentLocation and
     * onTrackerSuccess test before moving it to the device fix.
     */
    private double lat = 0.0;
    private double lng = 0.0;

    /**
     * The last device fix. It is written only by getCurrentLocation and onTrackerSuccess, and only
     * with values where both coordinates are non-zero.
     */
    private double userLat = 0.0, userLng =0.0;

    String branchAddress,currentAddress;
    /**
     * Both are refilled by getCurrentAddress on every lookup, and confirmLocation accepts the
     * point only when both are non-empty.
     */
    String arAddress = "",enAddress = "";
    /**
     * The "empty" extra. When it is 1, the caller passed a starting point and address to show.
     */
    int emptyValue ;
    @OnClick(R.id.confirmLocation)
    void confirmLocation(){
        if (!(arAddress.equals("")) && !(enAddress.equals(""))){
            Intent intent = new Intent(mContext,AddAddressAndBranchesActivity.class);
            intent.putExtra("currentAddress",currentAddress);
            intent.putExtra("arAddress",arAddress);
            intent.putExtra("enAddress",enAddress);
            intent.putExtra("lat", lat + "");
            intent.putExtra("lng", lng + "");
            setResult(RESULT_OK,intent);
            finish();
        }else CommonUtil.makeToast(mContext,getString(R.string.detect_address));

    }

    @Override
    protected void initializeComponents() {
        emptyValue = getIntent().getIntExtra("empty", 0);

        // In this case the "lat" and "lng" extras must be decimal strings, because Double.valueOf
        // throws on null or unparsable text.
        if (emptyValue == 1) {
            lat = Double.valueOf(getIntent().getStringExtra("lat"));
            lng = Double.valueOf(getIntent().getStringExtra("lng"));
            branchAddress = getIntent().getStringExtra("address");
            Log.e("<<<lat&lng", lat + "__" + lng);
        }
        // MapView does not follow the activity lifecycle on its own, so onCreate and onResume are
        // forwarded here, and pause, resume and destroy below. getMapAsync calls onMapReady once
        // the map is loaded.
        userMap.onCreate(mSavedInstanceState);
        userMap.onResume();
        userMap.getMapAsync(this);
        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map_new_address;
    }

    @Override
    protected boolean isRecycle() {
        return false;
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
    protected void onPause() {
        super.onPause();
        // Stops location updates while the screen is not in the foreground. The tracker only
        // exists once the map is ready.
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
        userMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK retries the location read; RESULT_CANCELED closes the screen. Request code 100
        // with null data shows the connection error.
        if (requestCode == 100 && data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    getCurrentLocation();
                    break;
                case RESULT_CANCELED:
                    finish();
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
        this.googleMap = googleMap;
        googleMap.setOnMapClickListener(this);
        // userLat/userLng hold only what getCurrentLocation set just now. Without a fix they are
        // still 0.0 when the marker below is placed, and onTrackerSuccess moves it on the first fix.
        getLocationWithPermission();
        // A passed-in point keeps the address it came with as the marker title, while a fresh pick
        // is titled with its reverse-geocoded address.
        if (emptyValue == 1) {
            currentAddress = getCurrentAddress(lat, lng, mLanguagePrefManager.getAppLanguage());
            createMarker(lat, lng, branchAddress);
        }else {
            currentAddress = getCurrentAddress(userLat,userLng,mLanguagePrefManager.getAppLanguage());
            createMarker(userLat,userLng,currentAddress);
        }

    }

    /**
     * Needs googleMap, so it can only run after onMapReady. It animates the camera to zoom 14 on
     * the new point.
     */
    private void createMarker(Double lat, Double lng, String markerName) {
        if (myMarker != null) {
            myMarker.remove();
        }
        LatLng latLng = new LatLng(lat, lng);
        myMarker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_blue))
                .title(markerName));
        myMarker.showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

    }

    @Override
    public void onTrackerSuccess(Double lat, Double lng) {
        // Fixes are ignored until onStartTracker has run, and a zero in either coordinate counts
        // as no fix. The picked point follows the fix only while the marker still stands at 0.0,
        // 0.0, as placed before any fix.
        if (startTraker) {
            if (lat != 0 && lng != 0) {
                hideMyProgressBar();
                this.userLat = lat;
                this.userLng = lng;
                if (this.lat == 0.0 && this.lng == 0.0 && myMarker != null) onMapClick(new LatLng(lat, lng));
            }
        }
    }

    boolean startTraker = false;

    @Override
    public void onStartTracker() {
        startTraker = true;
        showMyProgressBar();
    }

    /**
     * Adds the permission to the list when it is not granted. It returns false only in that case
     * and when no rationale should be shown; it returns true when the permission is granted or
     * when a rationale applies.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }


    /**
     * Builds the tracker, then either asks for location permission under request code 100, which
     * onRequestPermissionsResult answers, or reads the location at once. It reads at once when
     * either permission is already granted or when canMakeSmores is false.
     */
    private void getLocationWithPermission() {

        gps = new GPSTracker(this, this);
        if (CommonUtil.canMakeSmores()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                List<String> permissionsNeeded = new ArrayList<>();

                final List<String> permissionsList = new ArrayList<>();
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
                    permissionsNeeded.add("GPS");
                if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
                    permissionsNeeded.add("Location");

                // The missing permissions are requested, whether or not a rationale should be
                // shown for them.
                if (permissionsList.size() > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            100);
                }
                Log.e("GPS", "1");

            } else {
                Log.e("GPS", "2");
                getCurrentLocation();
            }
        } else {
            Log.e("GPS", "3");
            getCurrentLocation();

        }
    }

    /**
     * Asks the tracker for a location and shows the settings request if it cannot get one.
     * Otherwise a fix with both coordinates non-zero is kept as the device position. It also
     * becomes the picked point when none is set: with lat = lng = 0.0 and a fix of 26.3, 43.9,
     * both pairs become 26.3, 43.9. A passed-in point is left alone.
     */
    private void getCurrentLocation() {
        gps.getLocation();
        if (!gps.canGetLocation()) {
            PermissionUtils.displayLocationSettingsRequest(mContext, this);
        } else {
            if (!(gps.getLatitude() == 0.0 || gps.getLongitude() == 0.0)) {
                userLat = gps.getLatitude();
                userLng = gps.getLongitude();
                if (lat == 0.0 && lng == 0.0) {
                    lat = gps.getLatitude();
                    lng = gps.getLongitude();
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        lat = latLng.latitude;
        lng = latLng.longitude;
        currentAddress = getCurrentAddress(lat,lng,mLanguagePrefManager.getAppLanguage());
        createMarker(lat, lng, currentAddress);
    }
    /**
     * Runs three lookups. The first is in the app language and gives the return value; the Arabic
     * and English ones fill arAddress and enAddress. The method returns null when the first lookup
     * finds nothing or throws. arAddress and enAddress are emptied first, so they stay "" when their
     * lookup finds nothing or throws, and confirm then refuses the point.
     */
    public String getCurrentAddress(double lat, double lng, String language) {
        String currentAddress = null;
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(mContext, new Locale(language));
        arAddress = "";
        enAddress = "";

        try {
            // Only the first match is requested, and only its first address line is used.
            addresses = geocoder.getFromLocation(lat, lng, 1);

            if (addresses.size() > 0) currentAddress = addresses.get(0).getAddressLine(0);
            else CommonUtil.makeToast(mContext, getString(R.string.connection_error));

            // An IOException in any lookup skips the lookups after it, so an error in the first
            // leaves both arAddress and enAddress empty.
            Geocoder arabicGeocoder = new Geocoder(mContext, new Locale("ar"));

            List<Address> arabicAddresses = arabicGeocoder.getFromLocation(lat, lng, 1);

            if (arabicAddresses.size() > 0){
              arAddress= arabicAddresses.get(0).getAddressLine(0);
              Log.e("<<<arAddress",arAddress);
            }

            Geocoder englishGeocoder = new Geocoder(mContext, new Locale("en"));

            List<Address> englishAddresses = englishGeocoder.getFromLocation(lat, lng, 1);

            if (englishAddresses.size() > 0)  {
                enAddress = englishAddresses.get(0).getAddressLine(0);
                Log.e("<<<enAddress",enAddress);
            }


        } catch (IOException e) {
            CommonUtil.handleException(mContext, e);
            e.printStackTrace();
        }
        return currentAddress;

    }
}
