package com.b;

import android.os.RemoteException;

import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.a.ac;
import com.google.android.gms.maps.a.h;
import com.google.android.gms.maps.a.j;
import com.google.android.gms.maps.a.n;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps library's GoogleMap, under its short name. Every call goes through the
 * IGoogleMapDelegate client (y) to the host; the map keeps the markers it added, so each marker
 * comes back as the same object.
 */
public class c {

    /** OnMapLoadedCallback */
    public interface b_2 {
        void k_();
    }

    /** OnCameraChangeListener */
    public interface c_2 {
        void a(CameraPosition position);
    }

    /** OnInfoWindowClickListener */
    public interface d {
        void a(e marker);
    }

    /** OnMarkerClickListener: true when handled, else the marker's info window shows. */
    public interface f {
        boolean a(e marker);
    }

    private final com.google.android.gms.maps.a.b_2 a;
    /** The markers added and not removed. */
    final List<e> b = new ArrayList<>();

    c(com.google.android.gms.maps.a.b_2 delegate) {
        a = delegate;
    }

    /** getCameraPosition */
    public CameraPosition a() {
        try {
            return a.a();
        } catch (RemoteException ex) {
            // Failures come as a plain RuntimeException, unlike the maps library's
            // RuntimeRemoteException; every method here does the same.
            throw new RuntimeException(ex);
        }
    }

    /** moveCamera */
    public void a(a_2 update) {
        try {
            a.a(update.a());
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** animateCamera */
    public void b(a_2 update) {
        try {
            a.b(update.a());
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** addMarker */
    public e a(com.b.f options) {
        try {
            e marker = new e(this, a.a(options.a));
            b.add(marker);
            return marker;
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** getDisplayedMarkers: the markers the map shows. */
    public List<e> b() {
        List<e> shown = new ArrayList<>();
        for (e marker : b) {
            if (marker.b()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    /** getMarkers: the markers added and not removed. */
    public List<e> c() {
        return new ArrayList<>(b);
    }

    /** setIndoorEnabled */
    public boolean a(boolean enabled) {
        try {
            return a.a(enabled);
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** setMyLocationEnabled; throws SecurityException without a location permission. */
    public void b(boolean enabled) {
        try {
            a.b(enabled);
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** getProjection */
    public com.google.android.gms.maps.i d() {
        try {
            return new com.google.android.gms.maps.i(a.c());
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** getUiSettings */
    public com.google.android.gms.maps.j e() {
        try {
            return new com.google.android.gms.maps.j(a.b());
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** setOnMapLoadedCallback */
    public void a(final b_2 callback) {
        try {
            // Null is still wrapped here and later called, unlike the maps library, where null
            // clears the callback; the three listener setters below do likewise.
            a.a(new j.a() {
                @Override
                public void a() {
                    callback.k_();
                }
            });
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** setOnCameraChangeListener */
    public void a(final c_2 listener) {
        try {
            a.a(new ac.a() {
                @Override
                public void a(CameraPosition position) {
                    listener.a(position);
                }
            });
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** setOnInfoWindowClickListener */
    public void a(final d listener) {
        try {
            a.a(new h.a() {
                @Override
                public void a(com.google.android.gms.d.c.h marker) {
                    listener.a(c.this.a(marker));
                }
            });
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** setOnMarkerClickListener */
    public void a(final f listener) {
        try {
            a.a(new n.a() {
                @Override
                public boolean a(com.google.android.gms.d.c.h marker) {
                    return listener.a(c.this.a(marker));
                }
            });
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The marker object handed out for a delegate. */
    private e a(com.google.android.gms.d.c.h delegate) {
        for (e marker : b) {
            if (marker.a.asBinder() == delegate.asBinder()) {
                return marker;
            }
        }
        // This fresh object is not kept and has no delegate-based equals, unlike the maps
        // library's Marker, which compares markers by their delegates.
        return new e(this, delegate);
    }
}
