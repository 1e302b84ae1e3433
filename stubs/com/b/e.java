package com.b;

import android.os.RemoteException;

import com.google.android.gms.d.c.h;

/**
 * Stand-in for the maps library's Marker, under its short name, over the host's IMarkerDelegate.
 * Its map hands out one object per marker, so markers compare by identity.
 */
public class e {
    final h a;
    private final c b;

    e(c map, h delegate) {
        b = map;
        a = delegate;
    }

    /** hideInfoWindow */
    public void a() {
        try {
            a.c();
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** isVisible */
    public boolean b() {
        try {
            return a.d();
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** remove: also leaves the map's list of markers */
    public void d() {
        try {
            a.a();
            b.b.remove(this);
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** showInfoWindow */
    public void e() {
        try {
            a.b();
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }
}
