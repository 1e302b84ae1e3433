package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Stand-in for Google Play services' IOnMapLoadedCallback, under its short name. The host finds
 * the app's callback through queryLocalInterface and calls it on the main thread.
 */
public interface j extends IInterface {

    /** onMapLoaded */
    void a();

    /** The app's side: a local binder the host finds by the descriptor. */
    abstract class a extends com.google.android.gms.d.c.b_2 implements j {
        public a() {
            super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
        }
    }
}
