package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Google Play services' IUiSettingsDelegate, under its short name; t is its client. */
public interface e extends IInterface {

    /** setMyLocationButtonEnabled */
    void a(boolean enabled) throws RemoteException;
}
