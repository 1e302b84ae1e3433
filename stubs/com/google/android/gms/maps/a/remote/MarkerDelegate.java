package com.google.android.gms.maps.a.remote;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.d.c.c;
import com.google.android.gms.maps.model.d;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the host side of
 * IMarkerDelegate, a marker shown as an ImageView of its icon (tag "marker", content description
 * its title, as the real map's accessibility node). Codes: 1 remove, 11 show and 12 hide the info
 * window, 15 isVisible (shown until removed).
 */
final class MarkerDelegate extends RemoteBinder {
    private final MapDelegate map;
    final d options;
    final ImageView icon;

    MarkerDelegate(MapDelegate map, d options) {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        this.map = map;
        this.options = options;
        icon = new ImageView(map.view.getContext());
        if (options.e == null) {
            icon.setImageResource(android.R.drawable.star_big_on);
        } else {
            Bitmap bitmap = options.e.a().a();
            icon.setImageBitmap(bitmap);
        }
        icon.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        icon.setTag("marker");
        icon.setContentDescription(options.b);
        icon.setOnClickListener(clicked -> map.markerClicked(this));
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                map.remove(this);
                return true;
            case 11:
                map.showInfoWindow(this);
                return true;
            case 12:
                map.hideInfoWindow(this);
                return true;
            case 15:
                c.a(reply, map.markers.contains(this));
                return true;
            default:
                return false;
        }
    }
}
