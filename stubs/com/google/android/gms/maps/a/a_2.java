package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Play services' ICameraUpdateFactoryDelegate, under its short name. */
public interface a_2 extends IInterface {

    /** newLatLngZoom: the update, as a wrapper the map delegate takes. */
    com.google.android.gms.c.b_2 a(LatLng latLng, float zoom) throws RemoteException;
}
