/*
 * Robolectric tests of the album screens: listing saved videos, deleting one, playing and sharing
 * a saved video, and the rating prompts tied to how often the saved-video screen opens. Every test
 * uses the real album folder under the app's data folder, which setUp empties. Every test also
 * uses the myPrefs preference file, which setUp clears, so every counter and flag starts from
 * scratch. Videos are copies of one sample file so the player has real media to open.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import newwave.videomaker.statusmaker.activity.MainActivity;
import newwave.videomaker.statusmaker.activity.NV_AlbumdataActivity;
import newwave.videomaker.statusmaker.activity.NV_SaveVideoFileActivity;
import newwave.videomaker.statusmaker.activity.RateMe;

@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File album;

    @Before
    public void setUp() throws Exception {
        // Without this, a root cached by an earlier test would point the provider at a folder that
        // belongs to that test.
        forgetFileProviderRoots();
        // Every data source gets default media info, so preparing a player on the sample files
        // succeeds instead of reporting an error.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // This is the same folder AppInitializer creates, so the screens see the files placed
        // here.
        album = new File(app.getDataDir(), app.getString(R.string.app_name));
        album.mkdirs();
        // Removes files left over by earlier tests. Only top-level files are deleted, because no
        // test here makes subfolders.
        for (File f : album.listFiles()) f.delete();
        // Clears isRated, inApp and whatever else myPrefs holds, so the open count in the rating
        // test starts at zero.
        app.getSharedPreferences("myPrefs", 0).edit().clear().commit();
        // Some tests assert that this flag ends false, so each test starts it at true.
        AppOpenManager.showAdOnStart = true;
    }

    /** FileProvider caches its roots statically, and each test here has its own data and storage folders. */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private File video(String name) throws Exception {
        File f = new File(album, name);
        // Files.copy without a replace option fails if the name already exists, so each test uses
        // each name only once.
        Files.copy(Paths.get("stubs/server/data/files/video1.mp4"), f.toPath());
        return f;
    }

    @Test
    public void albumListsVideosAndDeleteRemovesRowAndFile() throws Exception {
        File first = video("a.mp4");
        video("b.mp4");
        // A ten-byte file with an mp4 name sits beside the two real videos, so the counts below
        // also cover a file too small to be a real video.
        Files.write(new File(album, "tiny.mp4").toPath(), new byte[10]);
        Activity screen = StartApp.start(new Intent(app, NV_AlbumdataActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_video_list);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // With these three files, the adapter still reports view type 0 at position 1. A change in
        // how rows are typed shows up here.
        assertEquals(0, adapter.getItemViewType(1));

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Tapping a row opens the player with the file path in videourl. That path is kept to
        // prove later that the tapped row's file is the one deleted.
        row.itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        String shown = open.getStringExtra("videourl");

        // The delete icon asks first, and nothing is removed until the positive button is pressed.
        row.itemView.findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure to Delete?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the main thread 100 ms to run the deletion and the adapter update.
        idle(100);
        // Three rows minus the deleted one leaves two.
        assertEquals(2, adapter.getItemCount());
        // The file behind row 0 is gone, so the delete acted on the row that was tapped.
        assertFalse(new File(shown).exists());
        // A newly opened album reads the folder again and counts one row, so the deletion reached
        // the disk and not only the old adapter.
        assertEquals(1, StartApp.start(new Intent(app, NV_AlbumdataActivity.class))
                .<RecyclerView>findViewById(R.id.rv_video_list).getAdapter().getItemCount());
    }

    @Test
    public void emptyAlbumShowsNoCreations() throws Exception {
        Activity screen = StartApp.start(new Intent(app, NV_AlbumdataActivity.class));
        // Relies on setUp having emptied the album folder.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nocreations).getVisibility());
    }

    @Test
    public void savedVideoPlaysTogglesOnTouchAndSharesToWhatsapp() throws Exception {
        File file = video("a.mp4");
        // The screen takes the file path in videourl, the same extra the album row sends.
        Activity screen = StartApp.start(new Intent(app, NV_SaveVideoFileActivity.class).putExtra("videourl", file.getPath()));
        VideoView player = screen.findViewById(R.id.videoview);
        ImageView icon = screen.findViewById(R.id.play_pause);
        assertEquals(file.getPath(), shadowOf(player).getVideoURIString());
        // Playback starts by itself once the screen is up, without any tap.
        assertTrue(player.isPlaying());
        // A touch-down alone toggles playback. No up event is sent, so the handler must act on the
        // down event.
        touch(player);
        assertFalse(player.isPlaying());
        // The icon is checked by the resource it was created from, which differs between the
        // paused and playing states.
        assertEquals(2131231040, shadowOf(icon.getDrawable()).getCreatedFromResId());
        touch(player);
        assertTrue(player.isPlaying());
        assertEquals(2131231037, shadowOf(icon.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.whatsapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // The share is aimed at one package rather than offered through a chooser.
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video goes out as a content Uri from the app's FileProvider rather than a file path.
        // The authority is the package name followed by .provider.
        assertEquals("com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", uri.getAuthority());
        // Sending the user to another app clears showAdOnStart, which setUp set to true.
        assertFalse(AppOpenManager.showAdOnStart);
    }

    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at point (1, 1), stamped with the current uptime for both down time
        // and event time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Open 1 asks for the review (which fails here), opens 5 and 12 start RateMe, 12 stores isRated. */
    @Test
    public void ratingPromptsFollowTheOpenCount() throws Exception {
        // One file serves all twelve opens, because the open count lives in myPrefs across screen
        // instances.
        File file = video("a.mp4");
        for (int open = 1; open <= 12; open++) {
            StartApp.start(new Intent(app, NV_SaveVideoFileActivity.class).putExtra("videourl", file.getPath()));
            // Gives any delayed prompt 6000 ms to start before the check.
            idle(6000);
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // that open started. Reading from the application catches a start made from any
            // context.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (open == 5 || open == 12) {
                assertEquals(RateMe.class.getName(), started.getComponent().getClassName());
            } else {
                assertNull("open " + open, started);
            }
            // isRated stays false through open 11 and turns true only at open 12, so the prompt at
            // open 5 does not set it.
            assertEquals(open == 12, app.getSharedPreferences("myPrefs", 0).getBoolean("isRated", false));
        }
        assertTrue(app.getSharedPreferences("myPrefs", 0).getBoolean("inApp", false));
    }

    @Test
    public void rateMeStarOutcomes() throws Exception {
        // With no stars set, the positive button only shows a toast and keeps the screen open.
        Activity rate = StartApp.start(new Intent(app, RateMe.class));
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        View positive = rate.findViewById(R.id.dialog_rating_button_positive);
        positive.performClick();
        assertEquals("Please give us your valuble feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());

        // Three stars give a thanks toast and close the screen.
        stars.setRating(3);
        positive.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks"));
        assertTrue(rate.isFinishing());

        // With fromHome set, a two-star rating moves on to MainActivity.
        Activity fromHome = StartApp.start(new Intent(app, RateMe.class).putExtra("fromHome", true));
        fromHome.<RatingBar>findViewById(R.id.ratingBar).setRating(2);
        fromHome.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(fromHome).getNextStartedActivity().getComponent().getClassName());

        Activity high = StartApp.start(new Intent(app, RateMe.class));
        // Five stars open the store page for this package, clear showAdOnStart and store isRated.
        high.<RatingBar>findViewById(R.id.ratingBar).setRating(5);
        high.findViewById(R.id.dialog_rating_button_positive).performClick();
        Intent store = shadowOf(high).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(AppOpenManager.showAdOnStart);
        assertTrue(app.getSharedPreferences("myPrefs", 0).getBoolean("isRated", false));
    }
}
