/*
 * Records, for each wallpaper flag, the last bitmap the app passes to setBitmap, so tests can read
 * what was set without the system wallpaper service. The map is static and shared by every test.
 */
package newwave.videomaker.statusmaker;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Shadow of WallpaperManager for all tests (robolectric.properties): Robolectric 4.18.1's own
 * shadow names an SDK 36 class and fails to load on SDK 35. Keeps the bitmap set for each flag
 * (static: tests clear it).
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        // Each flag bit is checked on its own, so a call with FLAG_SYSTEM | FLAG_LOCK stores the
        // same bitmap under both keys.
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) bitmaps.put(WallpaperManager.FLAG_SYSTEM, fullImage);
        if ((which & WallpaperManager.FLAG_LOCK) != 0) bitmaps.put(WallpaperManager.FLAG_LOCK, fullImage);
        // Returns how many flags hold a bitmap, not a wallpaper id: starting from an empty map,
        // one call with both flags returns 2.
        return bitmaps.size();
    }
}
