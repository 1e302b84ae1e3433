package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.a.v;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Play services' CameraUpdateFactory, under its short name: asks the host's
 * ICameraUpdateFactoryDelegate (from ICreator) for each update.
 */
public final class b_2 {
    private static com.google.android.gms.maps.a.a_2 a;

    /** newLatLngZoom */
    public static a_2 a(LatLng latLng, float zoom) {
        try {
            if (a == null) {
                a = v.a().a();
            }
            return new a_2(a.a(latLng, zoom));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
