package com.google.android.gms.maps.a.remote;

import android.graphics.PointF;
import android.os.Parcel;

import com.google.android.gms.d.c.c;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the host side of
 * IProjectionDelegate, a snapshot of the camera over a view size in Web Mercator (the world is
 * 256 px times 2^zoom across, the camera target at the view's centre). Code 3 getVisibleRegion.
 */
final class ProjectionDelegate extends RemoteBinder {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    ProjectionDelegate(com.google.android.gms.maps.model.CameraPosition camera, int width, int height) {
        super("com.google.android.gms.maps.internal.IProjectionDelegate");
        worldSize = 256 * Math.pow(2, camera.b);
        centerX = x(camera.a.b);
        centerY = y(camera.a.a);
        this.width = width;
        this.height = height;
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        if (code != 3) {
            return false;
        }
        c.a(reply, new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0))));
        return true;
    }

    /** A position's point on the view, from its top left corner. */
    PointF toScreen(LatLng position) {
        return new PointF((float) (x(position.b) - centerX + width / 2.0),
                (float) (y(position.a) - centerY + height / 2.0));
    }

    /** The position at a point on the view. */
    private LatLng fromScreen(double screenX, double screenY) {
        double mercatorX = (screenX - width / 2.0 + centerX) / worldSize;
        double mercatorY = (screenY - height / 2.0 + centerY) / worldSize;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - mercatorY) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(latitude, mercatorX * 360 - 180);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
