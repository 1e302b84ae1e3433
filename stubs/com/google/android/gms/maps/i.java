package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/** Stand-in for Google Play services' Projection, under its short name (over IProjectionDelegate). */
public final class i {
    private final com.google.android.gms.maps.a.d a;

    public i(com.google.android.gms.maps.a.d delegate) {
        a = delegate;
    }

    /** getVisibleRegion */
    public VisibleRegion a() {
        try {
            return a.a();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
