/*
 * Only getVisibleRegion; Play services' client also converts screen locations.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/** Stand-in for Google Play services' IProjectionDelegate client, under its short name. */
final class s extends com.google.android.gms.d.c.a_2 implements d {
    s(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public VisibleRegion a() throws RemoteException {
        Parcel reply = a(3, g_());
        VisibleRegion region = com.google.android.gms.d.c.c.a(reply, VisibleRegion.CREATOR);
        reply.recycle();
        return region;
    }
}
