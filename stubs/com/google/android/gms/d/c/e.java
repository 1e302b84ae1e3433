package com.google.android.gms.d.c;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' IBitmapDescriptorFactoryDelegate, under its short name.
 */
public interface e extends IInterface {

    /** fromBitmap: takes the bitmap wrapped (not copied) and returns the descriptor's wrapper. */
    com.google.android.gms.c.b_2 a(com.google.android.gms.c.b_2 bitmap) throws RemoteException;
}
