package com.b;

/** Stand-in for the maps library's OnMapReadyCallback, under its short name. */
public interface g {

    /** onMapReady */
    void a(c map);
}
