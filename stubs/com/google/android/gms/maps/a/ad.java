package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Stand-in for Google Play services' IOnMapReadyCallback, under its short name. The host finds the
 * app's callback through queryLocalInterface and calls it on the main thread.
 */
public interface ad extends IInterface {

    /** onMapReady */
    void a(b_2 map);

    /** The app's side: a local binder the host finds by the descriptor. */
    abstract class a extends com.google.android.gms.d.c.b_2 implements ad {
        public a() {
            super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        }
    }
}
