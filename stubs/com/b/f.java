package com.b;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

/**
 * Stand-in for the maps library's MarkerOptions, under its short name, filling the options
 * parcel.
 */
public class f {
    final d a = new d();

    /** position */
    public f a(LatLng position) {
        a.a = position;
        return this;
    }

    /** title */
    public f b(String title) {
        a.b = title;
        return this;
    }

    /** snippet */
    public f a(String snippet) {
        a.c = snippet;
        return this;
    }

    /** icon */
    public f a(BitmapDescriptor icon) {
        a.e = icon;
        return this;
    }
}
