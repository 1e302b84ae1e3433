package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for Google Play services' LocationServices: the API and the fused location provider,
 * which hands on to the framework LocationManager's newest last known location. Like the real
 * provider, it needs a location permission.
 */
public class e {

    /** FusedLocationProviderApi */
    public interface d {
        /** last location */
        Location a(com.google.android.gms.common.api.f client);
    }

    public static final com.google.android.gms.common.api.a a = new com.google.android.gms.common.api.a("LocationServices.API");

    public static final d b = client -> {
        if (!client.d()) {
            throw new IllegalStateException("client not connected");
        }
        Context context = client.getContext();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("last location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    };
}
