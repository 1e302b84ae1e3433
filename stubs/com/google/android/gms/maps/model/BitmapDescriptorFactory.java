package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.d.c.e;
import com.google.android.gms.maps.a.v;

/**
 * Stand-in for Google Play services' BitmapDescriptorFactory: asks the host's
 * IBitmapDescriptorFactoryDelegate (from ICreator) for each descriptor.
 */
public final class BitmapDescriptorFactory {
    private static e delegate;

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        try {
            if (delegate == null) {
                delegate = v.a().b();
            }
            return new BitmapDescriptor(delegate.a(new com.google.android.gms.c.b_2(image)));
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }
}
