/*
 * Hosts the crop screen. On first creation it adds ImageCropFragment to the container. When that
 * fragment finishes saving, it calls returnResult, which records the saved uri in
 * NV_VideoEditorActivity.croppedImageUri, returns a folder path to the caller and finishes. Before
 * that save completes, the fragment's crop callback has already filled the static croppedBitmap.
 */
package newwave.videomaker.statusmaker.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;

import newwave.videomaker.statusmaker.activity.NV_VideoEditorActivity;

public class BasicActivity extends AppCompatActivity {

    /**
     * Static so the crop fragment can hand the cropped bitmap over without an intent; it still
     * holds the bitmap after this activity finishes, until something assigns it again.
     */
    public static Bitmap croppedBitmap;
    String savedPath;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled the same way as the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called once the cropped image is saved. Stores the uri for the editor screen, returns the
     * folder path under extra "ss" (null when storage is missing or not writable) with result
     * code 2, then closes.
     */
    public void returnResult(Uri src) {
        // A call that arrives after finishing has begun returns early, so the result is set only
        // once.
        if (isFinishing()) {
            return;
        }

        NV_VideoEditorActivity.croppedImageUri = src;

        File sdCard;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sdCard = getExternalFilesDir(null);
        } else {
            sdCard = Environment.getExternalStorageDirectory();
        }
        File dir = null;
        if (sdCard != null && sdCard.canWrite()) {
            // The returned path is built here from the storage root, not taken from src.
            dir = new File(sdCard.getAbsolutePath() + "/simplecropview");
        }
        savedPath = dir != null ? dir.getPath() : null;
        Intent intent = new Intent();
        intent.putExtra("ss", savedPath);
        setResult(2, intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy in the container.
        if (null == savedInstanceState) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction transaction = fm.beginTransaction();
            final ImageCropFragment cropFragment = ImageCropFragment.newInstance();
            transaction.add(R.id.container, cropFragment);
            transaction.commit();
        }
    }

}
