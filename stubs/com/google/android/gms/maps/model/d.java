package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' MarkerOptions parcel, under its short name: what the map
 * delegate's addMarker sends. The icon crosses as its wrapper's binder.
 */
public final class d implements Parcelable {
    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel source) {
            d options = new d();
            options.a = com.google.android.gms.d.c.c.a(source, LatLng.CREATOR);
            options.b = source.readString();
            options.c = source.readString();
            com.google.android.gms.c.b_2 icon = com.google.android.gms.c.b_2.a(source.readStrongBinder());
            options.e = icon == null ? null : new BitmapDescriptor(icon);
            return options;
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };

    /** position */
    public LatLng a;
    /** title */
    public String b;
    /** snippet */
    public String c;
    /** icon */
    public BitmapDescriptor e;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        com.google.android.gms.d.c.c.a(dest, a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeStrongBinder(e == null ? null : e.a());
    }
}
