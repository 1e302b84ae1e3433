package com.google.android.gms.maps;

import android.os.RemoteException;

/** Stand-in for Google Play services' UiSettings, under its short name (over IUiSettingsDelegate). */
public final class j {
    private final com.google.android.gms.maps.a.e a;

    public j(com.google.android.gms.maps.a.e delegate) {
        a = delegate;
    }

    /** setMyLocationButtonEnabled */
    public void a(boolean enabled) {
        try {
            a.a(enabled);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
