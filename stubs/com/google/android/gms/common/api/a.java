package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api: names an API that a client is built with.
 */
public final class a {

    final String name;

    public a(String name) {
        this.name = name;
    }
}
