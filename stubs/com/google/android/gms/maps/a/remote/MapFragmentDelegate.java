package com.google.android.gms.maps.a.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.d.c.c;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.a.ad;
import com.google.android.gms.maps.a.v;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the host side of
 * IMapFragmentDelegate, one map and its view. Codes: 2 onInflate (options), 4 onCreateView,
 * 12 getMapAsync.
 */
final class MapFragmentDelegate extends RemoteBinder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MapDelegate map;

    MapFragmentDelegate(Context context, DisplayMetrics display) {
        super("com.google.android.gms.maps.internal.IMapFragmentDelegate");
        map = new MapDelegate(context, display);
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                // Only the options are read here, with no activity or saved-state bundle, and of
                // the options only the initial camera is applied.
                GoogleMapOptions options = c.a(data, GoogleMapOptions.CREATOR);
                if (options != null && options.a() != null) {
                    map.move(options.a(), false);
                }
                return true;
            case 4:
                c.a(reply, new com.google.android.gms.c.b_2(map.view));
                return true;
            case 12:
                ad callback = (ad) callback(data, "com.google.android.gms.maps.internal.IOnMapReadyCallback");
                main.post(() -> callback.a(v.a(map)));
                return true;
            default:
                return false;
        }
    }
}
