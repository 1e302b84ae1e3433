/*
 * Implements w on the client side by turning each method into a binder exchange through the
 * inherited a and b calls, under the descriptor string given to the superclass. Methods that
 * return something call a with a numeric code, read the reply Parcel and then recycle it. The void
 * method uses b and reads nothing back. A returned binder becomes the same-process object that
 * queryLocalInterface finds, or else a new r or ab built around it.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class x extends com.google.android.gms.d.c.a_2 implements w {
    /**
     * Package-private, so only code in this package can build one from a raw IBinder.
     */
    x(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public final a_2 a() throws RemoteException {
        Parcel reply = a(4, g_());
        IBinder readStrongBinder = reply.readStrongBinder();
        // Stays null when the reply carries no binder, so callers must handle a null result.
        a_2 delegate = null;
        if (readStrongBinder != null) {
            // Use the local implementation when the binder lives in this process
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            delegate = queryLocalInterface instanceof a_2 ? (a_2) queryLocalInterface : new r(readStrongBinder);
        }
        // Recycled only after the binder has been read, because recycle hands the Parcel back for
        // reuse.
        reply.recycle();
        return delegate;
    }

    @Override
    public final c a(com.google.android.gms.c.b_2 wrapper) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, wrapper);
        Parcel reply = a(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        c delegate = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            delegate = queryLocalInterface instanceof c ? (c) queryLocalInterface : new ab(readStrongBinder);
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final void a(com.google.android.gms.c.b_2 wrapper, int i) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, wrapper);
        // Parcels are read by position, so the int must stay after the wrapper.
        data.writeInt(i);
        // Goes through b rather than a, so no reply Parcel is obtained or recycled here.
        b(6, data);
    }

    @Override
    public final com.google.android.gms.d.c.e b() throws RemoteException {
        Parcel reply = a(5, g_());
        // The reply binder goes straight to f.a, with no local null check as in the other methods.
        com.google.android.gms.d.c.e result = com.google.android.gms.d.c.f.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
