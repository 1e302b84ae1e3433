package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Play services' ICameraUpdateFactoryDelegate client, under its short name. */
final class r extends com.google.android.gms.d.c.a_2 implements a_2 {
    r(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public com.google.android.gms.c.b_2 a(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, latLng);
        data.writeFloat(zoom);
        Parcel reply = a(9, data);
        com.google.android.gms.c.b_2 update = com.google.android.gms.c.b_2.a(reply.readStrongBinder());
        reply.recycle();
        return update;
    }
}
