/*
 * Implements b_2 by mapping each method onto one numeric code sent through the inherited a or b
 * call, under the descriptor passed at construction. Arguments (a model object, a wrapper, a
 * callback or a boolean) are written into the Parcel from g_() with the c.a overloads. Calls that
 * return a value use a, decode the reply and recycle it. Setters and callback registrations use b
 * and read nothing back. A returned binder becomes the same-process object when
 * queryLocalInterface finds one, and otherwise is wrapped in t or s.
 */
package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public final class y extends com.google.android.gms.d.c.a_2 implements b_2 {
    y(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final com.google.android.gms.d.c.h a(com.google.android.gms.maps.model.d options) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, options);
        Parcel reply = a(11, data);
        // The reply binder is handed to i.a instead of being null-checked here.
        com.google.android.gms.d.c.h result = com.google.android.gms.d.c.i.a(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final CameraPosition a() throws RemoteException {
        Parcel reply = a(1, g_());
        // CameraPosition.CREATOR rebuilds the position from the reply, and this must happen before
        // recycle hands the Parcel back.
        CameraPosition cameraPosition = com.google.android.gms.d.c.c.a(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final void a(com.google.android.gms.c.b_2 wrapper) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, wrapper);
        // Sent through b, so nothing is read back and the caller gets no result.
        b(4, data);
    }

    @Override
    public final void a(ac callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        // The six callback registrations share one layout and differ only in the code passed to b:
        // 27 for ac, 32 for h, 42 for j, 30 for n, 31 for p and 33 for z.
        b(27, data);
    }

    @Override
    public final void a(h callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(32, data);
    }

    @Override
    public final void a(j callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(42, data);
    }

    @Override
    public final void a(n callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(30, data);
    }

    @Override
    public final void a(p callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(31, data);
    }

    @Override
    public final void a(z callback) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, callback);
        b(33, data);
    }

    @Override
    public final boolean a(boolean enabled) throws RemoteException {
        Parcel data = g_();
        // The boolean is written with the boolean overload of c.a. The reply is then decoded by
        // the overload of c.a that takes only a Parcel.
        com.google.android.gms.d.c.c.a(data, enabled);
        Parcel reply = a(20, data);
        boolean result = com.google.android.gms.d.c.c.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final e b() throws RemoteException {
        // Code 25 may return no binder, and in that case this method returns null.
        Parcel reply = a(25, g_());
        IBinder readStrongBinder = reply.readStrongBinder();
        e delegate = null;
        if (readStrongBinder != null) {
            // Use the local implementation when the binder lives in this process
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            delegate = queryLocalInterface instanceof e ? (e) queryLocalInterface : new t(readStrongBinder);
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final void b(com.google.android.gms.c.b_2 wrapper) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, wrapper);
        // Same argument layout as a(wrapper) but with code 5 instead of 4, so the two wrapper
        // calls differ only by code.
        b(5, data);
    }

    @Override
    public final void b(boolean enabled) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, enabled);
        // Unlike a(boolean), this goes through b and returns nothing.
        b(22, data);
    }

    @Override
    public final d c() throws RemoteException {
        // Resolves the binder the same way as b(), but with code 26, the IProjectionDelegate
        // descriptor and s as the fallback wrapper.
        Parcel reply = a(26, g_());
        IBinder readStrongBinder = reply.readStrongBinder();
        d delegate = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            delegate = queryLocalInterface instanceof d ? (d) queryLocalInterface : new s(readStrongBinder);
        }
        reply.recycle();
        return delegate;
    }
}
