/*
 * Creates the album folder, named by the app_name string, under the app's private data folder
 * before anything lists or saves files there.
 */
package newwave.videomaker.statusmaker.utils;

import android.app.Activity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;

/**
 * Makes sure the album folder (getDataDir()/app name) exists, where downloads are saved and the
 * album lists them.
 */
public class AppInitializer {
    private final Activity activity;

    public AppInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        // Context.getDataDir exists only from API level 24 onward.
        File albumFolder = new File(activity.getDataDir(), activity.getString(R.string.app_name));
        // The exists check makes later launches do nothing. mkdirs also creates any missing parent
        // folders.
        if (!albumFolder.exists()) {
            albumFolder.mkdirs();
        }
    }
}
