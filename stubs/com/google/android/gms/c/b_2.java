package com.google.android.gms.c;

import android.os.IBinder;

/**
 * Stand-in for Google Play services' object wrapper (IObjectWrapper), under its short name. It
 * carries a local object across a binder call as a strong binder; in this process the other side
 * gets the same object back.
 */
public final class b_2 extends com.google.android.gms.d.c.b_2 {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    private final Object a;

    public b_2(Object object) {
        super(DESCRIPTOR);
        a = object;
    }

    /** The wrapped object. */
    @SuppressWarnings("unchecked")
    public <T> T a() {
        return (T) a;
    }

    /** The wrapper a binder read from a parcel stands for, or null. */
    public static b_2 a(IBinder binder) {
        return binder == null ? null : (b_2) binder.queryLocalInterface(DESCRIPTOR);
    }
}
