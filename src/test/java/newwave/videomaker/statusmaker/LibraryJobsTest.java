/*
 * Robolectric tests of the library screen. They cover the category strip and the two-column video
 * grid loaded from a server, paging on scroll, pull to refresh, the no-data view, the drawer rows
 * and bottom buttons, the rating dialog and the interstitial timing. Before each test, setUp
 * starts a fresh server from StandInServer, resets VideoSelection and showAdOnStart, and calls
 * StartApp.launch. The server is stopped after each test. Answers are handled after the action
 * that asked for them, so the tests poll with waitFor instead of asserting straight away. Private
 * fields such as the grid adapter's videos list and the screen's isLoading are read by reflection.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import newwave.videomaker.statusmaker.activity.GameFragment;
import newwave.videomaker.statusmaker.activity.Language_Selection;
import newwave.videomaker.statusmaker.activity.MainActivity;
import newwave.videomaker.statusmaker.activity.NV_AlbumdataActivity;
import newwave.videomaker.statusmaker.activity.NV_LibraryActivity;
import newwave.videomaker.statusmaker.activity.NV_VideoListActivity;
import newwave.videomaker.statusmaker.activity.NV_WhatsappActivity;
import newwave.videomaker.statusmaker.activity.WelcomeActivity;
import newwave.videomaker.statusmaker.model.VideoviewModel;
import newwave.videomaker.statusmaker.utils.VideoSelection;
import standin.StandInServer;

/** The library screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * Reassigned when a test stops the server and starts it again.
     */
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The selection is static, so a value left by an earlier test is cleared here.
        VideoSelection.selected = null;
        AppOpenManager.showAdOnStart = true;
        StartApp.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NV_LibraryActivity open() throws Exception {
        NV_LibraryActivity library = (NV_LibraryActivity) StartApp.start(new Intent(app, NV_LibraryActivity.class));
        // Both lists get their adapters only after their answers arrive, so this waits for both
        // before any test looks at them.
        waitFor(() -> videos(library).getAdapter() != null && categories(library).getAdapter() != null);
        return library;
    }

    private static RecyclerView videos(Activity a) {
        return a.findViewById(R.id.rv_all_videos);
    }

    private static RecyclerView categories(Activity a) {
        return a.findViewById(R.id.rv_all_category);
    }

    private static List<VideoviewModel> shown(Activity a) {
        // Reads the adapter's private videos list, which holds null entries where ad slots go.
        return ReflectionHelpers.getField(videos(a).getAdapter(), "videos");
    }

    /** Scrolls the list to a row and returns the row's view. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // A holder exists only after layout has run on the main thread, so this polls for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapCategory(Activity a, int position) throws InterruptedException {
        row(categories(a), position).performClick();
        // The progress bar is hidden once the category's answer is handled, whether the call
        // succeeded or failed, so this wait works on both paths.
        waitFor(() -> a.findViewById(R.id.ll_progressbar).getVisibility() == View.GONE);
    }

    @Test
    public void stripAndFirstPageComeFromTheServer() throws Exception {
        NV_LibraryActivity library = open();
        assertEquals(6, categories(library).getAdapter().getItemCount());
        assertEquals("Love", StartApp.visibleTexts(row(categories(library), 1)).get(0));
        // "Latest" has 4 videos: the grid holds them with the null (ad) slot before the second.
        List<VideoviewModel> list = shown(library);
        assertEquals(5, list.size());
        assertNull(list.get(1));
        assertEquals(0, videos(library).getAdapter().getItemViewType(1));
        assertEquals(2, ((StaggeredGridLayoutManager) videos(library).getLayoutManager()).getSpanCount());
        // the thumbnail arrives through Picasso
        ImageView thumb = row(videos(library), 0).findViewById(R.id.video_thumb);
        // The image loads in the background, so the drawable's class is polled until Picasso's
        // drawable is set on the view.
        waitFor(() -> thumb.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void titlesAreCleaned() throws Exception {
        RecyclerView grid = videos(open());
        List<String> titles = new ArrayList<>();
        // Positions 0, 2, 3 and 4 skip the null slot at 1.
        for (int i : new int[] {0, 2, 3, 4}) titles.add(StartApp.visibleTexts(row(grid, i).findViewById(R.id.video_name)).get(0));
        // naya_savera_1v, khushi_ke_pal, safar_boo_2, mitti_ki_khushboo
        assertEquals(List.of("Naya Savera ", "Khushi Ke Pal", "Safar", "Mitti Ki Khush"), titles);
    }

    @Test
    public void rowsBoundAgainShareOneClickSound() throws Exception {
        RecyclerView grid = videos(open());
        // The adapter's private mediaPlayer is captured before every row is bound again.
        MediaPlayer sound = ReflectionHelpers.getField(grid.getAdapter(), "mediaPlayer");
        // Rebinding every row must not give each row a new player. The same instance is still
        // there afterwards and plays on a tap.
        grid.getAdapter().notifyDataSetChanged();
        row(grid, 0).findViewById(R.id.video_thumb).performClick();
        assertSame(sound, ReflectionHelpers.getField(grid.getAdapter(), "mediaPlayer"));
        assertTrue(sound.isPlaying());
    }

    @Test
    public void categoryTapLoadsThatCategory() throws Exception {
        NV_LibraryActivity library = open();
        // Row 1 of the strip is Love.
        tapCategory(library, 1);
        // The screen's own click sound plays for a category tap, separately from the grid's sound.
        MediaPlayer click = ReflectionHelpers.getField(library, "clickSound");
        assertTrue(click.isPlaying());
        List<VideoviewModel> list = shown(library);
        // The grid now holds Love's first page, again with the null slot at 1.
        assertEquals(7, list.size());
        assertNull(list.get(1));
        // The adapter is told which category it is showing.
        assertEquals("Love", ReflectionHelpers.getField(videos(library).getAdapter(), "category"));
        // Love is a premium category: positions 2 and 4 carry the badge, 3 does not.
        RecyclerView grid = videos(library);
        assertEquals(View.VISIBLE, row(grid, 2).findViewById(R.id.premium_anim).getVisibility());
        assertEquals(View.GONE, row(grid, 3).findViewById(R.id.premium_anim).getVisibility());
    }

    @Test
    public void scrollLoadsNextPageAndRefreshReloadsFirst() throws Exception {
        NV_LibraryActivity library = open();
        tapCategory(library, 1);
        RecyclerView grid = videos(library);
        // A large scroll reaches the bottom of the grid and asks for the next page.
        grid.scrollBy(0, 100000);
        // The second page brings the count from 7 to 9.
        waitFor(() -> grid.getAdapter().getItemCount() == 9);
        SwipeRefreshLayout swipe = library.findViewById(R.id.swiperefreshLayout);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Refresh sets a new adapter, so the wait is for the adapter object to change.
        waitFor(() -> grid.getAdapter() != before);
        // Only the first page is back: 7 rows, not 9.
        assertEquals(7, grid.getAdapter().getItemCount());
    }

    @Test
    public void failedNextPageIsAskedAgainOnTheNextScroll() throws Exception {
        NV_LibraryActivity library = open();
        tapCategory(library, 1);
        RecyclerView grid = videos(library);
        String base = server.base();
        server.stop();
        // The old address goes into the standin.server property before the restart, so the next
        // start can come back at the address the app already holds.
        System.setProperty("standin.server", base);
        grid.scrollBy(0, 100000);
        // isLoading must drop back to false after the failed call. A later scroll asks for the
        // page again only once it is false.
        waitFor(() -> !(boolean) ReflectionHelpers.getField(library, "isLoading"));
        server = StandInServer.start();
        // Scrolling up and down again fires the scroll check anew, and the retried page brings the
        // count to 9.
        grid.scrollBy(0, -100000);
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 9);
    }

    @Test
    public void emptyOrFailedAnswerShowsNoDataView() throws Exception {
        NV_LibraryActivity library = open();
        View noData = library.findViewById(R.id.ll_no_data_available);
        // Category 5 answers with no videos, so the grid is hidden and the no-data view is shown.
        tapCategory(library, 5);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, videos(library).getVisibility());
        // A category that has videos hides the no-data view again, so it does not stay up once
        // shown.
        tapCategory(library, 1);
        assertEquals(View.GONE, noData.getVisibility());
        // the server goes away: the failed call shows the no-data view too
        String base = server.base();
        server.stop();
        System.setProperty("standin.server", base);
        tapCategory(library, 2);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void offlineAtStartShowsLoadingAndAsksNothing() throws Exception {
        // Set offline before the screen starts, so it never sends a request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity library = StartApp.start(new Intent(app, NV_LibraryActivity.class));
        // Runs the looper 30 times over about 300 ms, so any late work has a chance to show up
        // before the checks.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, library.findViewById(R.id.animationView).getVisibility());
        assertNull(categories(library).getAdapter());
        assertNull(videos(library).getAdapter());
    }

    private static Intent drawerRow(Activity a, int row) {
        ListView drawer = a.findViewById(R.id.left_drawer);
        // performItemClick with a null view calls the drawer's item listener for that position
        // directly.
        drawer.performItemClick(null, row, row);
        return shadowOf(a).getNextStartedActivity();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the screen an intent names and returns its class. */
    private static Class<?> opened(Intent intent) throws Exception {
        return StartApp.start(intent).getClass();
    }

    @Test
    public void drawerRowsAndButtonsOpenTheirScreens() throws Exception {
        NV_LibraryActivity library = open();
        // Drawer positions map to destinations: 0 the album, 1 MainActivity, 2
        // NV_WhatsappActivity, 3 language, 4 WelcomeActivity, 5 the rating dialog, 6 share, 7 the
        // privacy dialog.
        assertEquals(NV_AlbumdataActivity.class, opened(drawerRow(library, 0)));
        assertEquals(MainActivity.class, opened(drawerRow(library, 1)));
        assertEquals(NV_WhatsappActivity.class, opened(drawerRow(library, 2)));
        Intent language = drawerRow(library, 3);
        assertEquals(Language_Selection.class, opened(language));
        // Both ways to the language screen, this row and the lang button, set fromLay.
        assertTrue(language.getBooleanExtra("fromLay", false));
        Intent howTo = drawerRow(library, 4);
        assertEquals(WelcomeActivity.class, opened(howTo));
        // With fromNav set, WelcomeActivity only closes when Continue is pressed.
        assertTrue(howTo.getBooleanExtra("fromNav", false));
        Intent share = drawerRow(library, 6);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        // Row 7 starts no screen. It shows a dialog that carries the policy text.
        drawerRow(library, 7);
        assertTrue(StartApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Privacy Policy"));

        Intent langButton = click(library, R.id.lang);
        assertEquals(Language_Selection.class, opened(langButton));
        assertTrue(langButton.getBooleanExtra("fromLay", false));
        assertEquals(GameFragment.class, opened(click(library, R.id.gamezopbtn)));
        assertEquals(MainActivity3.class, opened(click(library, R.id.wall_btn)));
        assertEquals(MainActivity.class, opened(click(library, R.id.ll_library)));
        assertEquals(MainActivity.class, opened(click(library, R.id.ll_home)));
        // After the library and home buttons, the library screen is finishing as well as starting
        // MainActivity.
        assertTrue(library.isFinishing());

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the wall_btn button starts nothing and only shows a toast.
        assertNull(click(library, R.id.wall_btn));
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }

    private static Intent rate(Activity a, float stars) {
        // Row 5 opens the rating dialog inside the library screen rather than starting RateMe.
        drawerRow(a, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.dialog_rating_button_positive).performClick();
        // Every outcome closes the dialog.
        assertFalse(dialog.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rateDialogHasThreeOutcomes() throws Exception {
        NV_LibraryActivity library = open();
        // Zero stars: no screen is started and a prompt toast is shown.
        assertNull(rate(library, 0));
        assertEquals("Please give us your valuble feedback", ShadowToast.getTextOfLatestToast());
        // The store opens for 4.5 stars but not for 4, so the cut-off lies above 4.
        assertNull(rate(library, 4));
        assertEquals("Thanks for your valuable feedback.We will look into this.", ShadowToast.getTextOfLatestToast());
        // Set again so the next check shows that the store path itself clears the flag.
        AppOpenManager.showAdOnStart = true;
        Intent store = rate(library, 4.5f);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(AppOpenManager.showAdOnStart);
    }

    @Test
    public void videoTapOpensTheVideoList() throws Exception {
        NV_LibraryActivity library = open();
        // Position 2 is the second video, the first one after the null slot at 1.
        ImageView thumb = row(videos(library), 2).findViewById(R.id.video_thumb);
        thumb.performClick();
        Intent intent = shadowOf(library).getNextStartedActivity();
        // The tapped item is stored in VideoSelection.selected as the same object, not a copy.
        assertSame(shown(library).get(2), VideoSelection.selected);
        // The whole shown list of 5, null slot included, travels as mdata. The position is passed
        // as 2, unchanged by the null slot.
        assertEquals(5, ((List<?>) intent.getSerializableExtra("mdata")).size());
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("Latest", intent.getStringExtra("cate_name"));
        // The default here is true, so the check proves the extra is present and set to false.
        assertFalse(intent.getBooleanExtra("fromMpage", true));
        assertEquals(NV_VideoListActivity.class, opened(intent));

        // Offline, the same tap starts nothing and shows a toast instead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        thumb.performClick();
        assertNull(shadowOf(library).getNextStartedActivity());
        assertEquals("Please Connect to Internet.", ShadowToast.getTextOfLatestToast());
    }

    private static InterstitialAd interstitial(Activity a) {
        return ReflectionHelpers.getField(a, "interstitialAd");
    }

    @Test
    public void everyFifthCategoryTapShowsTheInterstitial() throws Exception {
        // The next ad load succeeds, so the screen starts with a loaded interstitial.
        InterstitialAd.fillNextLoad();
        NV_LibraryActivity library = open();
        InterstitialAd ad = interstitial(library);
        assertTrue(ad.isLoaded());
        // Four taps, alternating rows 1 and 2, leave the ad unshown: it is the same object and
        // still loaded.
        for (int i = 0; i < 4; i++) tapCategory(library, 1 + i % 2);
        assertSame(ad, interstitial(library));
        assertTrue(ad.isLoaded());
        // The fifth tap shows the ad, so the old one is used up and a new one replaces it.
        tapCategory(library, 1);
        assertFalse(ad.isLoaded());
        assertNotSame(ad, interstitial(library));
        // The default in this check is true, so isAdshown must actually be stored as false in the
        // default preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAdshown", true));
    }

    @Test
    public void drawerNavigationShowsTheInterstitialOnCountsOneAndThree() throws Exception {
        InterstitialAd.fillNextLoad();
        NV_LibraryActivity library = open();
        // One entry per drawer tap, true when that tap used up the ad.
        boolean[] shownAt = new boolean[5];
        for (int tap = 0; tap < 5; tap++) {
            InterstitialAd ad = interstitial(library);
            // Makes the next load succeed, so a replacement ad is ready if this tap shows the
            // current one.
            InterstitialAd.fillNextLoad();
            // tap % 4 picks rows 0 to 3 and then row 0 again, and each of these rows starts a
            // screen.
            drawerRow(library, tap % 4);
            // Done once a new loaded ad has replaced the old one, or at once if the old ad was
            // kept.
            waitFor(() -> interstitial(library).isLoaded() || interstitial(library) == ad);
            // An ad that has been shown no longer reports itself as loaded.
            shownAt[tap] = !ad.isLoaded();
        }
        // counts 1, 2, 3, 4 (reset to 0), then 1 again
        assertTrue(shownAt[0]);
        assertFalse(shownAt[1]);
        assertTrue(shownAt[2]);
        assertFalse(shownAt[3]);
        assertTrue(shownAt[4]);
    }
}
