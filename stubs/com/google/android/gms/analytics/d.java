package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: there is no analytics service here, so each hit is
 * logged and kept in the order it was sent.
 */
public class d {

    public final List<Map<String, String>> hits = new ArrayList<>();

    /** send */
    public void a(Map<String, String> hit) {
        Log.i("ANALYTICS", "hit " + hit);
        hits.add(hit);
    }
}
