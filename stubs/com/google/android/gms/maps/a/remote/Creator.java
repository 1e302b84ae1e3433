package com.google.android.gms.maps.a.remote;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.d.c.c;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the host side of ICreator, the
 * entry the maps client library binds to. Codes: 2 newMapFragmentDelegate, 4
 * newCameraUpdateFactoryDelegate, 5 newBitmapDescriptorFactoryDelegate, 6 init.
 */
public final class Creator extends RemoteBinder {
    /** ICameraUpdateFactoryDelegate; 9 newLatLngZoom wraps the camera position to move to. */
    private final RemoteBinder cameraUpdates = new RemoteBinder(
            "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code != 9) {
                return false;
            }
            LatLng target = c.a(data, LatLng.CREATOR);
            c.a(reply, new com.google.android.gms.c.b_2(CameraPosition.a(target, data.readFloat())));
            return true;
        }
    };

    /** IBitmapDescriptorFactoryDelegate; 6 fromBitmap: the descriptor wraps the bitmap itself. */
    private final RemoteBinder bitmapDescriptors = new RemoteBinder(
            "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code != 6) {
                return false;
            }
            Bitmap bitmap = unwrap(data);
            c.a(reply, new com.google.android.gms.c.b_2(bitmap));
            return true;
        }
    };

    /** The app's display, from init: the size a map view is taken to have before its layout. */
    private DisplayMetrics display;

    public Creator() {
        super("com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                Context activity = unwrap(data);
                reply.writeStrongBinder(new MapFragmentDelegate(activity, display));
                return true;
            case 4:
                reply.writeStrongBinder(cameraUpdates);
                return true;
            case 5:
                reply.writeStrongBinder(bitmapDescriptors);
                return true;
            case 6:
                // The client's version (the int after the wrapper) needs no check here.
                Resources resources = unwrap(data);
                display = resources.getDisplayMetrics();
                return true;
            default:
                return false;
        }
    }
}
