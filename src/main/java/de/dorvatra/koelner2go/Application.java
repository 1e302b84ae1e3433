/*
 * Keeps process-wide state in static fields that onCreate fills: an EventApi built from the
 * installation ID, and a Preferences wrapper over the default SharedPreferences. Other code
 * reaches these fields statically, so they are null until onCreate has run. logger is the
 * exception, since it is created when the class loads.
 */
package de.dorvatra.koelner2go;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Application extends android.app.Application {

    public static boolean debug;
    public static android.location.Location lastLocation;
    public static EventApi apiClient;
    public static Logger logger = new Logger();
    public static Preferences preferences;

    /**
     * An inner, non-static class, so it needs an enclosing Application instance, which onCreate
     * supplies.
     */
    public class Preferences {

        private SharedPreferences prefs;

        public Preferences(Context context) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        public int getInt(String name, int defaultValue) {
            return prefs.getInt(name, defaultValue);
        }

        public boolean getBoolean(String name, boolean defaultValue) {
            return prefs.getBoolean(name, defaultValue);
        }

        public void putInt(String name, int value) {
            // apply writes to disk in the background, but a read straight afterwards through the
            // same SharedPreferences already sees the new value.
            prefs.edit().putInt(name, value).apply();
        }

        public void putBoolean(String name, boolean value) {
            prefs.edit().putBoolean(name, value).apply();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The installation ID is converted to a String for EventApi. preferences is still null
        // while EventApi is being constructed.
        apiClient = new EventApi(new InstallationId(this).getId().toString());
        preferences = new Preferences(this);
    }
}
