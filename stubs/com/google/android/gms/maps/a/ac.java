package com.google.android.gms.maps.a;

import android.os.IInterface;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Play services' IOnCameraChangeListener, under its short name. The host finds
 * the app's callback through queryLocalInterface and calls it on the main thread.
 */
public interface ac extends IInterface {

    /** onCameraChange */
    void a(CameraPosition position);

    /** The app's side: a local binder the host finds by the descriptor. */
    abstract class a extends com.google.android.gms.d.c.b_2 implements ac {
        public a() {
            super("com.google.android.gms.maps.internal.IOnCameraChangeListener");
        }
    }
}
