package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Stand-in for Google Play services' IMapFragmentDelegate, under its short name; ab is its client.
 */
public interface c extends IInterface {

    /** onInflate: the map's options. */
    void a(GoogleMapOptions options) throws RemoteException;

    /** onCreateView: the map's view, wrapped. */
    com.google.android.gms.c.b_2 a() throws RemoteException;

    /** getMapAsync: the map comes later, on the main thread. */
    void a(ad callback) throws RemoteException;
}
