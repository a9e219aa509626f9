/*
 * Robolectric tests for NV_VideoListActivity, fed from files served by the server that setUp
 * starts and tearDown stops. Most tests reach the screen the way a user does: openFromLibrary taps
 * a category and then a grid thumbnail in NV_LibraryActivity, and starts the intent this produces.
 * The test then acts on a bound row of rv_video_pages and checks the started intents, toasts,
 * files under the app's data directory and the flags in the "adpreference" preferences. row() and
 * video() read a bound row and the model list carried in the "mdata" extra. The preferences are
 * cleared before every test, so lock state never carries over.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.idle;
import static newwave.videomaker.statusmaker.StartApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.activity.NV_LibraryActivity;
import newwave.videomaker.statusmaker.activity.NV_SaveVideoFileActivity;
import newwave.videomaker.statusmaker.activity.NV_VideoEditorActivity;
import newwave.videomaker.statusmaker.activity.NV_VideoListActivity;
import newwave.videomaker.statusmaker.model.VideoviewModel;
import newwave.videomaker.statusmaker.utils.VideoSelection;
import standin.StandInServer;

/** The full-screen video list, opened from a tap in the library. */
@RunWith(RobolectricTestRunner.class)
public class VideoListJobsTest {
    private StandInServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every data source gets a default MediaInfo, so the shadow MediaPlayer accepts any source
        // it is given.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // commit() writes the cleared preferences at once, before any activity reads flags such as
        // lo2, ma2 or pu2.
        app.getSharedPreferences("adpreference", 0).edit().clear().commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void libraryTapOpensThatVideoAndPlaysIt() throws Exception {
        NV_VideoListActivity list = openFromLibrary("Love", 3);
        // Love's page: [v0, ad, v1, v2, ...], so position 3 is the third served video.
        VideoviewModel video = video(list, 3);
        assertEquals("dil_ki_baat", video.getTitle());
        // The tapped category's name is also kept in a static field of the list activity.
        assertEquals("Love", NV_VideoListActivity.categoryName);
        RecyclerView pages = list.findViewById(R.id.rv_video_pages);
        // The list opens scrolled so that the tapped row is the first fully visible page.
        assertEquals(3, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        PlayerView playerView = row(list, 3).findViewById(R.id.player_view);
        // Row 3's player holds the model's video_link as its current item and is already playing.
        assertEquals(Uri.parse(video.getVideo_link()),
                playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri);
        assertTrue(playerView.getPlayer().isPlaying());
    }

    @Test
    public void downloadSavesTheVideoAndOpensIt() throws Exception {
        NV_VideoListActivity list = openFromLibrary("Love", 3);
        row(list, 3).findViewById(R.id.download).performClick();
        // The download runs off the main thread, so the test polls for the started activity
        // instead of reading it once.
        Intent saved = awaitStarted(list);
        assertEquals(NV_SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("videourl"));
        // The file is written to a folder named after app_name under the data directory, with a
        // .mp4 name and exactly the served bytes of video3.mp4.
        assertEquals(new File(app.getDataDir(), app.getString(R.string.app_name)), file.getParentFile());
        assertTrue(file.getName().endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/video3.mp4")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadOfAMissingFileToastsAndLeavesNoFile() throws Exception {
        // Builds a one-video list whose link points at files/gone.mp4 under the server's base, a
        // file that is not served.
        VideoviewModel missing = new Gson().fromJson("{\"title\":\"gone_1v\",\"video_link\":\""
                + server.base() + "files/gone.mp4\"}", VideoviewModel.class);
        ArrayList<VideoviewModel> videos = new ArrayList<>();
        videos.add(missing);
        // Starts the list directly with the extras the library would send: the model list, the
        // start position, the category name and fromMpage.
        NV_VideoListActivity list = (NV_VideoListActivity) StartApp.start(new Intent(app, NV_VideoListActivity.class)
                .putExtra("mdata", videos).putExtra("position", 0).putExtra("cate_name", "Sad").putExtra("fromMpage", false));
        // Runs the main looper for 500 ms so that row 0 is bound before its button is found.
        idle(500);
        row(list, 0).findViewById(R.id.download).performClick();
        // The failure is reported through a toast starting with "Download failed"; after it, no
        // screen is started.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        assertNull(shadowOf(list).getNextStartedActivity());
        String[] left = new File(app.getDataDir(), app.getString(R.string.app_name)).list();
        // The download folder must be empty, so a failed fetch leaves no partial file behind.
        assertEquals(0, left.length);
    }

    @Test
    public void shareSendsTheFetchedFileAndSideMenuOpensThePhotoStep() throws Exception {
        NV_VideoListActivity list = openFromLibrary("Love", 3);
        row(list, 3).findViewById(R.id.share).performClick();
        // Share fetches the file first, then starts a chooser that wraps an ACTION_SEND.
        Intent chooser = awaitStarted(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // Reading the shared content URI through the content resolver must give the exact served
        // bytes of video3.mp4.
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/video3.mp4")), in.readAllBytes());
        }

        row(list, 3).findViewById(R.id.side_menu).performClick();
        assertEquals(NV_VideoEditorActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The side menu opens NV_VideoEditorActivity and stores the row's model in
        // VideoSelection.selected for that screen to read.
        assertEquals(video(list, 3), VideoSelection.selected);
    }

    @Test
    public void lockedRowRefusesUntilAnAdIsWatched() throws Exception {
        NV_VideoListActivity list = openFromLibrary("Love", 2);
        // In the Love list, row 2 is locked, and its premium badge is showing.
        View badge = row(list, 2).findViewById(R.id.premium_anim1);
        assertTrue(badge.isShown());
        for (int refused : new int[] {R.id.download, R.id.share}) {
            // The toast is reset before each click, so the latest toast comes from this button.
            ShadowToast.reset();
            row(list, 2).findViewById(refused).performClick();
            idle(500);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("locked"));
        }
        assertNull(shadowOf(list).getNextStartedActivity());

        badge.performClick(); // no ad fills: still locked
        idle(500);
        assertTrue(badge.isShown());
        // A tap with no ad filled leaves lo2 unset and the badge visible.
        assertFalse(app.getSharedPreferences("adpreference", 0).getBoolean("lo2", false));

        // Makes the next ad load fill, so that the following tap unlocks the row: the badge hides,
        // lo2 is stored as true and the download goes ahead.
        InterstitialAd.fillNextLoad();
        badge.performClick();
        idle(500);
        assertFalse(badge.isShown());
        assertTrue(app.getSharedPreferences("adpreference", 0).getBoolean("lo2", false));
        row(list, 2).findViewById(R.id.download).performClick();
        assertEquals(NV_SaveVideoFileActivity.class.getName(), awaitStarted(list).getComponent().getClassName());
    }

    @Test
    public void punjabiRowFollowsThePunjabiFlag() throws Exception {
        // With ma2 set and pu2 unset, the Punjabi row is still locked. Setting pu2 alone then
        // unlocks it, so this row reads pu2 and not ma2.
        app.getSharedPreferences("adpreference", 0).edit().putBoolean("ma2", true).commit();
        NV_VideoListActivity list = openFromLibrary("Punjabi", 2);
        assertTrue(row(list, 2).findViewById(R.id.premium_anim1).isShown());

        app.getSharedPreferences("adpreference", 0).edit().putBoolean("ma2", false).putBoolean("pu2", true).commit();
        list = openFromLibrary("Punjabi", 2);
        assertFalse(row(list, 2).findViewById(R.id.premium_anim1).isShown());
    }

    /** Opens the library, taps the category, then the grid item at position, and starts the screen it opens. */
    private NV_VideoListActivity openFromLibrary(String category, int position) throws Exception {
        Activity library = StartApp.start(new Intent(app, NV_LibraryActivity.class));
        RecyclerView categories = library.findViewById(R.id.rv_all_category);
        waitFor(() -> categories.getAdapter() != null);
        View tab = null;
        // Scrolls to each category in turn, because only bound rows have a view holder. The loop
        // stops at the first row whose visible texts contain the category.
        for (int i = 0; tab == null && i < categories.getAdapter().getItemCount(); i++) {
            categories.scrollToPosition(i);
            idle(500);
            View item = categories.findViewHolderForAdapterPosition(i).itemView;
            if (StartApp.visibleTexts(item).contains(category)) tab = item;
        }
        RecyclerView grid = library.findViewById(R.id.rv_all_videos);
        waitFor(() -> grid.getAdapter() != null);
        // The grid's current adapter is kept so the wait below can tell when the tapped category
        // has replaced it with a new one.
        RecyclerView.Adapter<?> latest = grid.getAdapter();
        tab.performClick();
        waitFor(() -> grid.getAdapter() != latest);
        // Scrolls before the lookup, because a row that is not bound has no holder and the lookup
        // would return null.
        grid.scrollToPosition(position);
        idle(500);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_thumb).performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        assertEquals(NV_VideoListActivity.class.getName(), intent.getComponent().getClassName());
        NV_VideoListActivity list = (NV_VideoListActivity) StartApp.start(intent);
        idle(500);
        return list;
    }

    private static VideoviewModel video(NV_VideoListActivity list, int position) {
        // Returns the model at the given position of the list the activity was started with.
        return ((ArrayList<VideoviewModel>) list.getIntent().getSerializableExtra("mdata")).get(position);
    }

    private static View row(NV_VideoListActivity list, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.rv_video_pages))
                .findViewHolderForAdapterPosition(position);
        // Fails with a readable message instead of a NullPointerException when the row is not
        // bound.
        assertNotNull("row " + position + " is not on screen", holder);
        return holder.itemView;
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        // A one-element array lets the lambda store its result. getNextStartedActivity consumes
        // the intent it returns, so the first non-null one must be kept.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
