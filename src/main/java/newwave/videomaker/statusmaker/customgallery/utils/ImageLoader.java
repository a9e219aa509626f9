package newwave.videomaker.statusmaker.customgallery.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.q.f_2;

@SuppressLint("CheckResult")
public class ImageLoader {

    /**
     * Loads imageUri into imageView through Glide. The extra requestOptions are applied only above
     * LOLLIPOP (API 21), so API 21 itself skips them.
     */
    public static void loadImage(Context context, Uri imageUri, ImageView imageView) {
        f_2 requestOptions = new f_2();
        requestOptions.f(j_2.a);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion > Build.VERSION_CODES.LOLLIPOP) {
            com.bumptech.glide.b_2.u(context).p(imageUri).W(R.drawable.default_image).b(requestOptions).A0(imageView);
        } else {
            com.bumptech.glide.b_2.u(context).p(imageUri).W(R.drawable.default_image).A0(imageView);
        }
    }
}
