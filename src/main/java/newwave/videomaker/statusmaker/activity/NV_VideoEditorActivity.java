/*
 * Keeps the chosen images in ImageListContent.SELECTED_IMAGES, a shared static list. ImageAdapter
 * adds to it from the grid and calls onImageSelected, which rebuilds the horizontal strip through
 * BitmapAdapter. Cropping crosses screens through static uris: a tap stores the file uri in
 * selectedImageUri before starting BasicActivity. On return with result code 2, croppedImageUri is
 * resolved to a path and written over the tapped entry. The gallery loads only after the
 * read-images permission is granted, either at creation or in the permission callback.
 */
package newwave.videomaker.statusmaker.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import newwave.videomaker.statusmaker.adapter.BitmapAdapter;
import newwave.videomaker.statusmaker.customgallery.GalleryConfig;
import newwave.videomaker.statusmaker.customgallery.ImageAdapter;
import newwave.videomaker.statusmaker.customgallery.OnImageSelectListener;
import newwave.videomaker.statusmaker.fragments.BasicActivity;
import newwave.videomaker.statusmaker.model.ImageItem;
import newwave.videomaker.statusmaker.model.ImageListContent;
import newwave.videomaker.statusmaker.utils.VideoSelection;

/**
 * Photo step for the chosen video: pick images from the device, see the chosen ones, and tap one
 * to crop it in BasicActivity. A crop replaces that entry with the saved image.
 */
public class NV_VideoEditorActivity extends AppCompatActivity implements OnImageSelectListener {

    /**
     * The image handed to the crop screen.
     */
    public static Uri selectedImageUri;
    /**
     * The image the crop screen saved.
     */
    public static Uri croppedImageUri;

    /**
     * Request code matched in onActivityResult to recognise the crop screen's result.
     */
    static final int REQUEST_CROP = 1;
    /**
     * Request code matched in onRequestPermissionsResult for the image-read permission.
     */
    static final int REQUEST_READ_IMAGES = 102;

    private final List<ImageItem> images = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private RecyclerView rvSelected;
    /**
     * Index into SELECTED_IMAGES of the image sent for cropping; -1 means none has been sent yet.
     */
    private int cropPosition = -1;

    /**
     * Taps on a chosen image: hands it to the crop screen.
     */
    private final OnItemClickListener cropListener = (view, position) -> {
        cropPosition = position;
        // Entries are stored as plain paths, so a file uri is built from the entry at the tapped
        // position.
        selectedImageUri = Uri.fromFile(new File(ImageListContent.SELECTED_IMAGES.get(position)));
        startActivityForResult(new Intent(this, BasicActivity.class), REQUEST_CROP);
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);

        TextView title = findViewById(R.id.tv_title);
        // VideoSelection.selected is set by the list screen before it starts this one; if it is
        // null, the layout's own title stays.
        if (VideoSelection.selected != null) {
            title.setText(VideoSelection.selected.getTitle());
        }

        // The shared selection is cleared only on a fresh start, so a recreated activity keeps the
        // images already picked.
        if (savedInstanceState == null) {
            ImageListContent.SELECTED_IMAGES.clear();
            ImageListContent.bReachMaxNumber = false;
        }

        RecyclerView rvGallery = findViewById(R.id.rv_gallery);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(this, images, this);
        rvGallery.setAdapter(imageAdapter);

        rvSelected = findViewById(R.id.rv_selected);
        rvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        showSelected();

        // Android 13 (TIRAMISU) and later use the per-media image permission; older versions use
        // the storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Until the user answers, the grid stays empty; a grant loads it through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    /**
     * Fills the grid with the device's images from MediaStore, newest first.
     */
    private void loadImages() {
        images.clear();
        // DATA holds each image's file path, and sorting by DATE_ADDED descending puts the newest
        // images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            // The grid is capped at GalleryConfig.defaultLimit; with a limit of 100 and 250 images
            // on the device, only the 100 newest are shown.
            while (cursor.moveToNext() && images.size() < GalleryConfig.defaultLimit) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows without a path are skipped and do not count toward the limit.
                if (path != null) {
                    images.add(new ImageItem(path));
                }
            }
            cursor.close();
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void showSelected() {
        // The list is copied into a new array, and a fresh adapter is built each time, so the
        // strip always reflects the current selection.
        String[] paths = ImageListContent.SELECTED_IMAGES.toArray(new String[0]);
        rvSelected.setAdapter(new BitmapAdapter(this, paths.length, paths, cropListener));
    }

    @Override
    public void onImageSelected(ImageItem item) {
        // The flag is cleared here, so one refused pick produces exactly one toast.
        if (ImageListContent.bReachMaxNumber) {
            ImageListContent.bReachMaxNumber = false;
            Toast.makeText(this, getString(R.string.max_selection, GalleryConfig.maxSelection),
                    Toast.LENGTH_SHORT).show();
        }
        showSelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bounds check covers a selection that shrank while the crop screen was open. For
        // example, with cropPosition 3 and only two entries left, the result is dropped.
        if (requestCode == REQUEST_CROP && resultCode == 2 && croppedImageUri != null
                && cropPosition >= 0 && cropPosition < ImageListContent.SELECTED_IMAGES.size()) {
            // The entry is replaced in place, so the cropped image keeps its position in the
            // selection order.
            ImageListContent.SELECTED_IMAGES.set(cropPosition, pathOf(croppedImageUri));
            showSelected();
            // The grid is refreshed as well, since the path it marks as selected has changed.
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted, and that case is treated like a
        // denial.
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * The file path of a file or MediaStore uri, as BitmapAdapter decodes paths.
     */
    private String pathOf(Uri uri) {
        // A file uri already carries the path, so no query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // When no path can be found, the uri's string form is stored instead and handed to
        // BitmapAdapter as is.
        return path != null ? path : uri.toString();
    }
}
