package com.google.android.gms.d.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' IBitmapDescriptorFactoryDelegate client and its
 * asInterface, under its short name.
 */
public final class f extends a_2 implements e {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    private f(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** The delegate a binder stands for, or null. */
    public static e a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof e ? (e) local : new f(binder);
    }

    @Override
    public com.google.android.gms.c.b_2 a(com.google.android.gms.c.b_2 bitmap) throws RemoteException {
        Parcel data = g_();
        c.a(data, bitmap);
        Parcel reply = a(6, data);
        com.google.android.gms.c.b_2 descriptor = com.google.android.gms.c.b_2.a(reply.readStrongBinder());
        reply.recycle();
        return descriptor;
    }
}
