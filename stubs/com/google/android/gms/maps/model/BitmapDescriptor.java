package com.google.android.gms.maps.model;

/** Stand-in for Google Play services' BitmapDescriptor: the host's wrapper of a marker icon. */
public final class BitmapDescriptor {
    private final com.google.android.gms.c.b_2 a;

    BitmapDescriptor(com.google.android.gms.c.b_2 wrapper) {
        a = wrapper;
    }

    public com.google.android.gms.c.b_2 a() {
        return a;
    }
}
