package de.dorvatra.koelner2go;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id for this installation, made on first use and kept in the app's own preferences
 * across starts.
 */
public class InstallationId {

    private static final String PREFS = "installation";
    private static final String KEY = "installation_id";

    private final SharedPreferences prefs;

    public InstallationId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized UUID getId() {
        String stored = prefs.getString(KEY, null);
        if (stored != null) {
            return UUID.fromString(stored);
        }
        UUID id = UUID.randomUUID();
        // commit() so the id is on disk before anyone sends it.
        prefs.edit().putString(KEY, id.toString()).commit();
        return id;
    }
}
