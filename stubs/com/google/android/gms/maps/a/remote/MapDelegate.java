package com.google.android.gms.maps.a.remote;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.DisplayMetrics;

import com.google.android.gms.d.c.c;
import com.google.android.gms.d.c.i;
import com.google.android.gms.maps.a.ac;
import com.google.android.gms.maps.a.h;
import com.google.android.gms.maps.a.j;
import com.google.android.gms.maps.a.n;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps renderer in the Play services app: the host side of
 * IGoogleMapDelegate, holding the camera, the markers and the app's listeners. Codes: 1 camera
 * position, 4 move and 5 animate (animating just moves), 11 add marker, 20 indoor, 22 my-location
 * layer, 25 UI settings, 26 projection; listeners 27 camera change, 30 marker click, 32 info window
 * click, 42 map loaded. Listeners are called on the main thread.
 */
final class MapDelegate extends RemoteBinder {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The size the view is taken to have before its layout. */
    private final DisplayMetrics display;
    final MapView view;
    final List<MarkerDelegate> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.a(new LatLng(0, 0), 0);
    /** The marker whose info window shows, or null. */
    MarkerDelegate infoWindow;
    boolean myLocation;
    boolean myLocationButton = true;
    private boolean loaded;
    private ac cameraListener;
    private h infoWindowListener;
    private j loadedCallback;
    private n markerClickListener;

    /** IUiSettingsDelegate; 3 setMyLocationButtonEnabled. */
    private final RemoteBinder uiSettings = new RemoteBinder(
            "com.google.android.gms.maps.internal.IUiSettingsDelegate") {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            if (code != 3) {
                return false;
            }
            myLocationButton = c.a(data);
            view.place();
            return true;
        }
    };

    MapDelegate(Context context, DisplayMetrics display) {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        this.display = display;
        view = new MapView(context, this);
    }

    @Override
    boolean answer(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                c.a(reply, camera);
                return true;
            case 4:
            case 5:
                move(unwrap(data), true);
                return true;
            case 11:
                MarkerDelegate marker = new MarkerDelegate(this, c.a(data, d.CREATOR));
                markers.add(marker);
                view.addView(marker.icon);
                view.place();
                reply.writeStrongBinder(marker);
                return true;
            case 20:
                // There are no indoor maps: enabling them fails, disabling succeeds.
                c.a(reply, !c.a(data));
                return true;
            case 22:
                setMyLocationEnabled(c.a(data));
                return true;
            case 25:
                reply.writeStrongBinder(uiSettings);
                return true;
            case 26:
                reply.writeStrongBinder(projection());
                return true;
            case 27:
                cameraListener = (ac) callback(data, "com.google.android.gms.maps.internal.IOnCameraChangeListener");
                return true;
            case 30:
                markerClickListener = (n) callback(data, "com.google.android.gms.maps.internal.IOnMarkerClickListener");
                return true;
            case 32:
                infoWindowListener = (h) callback(data, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
                return true;
            case 42:
                loadedCallback = (j) callback(data, "com.google.android.gms.maps.internal.IOnMapLoadedCallback");
                if (loaded) {
                    postLoaded();
                }
                return true;
            default:
                return false;
        }
    }

    /** Moves the camera; a move of the app's tells its camera listener. */
    void move(CameraPosition position, boolean notify) {
        camera = position;
        view.place();
        ac listener = cameraListener;
        if (notify && listener != null) {
            main.post(() -> listener.a(position));
        }
    }

    /** Like the real map, turning the layer on needs a location permission. */
    private void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        int granted = PackageManager.PERMISSION_GRANTED;
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != granted
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != granted) {
            throw new SecurityException(
                    "my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocation = enabled;
        view.place();
    }

    /** The projection of the current camera over the view's size (the display's before layout). */
    ProjectionDelegate projection() {
        boolean laidOut = view.getWidth() > 0 && view.getHeight() > 0;
        return new ProjectionDelegate(camera,
                laidOut ? view.getWidth() : display.widthPixels,
                laidOut ? view.getHeight() : display.heightPixels);
    }

    /** The view's first layout with a size: the map has loaded. */
    void loaded() {
        loaded = true;
        if (loadedCallback != null) {
            postLoaded();
        }
    }

    private void postLoaded() {
        j callback = loadedCallback;
        main.post(callback::a);
    }

    /** A tap on a marker's icon: the app's listener, or else the marker's info window. */
    void markerClicked(MarkerDelegate marker) {
        if (markerClickListener == null || !markerClickListener.a(i.a(marker))) {
            showInfoWindow(marker);
        }
    }

    /** A tap on the info window. */
    void infoWindowClicked() {
        if (infoWindowListener != null && infoWindow != null) {
            infoWindowListener.a(i.a(infoWindow));
        }
    }

    /** Only one info window shows at a time. */
    void showInfoWindow(MarkerDelegate marker) {
        infoWindow = marker;
        view.place();
    }

    void hideInfoWindow(MarkerDelegate marker) {
        if (infoWindow == marker) {
            infoWindow = null;
            view.place();
        }
    }

    void remove(MarkerDelegate marker) {
        hideInfoWindow(marker);
        markers.remove(marker);
        view.removeView(marker.icon);
    }
}
