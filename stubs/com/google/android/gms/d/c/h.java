package com.google.android.gms.d.c;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for Google Play services' IMarkerDelegate, under its short name. */
public interface h extends IInterface {

    /** remove */
    void a() throws RemoteException;

    /** showInfoWindow */
    void b() throws RemoteException;

    /** hideInfoWindow */
    void c() throws RemoteException;

    /** isVisible */
    boolean d() throws RemoteException;
}
