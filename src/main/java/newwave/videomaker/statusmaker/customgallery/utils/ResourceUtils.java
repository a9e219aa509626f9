/*
 * Builds android.resource Uris so that drawables can be passed to code that loads images by Uri.
 */
package newwave.videomaker.statusmaker.customgallery.utils;

import android.content.ContentResolver;
import android.net.Uri;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

public class ResourceUtils {

    /**
     * The android.resource Uri of a drawable of this package, e.g. for Glide.
     */
    public static Uri getResourceUri(int resId) {
        // The authority is the package of the generated R class, so resId 5 gives the
        // android.resource scheme, then that package, then /5.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + R.class.getPackage().getName() + "/" + resId);
    }
}
