/*
 * Robolectric tests drive the video editor's photo step and the crop screen from gallery pick to
 * saved crop. The nested Media provider acts as the device image store: image() writes a PNG and
 * inserts its path, and the editor's gallery lists those rows. The crop helpers chain in a fixed
 * order: openCrop waits for the photo to appear, crop clicks the given buttons and then Done, and
 * assertCropped waits until the screen finishes with result code 2. The tests also set or read
 * static state directly: ImageListContent.SELECTED_IMAGES, NV_VideoEditorActivity.selectedImageUri
 * and BasicActivity.croppedBitmap.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.idle;
import static newwave.videomaker.statusmaker.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import newwave.videomaker.statusmaker.activity.NV_VideoEditorActivity;
import newwave.videomaker.statusmaker.fragments.BasicActivity;
import newwave.videomaker.statusmaker.model.ImageListContent;

/** The photo step and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoStepJobsTest {
    /**
     * Set in setUp to the Robolectric application; its files folders hold the photos and the
     * crops.
     */
    private Application app;

    /** The device's image store: rows of file paths, with the file behind each row; as from Android 10, no path in the app's own folder. */
    public static class Media extends ContentProvider {
        /**
         * A row's id is its index in this list; insert appends, and query and openFile look rows
         * up by that index.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column exists, so every row is just a file path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.size(); i++) {
                // A URI ending in "media" (the collection URI) returns every row; a row URI
                // returns only the row whose index equals its id. The short-circuit matters,
                // because parseId would throw on the collection URI. For example, after two
                // inserts, ".../media/1" yields only paths[1].
                if (uri.getLastPathSegment().equals("media") || ContentUris.parseId(uri) == i) cursor.addRow(new Object[]{paths.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values.getAsString(MediaStore.Images.Media.DATA);
            // A path under the app's own external files folder is refused with an
            // IllegalArgumentException carrying the path, and no row is added.
            if (path.startsWith(getContext().getExternalFilesDir(null).getPath())) throw new IllegalArgumentException(path);
            paths.add(path);
            // The new row's id equals its index, so the first insert returns id 0 and the second
            // returns id 1.
            return ContentUris.withAppendedId(uri, paths.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file at the row's path with the given mode string; an id past the end of
            // the list makes List.get throw.
            return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri))),
                    ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deletes and updates change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // All three storage permissions are granted up front; the permission test takes write
        // access away again itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // Registers the provider under the "media" authority that MediaStore URIs use, so resolver
        // calls on EXTERNAL_CONTENT_URI reach it; each test starts with an empty path list.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    @Test
    public void chosenPhotoIsCroppedAndReplacedInTheList() throws Exception {
        // Both photos are 200 by 100 and become rows 0 and 1, which are gallery positions 0 and 1.
        String first = image("a.png", 200, 100);
        String second = image("b.png", 200, 100);
        NV_VideoEditorActivity editor = openPhotoStep();
        RecyclerView gallery = editor.findViewById(R.id.rv_gallery);
        // Clicking positions 0 then 1 selects them in that order, which the next asserts check.
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        gallery.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the main looper apply the selection to the chosen list.
        idle(100);
        RecyclerView chosen = editor.findViewById(R.id.rv_selected);
        assertEquals(2, chosen.getAdapter().getItemCount());
        assertEquals(List.of(first, second), ImageListContent.SELECTED_IMAGES);

        // Tapping the image of chosen item 1 starts the crop screen for a result and points
        // selectedImageUri at that item's file.
        chosen.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(new File(second)), NV_VideoEditorActivity.selectedImageUri);
        // A 1:1 crop of a 200 by 100 photo keeps the full height, so the result is 100 by 100.
        BasicActivity basic = crop(crop.intent, R.id.button1_1);
        // Passes the crop screen's result code and intent back to the editor under the same
        // request intent, as the framework would.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
        idle(100);

        String saved = ImageListContent.SELECTED_IMAGES.get(1);
        assertEquals(new File(app.getExternalFilesDir(null), "Ganesh_Frames"), new File(saved).getParentFile());
        assertTrue(saved.endsWith(".jpeg"));
        Bitmap cropped = BitmapFactory.decodeFile(saved);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // The chosen list now shows the 100-wide crop instead of the 200-wide original.
        ImageView shown = chosen.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gallery);
        assertEquals(100, shown.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void choosingPastTheLimitToasts() throws Exception {
        // Ten rows, numbered 0 to 9, whose paths point at no files; only how many can be selected
        // matters here.
        for (int i = 0; i <= 9; i++) {
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row("/none/" + i + ".png"));
        }
        NV_VideoEditorActivity editor = openPhotoStep();
        RecyclerView gallery = editor.findViewById(R.id.rv_gallery);
        for (int i = 0; i <= 9; i++) {
            // The view holder exists only once its item is laid out, so the list scrolls to it and
            // idles first.
            gallery.scrollToPosition(i);
            idle(100);
            gallery.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // The tenth click is refused: the selection stays at 9 and a toast explains the limit.
        assertEquals(9, ImageListContent.SELECTED_IMAGES.size());
        assertEquals("You can select up to 9 images", ShadowToast.getTextOfLatestToast());
        assertEquals(9, ((RecyclerView) editor.findViewById(R.id.rv_selected)).getAdapter().getItemCount());
    }

    @Test
    public void cropModeAndRotationShapeTheCrop() throws Exception {
        // Setting the static URI lets BasicActivity open without going through the editor.
        NV_VideoEditorActivity.selectedImageUri = Uri.fromFile(new File(image("c.png", 200, 100)));
        Intent intent = new Intent(app, BasicActivity.class);
        // A 9:16 crop of 200 by 100 keeps the full height of 100, so the width is 100 × 9 / 16 =
        // 56.25, which becomes 56.
        crop(intent, R.id.button9_16);
        assertEquals(56, BasicActivity.croppedBitmap.getWidth());
        assertEquals(100, BasicActivity.croppedBitmap.getHeight());
        // Buttons are clicked in the order given, so the photo turns to 100 by 200 first; 9:16
        // then keeps the full width of 100, and the height is 100 × 16 / 9 ≈ 177.8, which the crop
        // gives as 178.
        crop(intent, R.id.buttonRotateRight, R.id.button9_16);
        assertEquals(100, BasicActivity.croppedBitmap.getWidth());
        assertEquals(178, BasicActivity.croppedBitmap.getHeight());
    }

    @Test
    public void doneAsksForStorageAndToastsOnDenyOrCropsOnAllow() throws Exception {
        NV_VideoEditorActivity.selectedImageUri = Uri.fromFile(new File(image("d.png", 200, 100)));
        // With write access denied, tapping Done makes the crop screen ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After a denial the screen toasts and stays open; a second crop screen answered with a
        // grant goes on to finish.
        BasicActivity denied = answerStorageRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(denied.isFinishing());
        assertCropped(answerStorageRequest(PackageManager.PERMISSION_GRANTED));
    }

    @Test
    public void failedCropClosesTheProgressAndToasts() throws Exception {
        // This file is never written, so loading or cropping it fails.
        NV_VideoEditorActivity.selectedImageUri = Uri.fromFile(new File(app.getFilesDir(), "missing.png"));
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class).setup().get();
        basic.findViewById(R.id.buttonDone).performClick();
        // The failure toast may come from a background thread, so the looper is idled until it
        // appears.
        waitFor(() -> "Crop failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        idle(100);
        // The fragment tagged "ProgressDialog" must be gone after the failure, and the screen must
        // stay open.
        assertNull(basic.getSupportFragmentManager().findFragmentByTag("ProgressDialog"));
        assertFalse(basic.isFinishing());
    }

    private NV_VideoEditorActivity openPhotoStep() throws Exception {
        // StartApp.start builds the activity named by the intent and runs it through setup; idling
        // afterwards lets the gallery load.
        NV_VideoEditorActivity editor = (NV_VideoEditorActivity) StartApp.start(new Intent(app, NV_VideoEditorActivity.class));
        idle(100);
        return editor;
    }

    /** Opens the crop screen, clicks the buttons once the photo is shown, then Done; returns the closed screen. */
    private BasicActivity crop(Intent intent, int... buttons) throws Exception {
        BasicActivity basic = openCrop(intent);
        // The buttons are clicked in argument order, so a rotation listed before a ratio applies
        // first.
        for (int button : buttons) basic.findViewById(button).performClick();
        basic.findViewById(R.id.buttonDone).performClick();
        assertCropped(basic);
        return basic;
    }

    /** Waits until the crop screen closes with the cropped result. */
    private static void assertCropped(BasicActivity basic) throws Exception {
        // Waits in 100 ms steps, up to 300 of them, because the crop runs off the main thread
        // before the screen finishes.
        waitFor(basic::isFinishing);
        // Result code 2 is what the crop screen finishes with after a crop; the photo-step test
        // hands it back to the editor.
        assertEquals(2, shadowOf(basic).getResultCode());
    }

    private BasicActivity openCrop(Intent intent) throws Exception {
        // setup runs create, start and resume, but the photo is set on the view later.
        BasicActivity basic = Robolectric.buildActivity(BasicActivity.class, intent).setup().get();
        ImageView photo = basic.findViewById(R.id.cropImageView);
        // Continuing before the drawable is set would tap Done with no photo shown.
        waitFor(() -> photo.getDrawable() != null);
        return basic;
    }

    /** Opens the crop screen, taps Done and gives the storage request it makes that answer. */
    private BasicActivity answerStorageRequest(int answer) throws Exception {
        BasicActivity basic = openCrop(new Intent(app, BasicActivity.class));
        basic.findViewById(R.id.buttonDone).performClick();
        // Reads the permission request the Done tap just recorded.
        ShadowActivity.PermissionsRequest asked = shadowOf(basic).getLastRequestedPermission();
        // Calls the screen's callback with the recorded request code and permissions, as the
        // framework does once the dialog is answered.
        basic.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
        return basic;
    }

    /** A photo file of that size, added to the device's image store. */
    private String image(String name, int width, int height) throws Exception {
        // The file goes in the internal files folder, so the provider's check on the external
        // files folder lets the row in.
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap of the given size, stored as a PNG at quality 100.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(file.getPath()));
        return file.getPath();
    }

    /**
     * A single DATA value, which is all the provider reads on insert.
     */
    private static ContentValues row(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return values;
    }
}
