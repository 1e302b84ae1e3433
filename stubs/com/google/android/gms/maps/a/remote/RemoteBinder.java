package com.google.android.gms.maps.a.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the base of its binders. A
 * binder checks the interface token, then answers one transaction code; an exception goes back
 * to the caller in the reply. Its queryLocalInterface gives no app interface, so the app always
 * talks to it through its binder clients.
 */
abstract class RemoteBinder extends com.google.android.gms.d.c.b_2 {
    private final String descriptor;

    RemoteBinder(String descriptor) {
        super(descriptor);
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        reply.writeNoException();
        try {
            return answer(code, data, reply);
        } catch (RuntimeException e) {
            // Take back the no-exception header: the binder writes the exception in its place.
            reply.setDataSize(0);
            throw e;
        }
    }

    /** Reads one call's arguments and writes its result; false for a code it does not know. */
    abstract boolean answer(int code, Parcel data, Parcel reply);

    /** The app's local callback object behind the next binder of the request, or null. */
    static IInterface callback(Parcel data, String descriptor) {
        IBinder binder = data.readStrongBinder();
        return binder == null ? null : binder.queryLocalInterface(descriptor);
    }

    /** The object behind the next wrapper of the request. */
    static <T> T unwrap(Parcel data) {
        return com.google.android.gms.c.b_2.a(data.readStrongBinder()).<T>a();
    }
}
