package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Google Play services' IUiSettingsDelegate client, under its short name. */
final class t extends com.google.android.gms.d.c.a_2 implements e {
    t(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public void a(boolean enabled) throws RemoteException {
        Parcel data = g_();
        com.google.android.gms.d.c.c.a(data, enabled);
        b(3, data);
    }
}
