/*
 * Robolectric tests for the WhatsApp status saver: setUp fills a statuses folder under external
 * storage with two images and one video and empties AppUtils.statusFolder. Each test then opens
 * NV_WhatsappActivity and finds the status or saved tab's list through the fragment manager.
 * Tapping a tile is checked through the intent it sends to NV_FullViewDataActivity, and the
 * full-view test starts that intent itself to drive save, repost and share. The static statusPath
 * field and the saved folder are shared between tests, so both are reset before every test.
 */
package newwave.videomaker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import newwave.videomaker.statusmaker.activity.NV_FullViewDataActivity;
import newwave.videomaker.statusmaker.activity.NV_WhatsappActivity;
import newwave.videomaker.statusmaker.activity.Wp_HowToUseAct;
import newwave.videomaker.statusmaker.fragments.SavedStatusFragment;
import newwave.videomaker.statusmaker.fragments.WhatsAppStatusFragment;
import newwave.videomaker.statusmaker.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File statuses;

    @Before
    public void setUp() throws Exception {
        AlbumJobsTest.forgetFileProviderRoots();
        // Gives every data source a default MediaInfo, because the shadow MediaPlayer refuses a
        // data source it has no info for, and the copied mp4 would otherwise fail to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // The fragment keeps the folder it fell back to in a static field; start from WhatsApp's own.
        Field path = WhatsAppStatusFragment.class.getDeclaredField("statusPath");
        path.setAccessible(true);
        path.set(null, "/WhatsApp/Media/.Statuses");
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // The source bytes are copied under new names, so a PNG is stored as one.jpg; only the
        // names and extensions take part in the checks.
        copy("thumb1.png", new File(statuses, "one.jpg"));
        copy("thumb2.png", new File(statuses, "two.png"));
        copy("video1.mp4", new File(statuses, "three.mp4"));
        AppUtils.createStatusFolder();
        // Clearing the saved folder makes the saved tab start empty, which the tests rely on when
        // they count its entries.
        for (File f : AppUtils.statusFolder.listFiles()) f.delete();
    }

    /**
     * Without copy options, Files.copy fails if the target already exists; the source path is
     * relative to the working directory.
     */
    private static void copy(String served, File to) throws Exception {
        Files.copy(Paths.get("stubs/server/data/files", served), to.toPath());
    }

    private AppCompatActivity openSaver() throws Exception {
        return (AppCompatActivity) StartApp.start(new Intent(app, NV_WhatsappActivity.class));
    }

    /**
     * Returns the rv_fileList of the first attached fragment of the given class, and fails with
     * the class as the message if no such tab is attached.
     */
    private static RecyclerView list(AppCompatActivity saver, Class<? extends Fragment> tab) {
        for (Fragment f : saver.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_fileList);
        }
        throw new AssertionError(tab);
    }

    /** Taps the tile and returns the list the tile hands to the full view. */
    private static ArrayList<File> tap(Activity saver, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent full = shadowOf(saver).getNextStartedActivity();
        assertEquals(NV_FullViewDataActivity.class.getName(), full.getComponent().getClassName());
        // The default of -1 makes a missing Position extra fail the check, instead of passing by
        // chance at position 0.
        assertEquals(position, full.getIntExtra("Position", -1));
        return (ArrayList<File>) full.getSerializableExtra("ImageDataFile");
    }

    @Test
    public void statusTabShowsAllStatusesAndSavedTabNewestFirst() throws Exception {
        File older = new File(AppUtils.statusFolder, "older.jpg");
        File newer = new File(AppUtils.statusFolder, "newer.mp4");
        copy("thumb1.png", older);
        copy("video2.mp4", newer);
        // Fixed modification times make the saved tab's order independent of copy timing: newer at
        // 2_000_000 sorts before older at 1_000_000.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        AppCompatActivity saver = openSaver();

        RecyclerView status = list(saver, WhatsAppStatusFragment.class);
        // Three status files give four tiles, and the list handed to the full view keeps a null at
        // index 1.
        assertEquals(4, status.getAdapter().getItemCount());
        ArrayList<File> shown = tap(saver, status, 0);
        assertNull(shown.get(1));
        // The files at indexes 0, 2 and 3 are compared as sets, because the status tab's order
        // among them is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(statuses.listFiles())),
                new HashSet<>(Arrays.asList(shown.get(0), shown.get(2), shown.get(3))));

        // The saved tab's list has the same shape: newest file first, the null at index 1, then
        // the older file.
        assertEquals(Arrays.asList(newer, null, older), tap(saver, list(saver, SavedStatusFragment.class), 0));
    }

    @Test
    public void fullViewSavesSharesAndReposts() throws Exception {
        AppCompatActivity saver = openSaver();
        RecyclerView status = list(saver, WhatsAppStatusFragment.class);
        // Adapter position 3 is the last of the four tiles, so get(3) is the third status file.
        status.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent open = shadowOf(saver).getNextStartedActivity();
        File third = ((ArrayList<File>) open.getSerializableExtra("ImageDataFile")).get(3);
        Activity full = StartApp.start(open);
        // The pager opens on page 2 for adapter position 3, which fits the one null entry before
        // index 3 not counting as a page.
        assertEquals(2, full.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());

        full.findViewById(R.id.save).performClick();
        assertTrue(Arrays.equals(Files.readAllBytes(third.toPath()),
                Files.readAllBytes(new File(AppUtils.statusFolder, third.getName()).toPath())));
        // The saver is opened again so the saved tab is rebuilt. The arguments are evaluated left
        // to right, so list() sees the new activity. With a single file the list has no null
        // entry.
        assertEquals(Arrays.asList(new File(AppUtils.statusFolder, third.getName())),
                tap(saver = openSaver(), list(saver, SavedStatusFragment.class), 0));

        // Share of an image goes through MediaStore.insertImage, whose ImageDecoder has no
        // Robolectric shadow for SDK 35 file descriptors: only the video's share runs here.
        int videoShares = 0;
        ViewPager pager = full.findViewById(R.id.viewpager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // Changes the page without animation, then runs the main looper for 100 ms so the page
            // change settles before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            full.findViewById(R.id.repost).performClick();
            Intent repost = shadowOf(full).getNextStartedActivity();
            // Repost targets WhatsApp's package and sends a content URI from the app's file
            // provider authority.
            assertEquals("com.whatsapp", repost.getPackage());
            assertEquals("com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider",
                    repost.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
            // Only the video page is shared. The share starts a chooser whose EXTRA_INTENT is an
            // ACTION_SEND carrying the same stream URI as the repost.
            if (repost.getType().startsWith("video")) {
                full.findViewById(R.id.share).performClick();
                Intent share = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertEquals(repost.getParcelableExtra(Intent.EXTRA_STREAM), share.getParcelableExtra(Intent.EXTRA_STREAM));
                videoShares++;
            }
        }
        // Exactly one of the three seeded statuses is a video, so exactly one share runs.
        assertEquals(1, videoShares);
    }

    @Test
    public void howToUseOpensFromTheSaver() throws Exception {
        AppCompatActivity saver = openSaver();
        saver.findViewById(R.id.wp_howtouse).performClick();
        Activity howTo = StartApp.start(shadowOf(saver).getNextStartedActivity());
        assertEquals(Wp_HowToUseAct.class, howTo.getClass());
        // The started screen must show the how_to_use_steps text somewhere in its view tree.
        assertTrue(StartApp.visibleTexts(howTo.getWindow().getDecorView()).contains(howTo.getString(R.string.how_to_use_steps)));
    }
}
