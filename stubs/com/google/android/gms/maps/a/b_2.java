package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Google Play services' IGoogleMapDelegate, under its short name; y is its client. */
public interface b_2 extends IInterface {

    /** addMarker */
    com.google.android.gms.d.c.h a(com.google.android.gms.maps.model.d options) throws RemoteException;

    /** getCameraPosition */
    CameraPosition a() throws RemoteException;

    /** moveCamera */
    void a(com.google.android.gms.c.b_2 update) throws RemoteException;

    /** setOnCameraChangeListener */
    void a(ac listener) throws RemoteException;

    /** setOnInfoWindowClickListener */
    void a(h listener) throws RemoteException;

    /** setOnMapLoadedCallback */
    void a(j callback) throws RemoteException;

    /** setOnMarkerClickListener */
    void a(n listener) throws RemoteException;

    /** setOnMarkerDragListener */
    void a(p listener) throws RemoteException;

    /** setInfoWindowAdapter */
    void a(z adapter) throws RemoteException;

    /** setIndoorEnabled */
    boolean a(boolean enabled) throws RemoteException;

    /** getUiSettings */
    e b() throws RemoteException;

    /** animateCamera */
    void b(com.google.android.gms.c.b_2 update) throws RemoteException;

    /** setMyLocationEnabled */
    void b(boolean enabled) throws RemoteException;

    /** getProjection */
    d c() throws RemoteException;
}
