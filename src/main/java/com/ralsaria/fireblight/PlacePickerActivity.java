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

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Lets the user choose a place on a map and returns its coordinates, a circle radius in meters and
 * the zoom to the caller.
 */
public class PlacePickerActivity extends androidx.fragment.app.FragmentActivity {
    /**
     * Overlay colours are 140 of 255 alpha, about 55% opaque. Transparent has alpha 0.
     */
    public static final int COLOR_TRANSPARENT = Color.argb(0, 255, 255, 255);
    public static final int COLOR_YELLOW = Color.argb(140, 255, 245, 27);
    public static final int COLOR_AMBER = Color.argb(140, 255, 209, 90);
    public static final int COLOR_ORANGE = Color.argb(140, 235, 119, 50);
    public static final int COLOR_RED = Color.argb(140, 214, 21, 19);

    final String logTag = "PlacePickerActivity";

    private TextView captionView;
    private TextView coordinatesButton;
    Location currentLocation;
    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    final int locationRequestCode = 2;

    private r1.c_2 map;
    private q1.b_2 locationClient;

    private void requestLocationPermission() {
        if (androidx.core.content.a_2.a(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // permission not granted
            androidx.core.app.a_2.k(this,
                    new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION}, locationRequestCode);
        }
    }

    /**
     * Converts the on-screen circle into meters. Circle 200 px wide gives 100 px; caption 1000 px
     * wide and map 5000 m wide give a 500 m radius.
     */
    private float getCircleRadius() {
        // get pixel width of circle
        int pixelWidth = findViewById(R.id.circle).getWidth()/2;
        // get pixel width of visible region
        float mapImageMeters = getMapWidthMeters();
        // The caption view's width is used as the map's pixel width, so both views must span the
        // same width.
        int mapPixelWidth = captionView.getWidth();
        // The float cast comes before the division, so the ratio is not truncated to 0.
        float circleRadius = (pixelWidth/(float)mapPixelWidth) * mapImageMeters;

        return circleRadius;
    }


    @SuppressLint("MissingPermission")
    private void moveToCurrentLocation(){
        try {
            w1.d_2<Location> locationResult = this.locationClient.k();
            locationResult.a(this, new w1.b_2<Location>() {
                @Override
                public void a(w1.d_2<Location> task) {
                    if (task.h()) {
                        // Set the map's camera position to the current location of the device.
                        currentLocation = task.e();
                        if (currentLocation != null) {
                            // Zoom 14 is used for the current location.
                            PlacePickerActivity.this.map.e(r1.b_2.a(new LatLng(currentLocation.getLatitude(),
                                    currentLocation.getLongitude()), 14));
                        }
                    } else {
                    Log.d(logTag, "Current location is null. Using defaults.");
                    Log.e(logTag, "Exception: %s", task.d());
                    PlacePickerActivity.this.map.d().b(false);
                    }
                }
            });

        } catch(SecurityException e)  {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    private void showCoordinateDialog(){
        LayoutInflater layoutinflater = LayoutInflater.from(PlacePickerActivity.this);
        View view = layoutinflater.inflate(R.layout.alertdialog_content, null, false);
        TextInputLayout latField = view.findViewById(R.id.lat_text_field);
        TextInputLayout lngField = view.findViewById(R.id.lng_text_field);
        // Prefilled with 4 decimals from the values the accept button also returns.
        latField.getEditText().setText(String.format("%.4f",map.b().b.b));
        lngField.getEditText().setText(String.format("%.4f",map.b().b.c));
        e2.b_2 alertBuilder = new e2.b_2(this);
        alertBuilder.x(view).
                u(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String lat = latField.getEditText().getText().toString();
                        String lng = lngField.getEditText().getText().toString();
                        try {
                            double dlat = Double.parseDouble(lat);
                            double dlng = Double.parseDouble(lng);
                            map.e(r1.b_2.a(new LatLng(dlat,dlng), 14));
                        }
                        catch (NumberFormatException nfe){
                            // you can enter whatever, just don't center until value is valid
                        }
                    }

                }).
                s(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // Cancel only closes the dialog. OK recentres at zoom 14 only when both fields
                // parse.
                alertBuilder.l();
    }


    private void setupMap(double lat, double lng, int zoom) {
        map.d().c(false);
        map.d().d(false);
        map.f(4); // hybrid map type

        try {
            // Visualize current location
            map.g(true);
        }
        catch (Exception e){
            // If enabling the location layer fails, permission is requested.
            // onRequestPermissionsResult enables it once granted.
            requestLocationPermission();
        }

        // Latitude exactly 0 means no position was passed, so a point on the equator also falls
        // back to the fixed default.
        if(lat != 0){
            LatLng latLng = new LatLng(lat, lng);
            map.e(r1.b_2.a(latLng, zoom));
        }
        else {
            LatLng kbgLatLng = new LatLng(42.874722, 74.612222);
            // The default opens at zoom 9 and is then replaced by the device location if one is
            // found.
            map.e(r1.b_2.a(kbgLatLng, 9));
            moveToCurrentLocation();
        }

        map.h(new r1.c_2.a_2() {
                  @Override
                  public void a() {
                  }
              }
        );
    }


    private void initMap(double lat, double lng, int zoom) {
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placePickerMap)).getMapAsync(new r1.e_2() {
                @Override
                public void e(r1.c_2 googleMap) {
                    map = googleMap;
                    setupMap(lat, lng, zoom);
                }
            });
            // Map setup happens in the callback. This direct call runs only if the callback
            // already set map before returning.
            if(map!=null) setupMap(lat, lng, zoom);
        }
    }

    public float getMapWidthMeters(){
        float[] distance= new float[1];

        // get the lat/long points on each side of the map
        LatLngBounds bounds = map.c().a().f;
        LatLng a = bounds.c;
        LatLng b = bounds.b;

        // get the distance between these two points and return it.
        Location.distanceBetween(a.b, b.c,b.b, b.c,distance);
        // Location.distanceBetween writes its result in meters into distance[0].
        return distance[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placepicker);
        // Missing extras default to 0, which selects the default-location path in setupMap.
        float latitude = getIntent().getFloatExtra("latitude", 0);
        float longitude = getIntent().getFloatExtra("longitude", 0);
        int zoom = getIntent().getIntExtra("zoom", 0);
        boolean sichtung = getIntent().getBooleanExtra("sichtung", false);
        
        initMap(latitude, longitude, zoom);
        
        captionView = findViewById(R.id.textView2);
        TextView acceptButton = findViewById(R.id.textView3);
        coordinatesButton = findViewById(R.id.coordinatesButton);
        coordinatesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCoordinateDialog();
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
        
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // return coordinates and radius
                Intent intent = new Intent();
                // These keys and the float types must match what the caller reads from the result
                // intent.
                intent.putExtra("latitude", (float)map.b().b.b);
                intent.putExtra("longitude", (float)map.b().b.c);
                intent.putExtra("radius", getCircleRadius());
                intent.putExtra("zoomLevel", map.b().c);

                setResult(Activity.RESULT_OK,intent);
                PlacePickerActivity.this.finish();
            }
        });

        locationClient = q1.d_2.a(this);

}

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Make sure it's our location permission request
        if (requestCode == locationRequestCode) {
            // Only one permission is requested, so only the first result is checked.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                map.g(true);
                map.d().b(false);
                moveToCurrentLocation();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
}
