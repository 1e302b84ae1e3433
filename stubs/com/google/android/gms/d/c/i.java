/*
 * Sends marker calls as binder transactions; a binder holding a local delegate is returned as that
 * delegate, not wrapped.
 */
package com.google.android.gms.d.c;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' IMarkerDelegate client and its asInterface, under its short
 * name.
 */
public final class i extends a_2 implements h {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    private i(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** The delegate a binder stands for, or null. */
    public static h a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof h ? (h) local : new i(binder);
    }

    @Override
    public void a() throws RemoteException {
        b(1, g_());
    }

    @Override
    public void b() throws RemoteException {
        b(11, g_());
    }

    @Override
    public void c() throws RemoteException {
        b(12, g_());
    }

    @Override
    public boolean d() throws RemoteException {
        Parcel reply = a(15, g_());
        boolean visible = c.a(reply);
        reply.recycle();
        return visible;
    }
}
