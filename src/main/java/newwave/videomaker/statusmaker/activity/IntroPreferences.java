/*
 * Opens the app's default SharedPreferences once at construction and keeps that handle in its
 * single private field.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default preferences for the intro screens.
 */
public class IntroPreferences {
    private final SharedPreferences preferences;

    public IntroPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
