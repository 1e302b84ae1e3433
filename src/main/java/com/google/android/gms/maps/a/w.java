/*
 * Declares four methods callable through a binder, each able to throw RemoteException; x
 * implements them by writing arguments into a Parcel and reading the reply.
 */
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface w extends IInterface {
    a_2 a() throws RemoteException;

    c a(com.google.android.gms.c.b_2 wrapper) throws RemoteException;

    void a(com.google.android.gms.c.b_2 wrapper, int i) throws RemoteException;

    com.google.android.gms.d.c.e b() throws RemoteException;
}
