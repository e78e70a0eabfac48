// Stand-in for Google Play services' FusedLocationProviderClient: answers from the platform LocationManager.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            // Like the SDK: no location permission, no location.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException(
                        "last location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            if (manager != null) {
                // The newest fix any provider has; null when there is none, as in the SDK.
                String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                        "fused", LocationManager.PASSIVE_PROVIDER};
                // Unlike Google Play services, which answers from its own fused location provider,
                // this picks the newest last-known fix by time among the platform's GPS, network,
                // fused and passive providers.
                for (String provider : providers) {
                    Location location;
                    try {
                        location = manager.getLastKnownLocation(provider);
                    } catch (IllegalArgumentException e) {
                        continue; // no such provider on this device
                    }
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
