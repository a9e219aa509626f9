/*
 * Robolectric tests for the wallpaper screens of MainActivity3, fed from the server that setUp
 * starts. The grids shown in main_container (the nature category, and the double list that strip
 * item 8 opens) are read through grid(). Previews open in main_act3 or main_double, and their
 * actions set the wallpaper, download or share nature_1.png; the tests check the result through
 * WallpaperManagerShadow.bitmaps, the files on disk, toasts and started intents. Some tests first
 * set static fields of DoubleWallpaperFragment and WallpaperCategoryFragment, because the
 * fragments' tap and ad-row behavior depends on them.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.idle;
import static newwave.videomaker.statusmaker.StartApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import newwave.videomaker.statusmaker.WallpaperAdapters.FrameAdapter;
import newwave.videomaker.statusmaker.WallpaperFragment.DoubleWallpaperFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.DownloadedWallpapersFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperCategoryFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment2;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment3;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * Read once when the class loads; read() wraps the checked IOException because a static
     * initializer cannot throw it.
     */
    private static final byte[] NATURE_1 = read("stubs/server/data/files/nature_1.png");
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // The recorded wallpapers are cleared so that lookups and the size check only see this
        // test's calls.
        WallpaperManagerShadow.bitmaps.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void natureShowsTheServedWallpapers() throws Exception {
        RecyclerView grid = grid(openWallpapers(), WallpaperCategoryFragment.class);
        // The nature grid has three items, and the first item's wallpaper URL is the served
        // nature_1.png under the server's base.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(server.base() + "files/nature_1.png",
                ((FrameAdapter) grid.getAdapter()).items.get(0).getWallpaper());
    }

    @Test
    public void doubleShowsItsListAndOpensThePreviewAtTheTappedItem() throws Exception {
        FragmentActivity activity = openWallpapers();
        RecyclerView grid = doubleGrid(activity);
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The highlight follows the tapped category.
        strip.scrollToPosition(8);
        idle(100);
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.view).getVisibility());
        strip.scrollToPosition(0);
        idle(100);
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view).getVisibility());

        DoubleWallpaperFragment.previewTapCount = 0; // the tap that shows "Ad Loading" first
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.frames_imageView).performClick();
        // The tap opens the preview after a delay, so the test waits for the fragment instead of
        // checking at once.
        waitFor(() -> preview(activity) instanceof WallpaperPreviewFragment);
        View container = (View) preview(activity).getView().getParent();
        // The preview is placed in main_double, and its container has the same height as
        // main_act3.
        assertEquals(R.id.main_double, container.getId());
        assertEquals(activity.findViewById(R.id.main_act3).getHeight(), container.getHeight());
        ViewPager pager = preview(activity).getView().findViewById(R.id.viewPager);
        // The pager opens on the tapped index 2 of the three wallpapers.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void shortListsShowEveryWallpaperWhileTheAdFlagsAreSet() throws Exception {
        FragmentActivity activity = openWallpapers();
        RecyclerView nature = grid(activity, WallpaperCategoryFragment.class);
        RecyclerView grid = doubleGrid(activity);
        // As when the native ads have loaded; three items get no ad row in the count.
        WallpaperCategoryFragment.firstLoad = true;
        DoubleWallpaperFragment.isFirstLoad = true;
        // View type 0 at position 1 means position 1 is still a wallpaper, not a row inserted into
        // the list.
        assertEquals(0, nature.getAdapter().getItemViewType(1));
        assertEquals(0, grid.getAdapter().getItemViewType(1));
        DoubleWallpaperFragment.previewTapCount = 1; // a tap without the "Ad Loading" delay
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.frames_imageView).performClick();
        waitFor(() -> preview(activity) instanceof WallpaperPreviewFragment);
        assertEquals(2, ((ViewPager) preview(activity).getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aDelayedTapOpensTheTappedWallpaperWhenTheListRebinds() throws Exception {
        FragmentActivity activity = openWallpapers();
        RecyclerView grid = doubleGrid(activity);
        DoubleWallpaperFragment.previewTapCount = 0; // the tap that shows "Ad Loading" first
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frames_imageView).performClick();
        // Every row binds again while the delayed tap is pending; the preview must still open at
        // the tapped index 0.
        grid.getAdapter().notifyDataSetChanged(); // every row binds again during the delay
        waitFor(() -> preview(activity) instanceof WallpaperPreviewFragment);
        assertEquals(0, ((ViewPager) preview(activity).getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void setAsHomeSetsTheServedImage() throws Exception {
        FragmentActivity activity = openNaturePreview();
        activity.findViewById(R.id.setwall).performClick();
        // The set-wallpaper button shows a dialog; the wait lasts until that dialog has its
        // homescreen choice.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.homescreen) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.homescreen).performClick();
        // The home choice stores a bitmap under FLAG_SYSTEM in the recording shadow.
        waitFor(() -> WallpaperManagerShadow.bitmaps.get(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap home = WallpaperManagerShadow.bitmaps.get(WallpaperManager.FLAG_SYSTEM);
        // Robolectric's bitmaps carry the size and the source file, not the pixels.
        assertEquals(72, home.getWidth());
        // Stripping the description prefix leaves the file path; the file must end in
        // /Download/nature_1.png and hold the served bytes.
        String source = shadowOf(home).getDescription().replace("Bitmap for file:", "");
        assertTrue(source.endsWith("/Download/nature_1.png"));
        assertArrayEquals(NATURE_1, Files.readAllBytes(Paths.get(source)));
    }

    @Test
    public void downloadWritesTheFileAndListsIt() throws Exception {
        FragmentActivity activity = openNaturePreview();
        activity.findViewById(R.id.downl).performClick();
        // The download runs in the background and then starts the downloads screen, which the test
        // starts itself.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity downloads = StartApp.start(shadowOf(activity).getNextStartedActivity());
        idle(100);
        // The downloads screen's static downloadedFiles list holds one entry: nature_1.png with
        // the served bytes.
        assertEquals(1, DownloadedWallpapersFragment.downloadedFiles.size());
        File file = DownloadedWallpapersFragment.downloadedFiles.get(0);
        assertEquals("nature_1.png", file.getName());
        assertArrayEquals(NATURE_1, Files.readAllBytes(file.toPath()));
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // A tap previews the file.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frames_imageView).performClick();
        idle(100);
        // Tapping a downloaded file shows WallpaperPreviewFragment2 in main_act4.
        Fragment preview = ((FragmentActivity) downloads).getSupportFragmentManager().findFragmentById(R.id.main_act4);
        assertTrue(preview instanceof WallpaperPreviewFragment2);
    }

    @Test
    public void aDroppedConnectionIsReportedAndLeavesNoFile() throws Exception {
        FragmentActivity activity = openNaturePreview();
        server.stop(); // the connection drops before the download
        activity.findViewById(R.id.downl).performClick();
        // Waits until the progress dialog has been dismissed, which happens once the failed
        // download finishes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(downloaded().exists());
        assertTrue(ShadowToast.showedToast("Download failed. Please try again."));
        assertFalse(ShadowToast.showedToast("Downloaded Successfully."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both the home and the lock screen choices fail without a connection: each shows the
        // error toast and sets no bitmap.
        for (int choice : new int[]{R.id.homescreen, R.id.lockscreen}) {
            activity.findViewById(R.id.setwall).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(choice) != null);
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(ShadowToast.showedToast("Error in applying Wallpaper.."));
        assertFalse(ShadowToast.showedToast("Wallpaper Changed Successfully."));
        assertEquals(0, WallpaperManagerShadow.bitmaps.size());
    }

    @Test
    public void leavingThePreviewWhileItsTaskRunsIsSafe() throws Exception {
        FragmentActivity activity = openNaturePreview();
        activity.findViewById(R.id.setwall).performClick();
        // Polls for up to 300 × 10 ms = 3 s, until the file has reached its full size, so the
        // write is done but the result may not yet have reached the main thread.
        for (int i = 0; i < 300 && downloaded().length() < NATURE_1.length; i++) Thread.sleep(10);
        activity.onBackPressed(); // before the task's result reaches the main thread
        // The sleep lets the background task post its result, and the idle runs it. The preview
        // must be gone, and the late result must not crash.
        Thread.sleep(100);
        idle(100);
        assertNull(preview(activity));
    }

    @Test
    public void shareSendsAFileProviderUri() throws Exception {
        FragmentActivity activity = openNaturePreview();
        activity.findViewById(R.id.share).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI from the app's file provider, whose authority is the package
        // name plus ".provider", and it reads back as the served bytes.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(NATURE_1, in.readAllBytes());
        }
    }

    private FragmentActivity openWallpapers() throws Exception {
        return (FragmentActivity) StartApp.start(new Intent(app, MainActivity3.class));
    }

    private FragmentActivity openNaturePreview() throws Exception {
        // The permission is granted so that the preview's actions do not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = openWallpapers();
        // Tapping the first nature tile opens WallpaperPreviewFragment3.
        grid(activity, WallpaperCategoryFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frames_imageView).performClick();
        waitFor(() -> preview(activity) instanceof WallpaperPreviewFragment3);
        return activity;
    }

    private File downloaded() {
        // The location where the tests expect the preview's fetched file; it matches the
        // /Download/nature_1.png suffix checked in setAsHomeSetsTheServedImage.
        return new File(app.getExternalFilesDir(null), "Android/data/" + app.getPackageName() + "/Download/nature_1.png");
    }

    private static RecyclerView doubleGrid(FragmentActivity activity) throws Exception {
        RecyclerView strip = activity.findViewById(R.id.rv_category);
        // Scrolls first so that strip item 8 is bound before its holder is looked up; tapping it
        // opens the double list.
        strip.scrollToPosition(8);
        idle(100);
        strip.findViewHolderForAdapterPosition(8).itemView.performClick();
        return grid(activity, DoubleWallpaperFragment.class);
    }

    private static Fragment preview(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_act3);
        // main_act3 is checked first, so a preview there wins over one in main_double; null means
        // no preview is open.
        return f != null ? f : activity.getSupportFragmentManager().findFragmentById(R.id.main_double);
    }

    /** The grid in main_container, once its data has arrived and the ad slot has failed. */
    private static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        // Waits until main_container holds a fragment of the given type whose view exists and
        // whose recyclerView has an adapter.
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
            return type.isInstance(f) && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter() != null;
        });
        // A short idle lets the rows bind, so that callers can look up view holders.
        idle(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.recyclerView);
    }

    private static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
