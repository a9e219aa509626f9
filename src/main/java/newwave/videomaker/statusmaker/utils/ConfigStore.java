/*
 * Wraps one static SharedPreferences file. init assigns it, and every get and put goes through it.
 */
package newwave.videomaker.statusmaker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small persistent key-value store over SharedPreferences. init must run before get and put.
 */
public class ConfigStore {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        // Calling init again points at the same named file, so values put earlier stay readable.
        preferences = context.getSharedPreferences("ConfigStore", Context.MODE_PRIVATE);
    }

    /** Returns the stored value, or null when the key was never put. */
    public static String get(ConfigKey key) {
        // Before init runs, preferences is null and this call throws a NullPointerException.
        return preferences.getString(key.name(), null);
    }

    public static void put(ConfigKey key, String value) {
        // apply writes to disk in the background, while later get calls see the new value at once.
        preferences.edit().putString(key.name(), value).apply();
    }
}
