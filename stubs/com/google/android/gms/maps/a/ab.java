/*
 * Unlike the Play services client, onInflate parcels only the options and onCreateView sends no
 * arguments, without the activity, inflater, container or saved-state bundle.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/** Stand-in for Google Play services' IMapFragmentDelegate client, under its short name. */
final class ab extends com.google.android.gms.d.c.a_2 implements c {
    ab(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public void a(GoogleMapOptions options) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, options);
        b(2, data);
    }

    @Override
    public com.google.android.gms.c.b_2 a() throws RemoteException {
        Parcel reply = a(4, g_());
        com.google.android.gms.c.b_2 view = com.google.android.gms.c.b_2.a(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public void a(ad callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(12, data);
    }
}
