package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.a.remote.Creator;

/**
 * Stand-in for how the maps client library reaches the Play services app, under its short name:
 * the ICreator client over the stand-in host's creator binder (one per process), and the map
 * delegate client over a map binder.
 */
public final class v {
    private static w a;

    /** The ICreator client. */
    public static synchronized w a() {
        if (a == null) {
            a = new x(new Creator());
        }
        return a;
    }

    /** IGoogleMapDelegate.Stub.asInterface: the client y over a map binder. */
    public static b_2 a(IBinder binder) {
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        return local instanceof b_2 ? (b_2) local : new y(binder);
    }
}
