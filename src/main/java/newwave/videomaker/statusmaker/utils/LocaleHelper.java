/*
 * Changes the language of one context's resources in place. Strings looked up afterwards come out
 * in that language, but views already showing text keep it until they are built again.
 */
package newwave.videomaker.statusmaker.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language to a context's resources, the same in-place configuration change the screens
 * make in their own setLocale helpers.
 */
public class LocaleHelper {

    public static void setLocale(Context context, String languageCode) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The code is lowercased first, so EN and en give the same locale.
        configuration.setLocale(new Locale(languageCode.toLowerCase()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
