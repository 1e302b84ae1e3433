package com.google.android.gms.d.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' binder stub base (the local side of an AIDL interface), under
 * its short name: a Binder that queryLocalInterface hands out for its descriptor.
 */
public class b_2 extends Binder implements IInterface {

    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
