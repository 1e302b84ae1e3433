package com.google.android.gms.maps.model;

/** Stand-in for Google Play services' LatLngBounds. */
public final class LatLngBounds {
    /** south-west corner */
    public final LatLng a;
    /** north-east corner */
    public final LatLng b;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        a = southwest;
        b = northeast;
    }
}
