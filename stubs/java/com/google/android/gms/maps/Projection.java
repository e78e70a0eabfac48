// Stand-in for the Google Maps SDK's Projection: works out what the map view shows from the camera.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    public VisibleRegion getVisibleRegion() {
        // Web Mercator: the whole world is 256 dp wide at zoom 0 and doubles with each zoom level.
        double world = 256.0 * Math.pow(2.0, camera.zoom);
        float density = view == null ? 1f : view.getResources().getDisplayMetrics().density;
        double halfWidth = view == null ? 0.0 : view.getWidth() / density / 2.0;
        double halfHeight = view == null ? 0.0 : view.getHeight() / density / 2.0;

        // The target in world dp: x east from 180 W, y south from the top edge (about 85 N).
        double x = (camera.target.longitude + 180.0) / 360.0 * world;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (4.0 * Math.PI)) * world;

        // The view's bottom and top edges, kept inside the map's top and bottom edges.
        double south = Math.max(0.0, Math.min(world, y + halfHeight));
        double north = Math.max(0.0, Math.min(world, y - halfHeight));

        // Back to degrees; LatLng wraps longitudes that cross 180.
        double southLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * south / world))));
        double northLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * north / world))));
        double westLng = (x - halfWidth) / world * 360.0 - 180.0;
        double eastLng = (x + halfWidth) / world * 360.0 - 180.0;
        if (halfWidth * 2.0 >= world) {
            // The whole world fits across the view: every longitude, west to east.
            westLng = -180.0;
            eastLng = Math.nextAfter(180.0, 0.0);
        }
        LatLng southwest = new LatLng(southLat, westLng);
        LatLng northeast = new LatLng(northLat, eastLng);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
