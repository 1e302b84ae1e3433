package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Play services' GoogleMapOptions. Only the camera crosses to the host: the
 * stand-in map draws no controls (zoom buttons, compass, toolbar) and takes no gestures, so the
 * flags c, d, f, g, h and j are accepted and not kept.
 */
public final class GoogleMapOptions implements Parcelable {
    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel source) {
            return new GoogleMapOptions().a(com.google.android.gms.d.c.c.a(source, CameraPosition.CREATOR));
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };

    private CameraPosition a;

    /** zoomControlsEnabled */
    public GoogleMapOptions c(boolean enabled) {
        return this;
    }

    /** compassEnabled */
    public GoogleMapOptions d(boolean enabled) {
        return this;
    }

    /** zoomGesturesEnabled */
    public GoogleMapOptions f(boolean enabled) {
        return this;
    }

    /** tiltGesturesEnabled */
    public GoogleMapOptions g(boolean enabled) {
        return this;
    }

    /** rotateGesturesEnabled */
    public GoogleMapOptions h(boolean enabled) {
        return this;
    }

    /** mapToolbarEnabled */
    public GoogleMapOptions j(boolean enabled) {
        return this;
    }

    /** camera */
    public GoogleMapOptions a(CameraPosition camera) {
        a = camera;
        return this;
    }

    /** The initial camera, or null. */
    public CameraPosition a() {
        return a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        com.google.android.gms.d.c.c.a(dest, a);
    }
}
