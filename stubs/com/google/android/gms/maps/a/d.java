package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

/** Stand-in for Google Play services' IProjectionDelegate, under its short name; s is its client. */
public interface d extends IInterface {

    /** getVisibleRegion */
    VisibleRegion a() throws RemoteException;
}
