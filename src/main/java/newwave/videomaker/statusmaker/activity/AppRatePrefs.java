/*
 * Opens the private "myPrefs" file once at construction and answers boolean lookups against it.
 * Only reads are offered; the writes happen elsewhere.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the rating prompt's flags from "myPrefs", the preferences NV_SaveVideoFileActivity and
 * RateMe write.
 */
public class AppRatePrefs {
    /**
     * The key under which the app-rated flag is stored in that file.
     */
    public static final String APP_RATED_KEY = "isRated";
    private final SharedPreferences prefs;

    public AppRatePrefs(Context context) {
        prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * A flag that was never stored reads as false.
     */
    public boolean getFlag(String key) {
        return prefs.getBoolean(key, false);
    }
}
