/*
 * Builds event hits carrying only type, category and action.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders.
 */
public class b_2 {

    /** EventBuilder */
    public static class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2(String category, String action) {
            hit.put("&t", "event");
            hit.put("&ec", category);
            hit.put("&ea", action);
        }

        /** build */
        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
