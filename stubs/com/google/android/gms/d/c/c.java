package com.google.android.gms.d.c;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Google Play services' parcel codecs of binder calls, under its short name. */
public final class c {

    /** Writes an interface (or wrapper) as its strong binder, null as a null binder. */
    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Writes a presence flag, then the parcelable. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean a(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /** Reads what a(Parcel, Parcelable) wrote. */
    public static <T> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
