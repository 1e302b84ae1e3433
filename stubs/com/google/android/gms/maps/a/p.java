package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * Stand-in for Google Play services' IOnMarkerDragListener, under its short name. The stand-in
 * map has no marker dragging and the app sets no drag listener, so it declares no calls.
 */
public interface p extends IInterface {
}
