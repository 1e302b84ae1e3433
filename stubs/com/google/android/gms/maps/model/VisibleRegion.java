/*
 * Built from bounds alone, unlike Play services' five-argument constructor, and has no equals.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' VisibleRegion. Only its bounds (field e) are kept; the four
 * corners are left out.
 */
public final class VisibleRegion implements Parcelable {
    public static final Creator<VisibleRegion> CREATOR = new Creator<VisibleRegion>() {
        @Override
        public VisibleRegion createFromParcel(Parcel source) {
            LatLng southwest = LatLng.CREATOR.createFromParcel(source);
            return new VisibleRegion(new LatLngBounds(southwest, LatLng.CREATOR.createFromParcel(source)));
        }

        @Override
        public VisibleRegion[] newArray(int size) {
            return new VisibleRegion[size];
        }
    };

    /** latLngBounds */
    public final LatLngBounds e;

    public VisibleRegion(LatLngBounds bounds) {
        e = bounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        e.a.writeToParcel(dest, flags);
        e.b.writeToParcel(dest, flags);
    }
}
