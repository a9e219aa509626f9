/*
 * Loads an image URI into a view with Glide, showing the default image until the load finishes.
 */
package newwave.videomaker.statusmaker.customgallery.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressLint("CheckResult")
public class ImageLoader {

    public static void loadImage(Context context, Uri imageUri, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        // Sets the strategy that caches both source and transformed data on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only above Lollipop are these options applied; older versions load with Glide's default
        // caching.
        if (sdkVersion > Build.VERSION_CODES.LOLLIPOP) {
            Glide.with(context).load(imageUri).placeholder(R.drawable.default_image).apply(requestOptions).into(imageView);
        } else {
            Glide.with(context).load(imageUri).placeholder(R.drawable.default_image).into(imageView);
        }
    }
}
