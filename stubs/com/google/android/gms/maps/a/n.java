package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Stand-in for Google Play services' IOnMarkerClickListener, under its short name. The host finds
 * the app's callback through queryLocalInterface and calls it on the main thread.
 */
public interface n extends IInterface {

    /** onMarkerClick: true when handled, else the host shows the marker's info window */
    boolean a(com.google.android.gms.d.c.h marker);

    /** The app's side: a local binder the host finds by the descriptor. */
    abstract class a extends com.google.android.gms.d.c.b_2 implements n {
        public a() {
            super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
        }
    }
}
