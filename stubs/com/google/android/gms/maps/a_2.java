package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' CameraUpdate, under its short name: the host's wrapper of a
 * camera move.
 */
public final class a_2 {
    private final com.google.android.gms.c.b_2 a;

    a_2(com.google.android.gms.c.b_2 wrapper) {
        a = wrapper;
    }

    public com.google.android.gms.c.b_2 a() {
        return a;
    }
}
