/*
 * Lets the user pick a place on a hybrid map and returns it to the caller as the result of the
 * activity. The point is the camera centre; it comes back with the zoom and a radius in metres,
 * worked out from a circle view drawn over the map. The map arrives asynchronously, so map stays
 * null until onMapReady, and every use of it either waits for that or is guarded. At start the
 * camera goes to the coordinates in the intent extras, or to a default view and then the device's
 * last known location. A dialog lets the user type coordinates, and the location-permission result
 * is handled here too.
 */
package com.ralsaria.fireblight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class PlacePickerActivity extends androidx.fragment.app.FragmentActivity {
    /**
     * Alpha 0, fully transparent.
     */
    public static final int COLOR_TRANSPARENT = Color.argb(0, 255, 255, 255);
    /**
     * These four share alpha 140 of 255, about 55% opaque.
     */
    public static final int COLOR_YELLOW = Color.argb(140, 255, 245, 27);
    public static final int COLOR_AMBER = Color.argb(140, 255, 209, 90);
    public static final int COLOR_ORANGE = Color.argb(140, 235, 119, 50);
    public static final int COLOR_RED = Color.argb(140, 214, 21, 19);

    final String logTag = "PlacePickerActivity";

    private TextView captionView;
    private TextView coordinatesButton;
    Location currentLocation;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    final int locationRequestCode = 2;

    private GoogleMap map;
    private FusedLocationProviderClient locationClient;

    /**
     * Asks only when the permission is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // permission not granted
            ActivityCompat.requestPermissions(this,
                    new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, locationRequestCode);
        }
    }

    /**
     * Converts the circle view's on-screen radius into metres, using the caption view's width as
     * the map's pixel width.
     */
    private float getCircleRadius() {
        // get pixel width of circle
        int pixelWidth = findViewById(R.id.circle).getWidth()/2;
        // get pixel width of visible region
        float mapImageMeters = getMapWidthMeters();
        int mapPixelWidth = captionView.getWidth();
        // For example, a 200 px circle gives 100 px; with a 1000 px caption and a 2000 m wide map,
        // 0.1 × 2000 = 200 m. The pixel half-width is an integer, so odd widths round down.
        float circleRadius = (pixelWidth/(float)mapPixelWidth) * mapImageMeters;

        return circleRadius;
    }


    /**
     * Calls that need the permission are wrapped in the try below, which catches
     * SecurityException.
     */
    @SuppressLint("MissingPermission")
    private void moveToCurrentLocation(){
        try {
            // The last known location can be null when the device has no recent fix; the camera
            // then stays where it is.
            Task<Location> locationResult = this.locationClient.getLastLocation();
            locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                @Override
                public void onComplete(Task<Location> task) {
                    if (task.isSuccessful()) {
                        // Set the map's camera position to the current location of the device.
                        currentLocation = task.getResult();
                        // Zoom 14 is the same close-up level the coordinate dialog uses.
                        if (currentLocation != null) {
                            PlacePickerActivity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),
                                    currentLocation.getLongitude()), 14));
                        }
                    } else {
                    // On failure the my-location button is hidden.
                    Log.d(logTag, "Current location is null. Using defaults.");
                    Log.e(logTag, "Exception: %s", task.getException());
                    PlacePickerActivity.this.map.getUiSettings().setMyLocationButtonEnabled(false);
                    }
                }
            });

        } catch(SecurityException e)  {
            // Thrown when location permission is missing.
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Callers must make sure map is non-null, since the fields are filled from the camera target
     * straight away.
     */
    private void showCoordinateDialog(){
        LayoutInflater layoutinflater = LayoutInflater.from(PlacePickerActivity.this);
        View view = layoutinflater.inflate(R.layout.alertdialog_content, null, false);
        TextInputLayout latField = view.findViewById(R.id.lat_text_field);
        TextInputLayout lngField = view.findViewById(R.id.lng_text_field);
        // Prefilled with 4 decimals from the values the accept button also returns, with a
        // decimal point in every locale so that OK parses them.
        latField.getEditText().setText(String.format(Locale.US, "%.4f",map.getCameraPosition().target.latitude));
        lngField.getEditText().setText(String.format(Locale.US, "%.4f",map.getCameraPosition().target.longitude));
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
        alertBuilder.setView(view).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String lat = latField.getEditText().getText().toString();
                        String lng = lngField.getEditText().getText().toString();
                        // Text that does not parse as a number leaves the camera where it is.
                        try {
                            double dlat = Double.parseDouble(lat);
                            double dlng = Double.parseDouble(lng);
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dlat,dlng), 14));
                        }
                        catch (NumberFormatException nfe){
                            // you can enter whatever, just don't center until value is valid
                        }
                    }

                }).
                setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertBuilder.show();
    }


    /**
     * Runs once the map is available. It sets the map's look, shows the device location if
     * allowed, and positions the camera.
     */
    private void setupMap(double lat, double lng, int zoom) {
        // With rotation and tilt off the view stays north-up and flat, so the visible bounds line
        // up with the screen width that getMapWidthMeters and getCircleRadius rely on.
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);

        // setMyLocationEnabled throws when location permission is missing, and that case asks for
        // it.
        try {
            // Visualize current location
            map.setMyLocationEnabled(true);
        }
        catch (Exception e){
            requestLocationPermission();
        }

        // A latitude of exactly 0, which is also the default when no extra was passed, counts as
        // "no position given", whatever the longitude is.
        if(lat != 0){
            LatLng latLng = new LatLng(lat, lng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
        else {
            // A fixed start point at zoom 9, shown until the last known location, if there is one,
            // moves the camera to zoom 14.
            LatLng defaultLatLng = new LatLng(42.874722, 74.612222);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 9));
            moveToCurrentLocation();
        }

        // An idle listener with no action.
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                  @Override
                  public void onCameraIdle() {
                  }
              }
        );
    }


    /**
     * The map is handed over in onMapReady, which then calls setupMap with the start values.
     */
    private void initMap(double lat, double lng, int zoom) {
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placePickerMap)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // From here on the null guards in the click handlers let their actions run.
                    map = googleMap;
                    setupMap(lat, lng, zoom);
                }
            });
            if(map!=null) setupMap(lat, lng, zoom);
        }
    }

    /**
     * Gives the visible map's width in metres, measured along the southern edge from its east to
     * its west longitude.
     */
    public float getMapWidthMeters(){
        float[] distance= new float[1];

        // get the lat/long points on each side of the map
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        // Only the northeast corner's longitude is used; both points take the southwest latitude.
        LatLng a = bounds.northeast;
        LatLng b = bounds.southwest;

        // get the distance between these two points and return it.
        Location.distanceBetween(b.latitude, a.longitude, b.latitude, b.longitude, distance);
        return distance[0];
    }

    /**
     * Reads the start position and mode from the intent, asks for the map, and wires the two
     * buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placepicker);
        // Missing extras default to 0, which sends setupMap down the default-location path.
        float latitude = getIntent().getFloatExtra("latitude", 0);
        float longitude = getIntent().getFloatExtra("longitude", 0);
        int zoom = getIntent().getIntExtra("zoom", 0);
        // The sichtung flag only chooses the caption and button texts.
        boolean sichtung = getIntent().getBooleanExtra("sichtung", false);
        
        initMap(latitude, longitude, zoom);
        
        captionView = findViewById(R.id.textView2);
        TextView acceptButton = findViewById(R.id.textView3);
        coordinatesButton = findViewById(R.id.coordinatesButton);
        coordinatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the map arrives later, in onMapReady
                if (map != null) showCoordinateDialog();
            }
        });

        if(sichtung) {
            captionView.setText(R.string.lang);
            acceptButton.setText(R.string.lang);
        }
        else {
            captionView.setText(R.string.biteMapCaption);
            acceptButton.setText(R.string.bittenHere);
        }
        
        // Returns the camera centre as floats under "latitude" and "longitude", "radius" in metres
        // and "zoomLevel", and then closes the activity.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nothing to return until onMapReady has handed over the map
                if (map == null) return;
                // return coordinates and radius
                Intent intent = new Intent();
                // The doubles are cast to float, so the caller must read them with getFloatExtra.
                intent.putExtra("latitude", (float)map.getCameraPosition().target.latitude);
                intent.putExtra("longitude", (float)map.getCameraPosition().target.longitude);
                intent.putExtra("radius", getCircleRadius());
                intent.putExtra("zoomLevel", map.getCameraPosition().zoom);

                setResult(Activity.RESULT_OK,intent);
                PlacePickerActivity.this.finish();
            }
        });

        // Set at the end of onCreate; moveToCurrentLocation uses it later, from setupMap or the
        // permission result.
        locationClient = LocationServices.getFusedLocationProviderClient(this);

}

    /**
     * Handles only this activity's location request. Only the first result is checked because that
     * request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Make sure it's our location permission request
        if (requestCode == locationRequestCode) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Once permission is granted the location layer is turned on, its button is hidden
                // and the camera moves to the last known location.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                moveToCurrentLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
}
