/*
 * Declares two remote methods that each take an h marker and return a c.b_2, both able to throw
 * RemoteException.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface z extends IInterface {
    com.google.android.gms.c.b_2 a(com.google.android.gms.d.c.h marker) throws RemoteException;

    com.google.android.gms.c.b_2 b(com.google.android.gms.d.c.h marker) throws RemoteException;
}
