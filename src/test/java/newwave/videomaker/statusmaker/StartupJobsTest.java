/*
 * Robolectric tests of start-up: config fetched from StandInServer, the splash route to language,
 * welcome, home or library, the drawer, the app-open ad and push notifications. Each test gets a
 * new server and application; setUp also resets the static AppOpenManager.showAdOnStart flag and,
 * by reflection, the process-wide ProcessLifecycleOwner, which would otherwise carry state between
 * tests. Preferences survive within a test, so a second StartApp.launch() behaves as a later run.
 * The helpers read started intents off the shadow activity queue and click list rows and ticks as
 * a user would.
 */
package newwave.videomaker.statusmaker;

import static newwave.videomaker.statusmaker.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newwave.videomaker.statusmaker.activity.Language_Selection;
import newwave.videomaker.statusmaker.activity.MainActivity;
import newwave.videomaker.statusmaker.activity.NV_AlbumdataActivity;
import newwave.videomaker.statusmaker.activity.NV_LibraryActivity;
import newwave.videomaker.statusmaker.activity.SplashscreenActivity;
import newwave.videomaker.statusmaker.activity.WelcomeActivity;
import newwave.videomaker.statusmaker.utils.ConfigKey;
import newwave.videomaker.statusmaker.utils.ConfigStore;
import standin.StandInServer;

/** Start-up jobs: launch, language, welcome, home, app-open ad, push messages. */
@RunWith(RobolectricTestRunner.class)
// The application is created at launch, after the server is up, as on a device with its servers.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartupJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // A test may leave the static flag false, so each test starts with it true.
        AppOpenManager.showAdOnStart = true;
        // One ProcessLifecycleOwner a process: each test's application gets a fresh one.
        Object owner = ProcessLifecycleOwner.get();
        set(owner, "mRegistry", new LifecycleRegistry((LifecycleOwner) owner));
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunFillsConfigStoreCreatesCacheAndAsksForLanguage() throws Exception {
        // The server answers config fetches with these values; the launch reads them into
        // ConfigStore.
        server.setConfig("kotlins_api", "api-1");
        server.setConfig("kotlins_key", "key-1");
        // Clearing the static cache proves this launch is the one that creates it.
        MyApplication.videoCache = null;
        assertEquals(Language_Selection.class, StartApp.next(StartApp.launch()).getClass());
        assertEquals("api-1", ConfigStore.get(ConfigKey.MYGST_API));
        assertEquals("key-1", ConfigStore.get(ConfigKey.MYGST_KEY));
        assertTrue(MyApplication.videoCache != null);
    }

    @Test
    public void laterFetchFillsOnlyEmptyKeysAndKeepsTheCache() throws Exception {
        server.setConfig("kotlins_api", "api-1");
        // Only the api value is served on this first run, so the key stays empty.
        MyApplication app = (MyApplication) StartApp.next(StartApp.launch()).getApplication();
        Object cache = MyApplication.videoCache;
        assertEquals("", ConfigStore.get(ConfigKey.MYGST_KEY));
        server.setConfig("kotlins_api", "api-2");
        server.setConfig("kotlins_key", "key-2");
        // A second fetch after both values change on the server.
        app.fetchRemoteConfig();
        // The fetch completes off the main thread; this polls up to 200 times, 10 ms apart, until
        // the key arrives.
        for (int i = 0; i < 200 && !"key-2".equals(ConfigStore.get(ConfigKey.MYGST_KEY)); i++) idle(10);
        assertEquals("key-2", ConfigStore.get(ConfigKey.MYGST_KEY));
        // The api value was already filled by the first run, so the second fetch keeps api-1.
        assertEquals("api-1", ConfigStore.get(ConfigKey.MYGST_API));
        assertSame(cache, MyApplication.videoCache);
    }

    @Test
    public void laterRunOpensMainWhenShowFirstPageIsYes() throws Exception {
        // With no showfirstpage value, as in the next test, a later run opens NV_LibraryActivity
        // instead.
        server.setConfig("showfirstpage", "Yes");
        assertEquals(MainActivity.class, laterRun().getClass());
    }

    @Test
    public void laterRunOpensLibraryOtherwise() throws Exception {
        assertEquals(NV_LibraryActivity.class, laterRun().getClass());
    }

    @Test
    public void offlineSplashGoesOnWithoutAnAd() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active default network, as on a device offline.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        // Makes the next interstitial load succeed, so the assert below can check that the ad
        // loaded while the splash still moved on.
        InterstitialAd.fillNextLoad();
        Activity splash = StartApp.launch();
        assertEquals(Language_Selection.class, StartApp.next(splash).getClass());
        assertTrue(((MyApplication) splash.getApplication()).isInterstitialLoaded());
    }

    @Test
    public void languageRowShowsOnlyItsTickSwitchesLocaleAndContinuesToWelcome() throws Exception {
        Activity screen = StartApp.next(StartApp.launch());
        // Rows 2 then 4: each click must hide the other ticks, so only tick 4 stays visible.
        screen.findViewById(R.id.rel2).performClick();
        screen.findViewById(R.id.rel4).performClick();
        assertEquals(Arrays.asList(4), visibleTicks(screen));
        // Row 4 selects "ta", both as the current locale and as the stored language.
        assertEquals("ta", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        SharedPreferences prefs = screen.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        assertEquals("ta", prefs.getString("language", ""));
        assertTrue(prefs.getBoolean("selectedlan", false));
        // On the first-run language screen, back does not close it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.continue1).performClick();
        assertEquals(WelcomeActivity.class, nextScreen(screen));
        // Continuing clears "isfirst", so the next launch is a later run.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("isfirst", true));
    }

    @Test
    public void languageFromLibraryShowsStoredTickContinuesAndGoesBack() throws Exception {
        Activity language = StartApp.next(StartApp.launch());
        language.findViewById(R.id.rel5).performClick();
        language.findViewById(R.id.continue1).performClick();
        // The second launch is a later run with no showfirstpage value, so it lands on the
        // library.
        Activity library = StartApp.next(StartApp.launch());
        library.findViewById(R.id.lang).performClick();
        // The library's lang button only starts the language screen, so it is built here from the
        // started intent.
        Activity again = StartApp.start(shadowOf(library).getNextStartedActivity());
        // The tick comes from the stored choice, row 5.
        assertEquals(Arrays.asList(5), visibleTicks(again));
        again.findViewById(R.id.continue1).performClick();
        assertEquals(NV_LibraryActivity.class, nextScreen(again));
        // Opened from the library, the language screen has a back button that closes it.
        again.findViewById(R.id.iv_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void welcomeContinuesByShowFirstPageOrClosesFromDrawer() throws Exception {
        // Lowercase "yes" still sends welcome on to MainActivity.
        server.setConfig("showfirstpage", "yes");
        Activity language = StartApp.next(StartApp.launch());
        language.findViewById(R.id.continue1).performClick();
        Activity welcome = StartApp.start(shadowOf(language).getNextStartedActivity());
        welcome.findViewById(R.id.welcome_continue).performClick();
        assertEquals(MainActivity.class, nextScreen(welcome));
        Activity library = StartApp.start(new Intent(welcome, NV_LibraryActivity.class));
        // Drawer row 4 opens the welcome screen; opened this way, continue closes it instead of
        // opening another screen.
        clickRow(library.findViewById(R.id.left_drawer), 4);
        Activity fromNav = StartApp.start(shadowOf(library).getNextStartedActivity());
        fromNav.findViewById(R.id.welcome_continue).performClick();
        assertTrue(fromNav.isFinishing());
    }

    @Test
    public void homeDrawerOpensAlbumLibraryAndShare() throws Exception {
        Activity home = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.home).performClick();
        // Each step advances the drawer's slide and idles 20 ms, 30 times, until it is fully open.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
            idle(20);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView rows = home.findViewById(R.id.left_drawer);
        clickRow(rows, 0);
        assertEquals(NV_AlbumdataActivity.class, nextScreen(home));
        clickRow(rows, 1);
        assertEquals(NV_LibraryActivity.class, nextScreen(home));
        // Row 2 starts no activity.
        clickRow(rows, 2);
        assertNull(shadowOf(home).getNextStartedActivity());
        clickRow(rows, 4);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getPackageName()));
    }

    @Test
    public void appOpenAdAskedForOnStartIsShownOnReturn() throws Exception {
        // The app-open ad request made at start will fill.
        AppOpenAd.fillNextLoad();
        ActivityController<SplashscreenActivity> screen = launchForeground();
        // Going to the background and back shows the ad loaded at start.
        returnToForeground(screen);
        // The shown ad is gone and the new request does not fill: nothing is left to skip.
        AppOpenManager.showAdOnStart = false;
        returnToForeground(screen);
        assertFalse(AppOpenManager.showAdOnStart);
        // The splash still goes on to Language_Selection.
        assertEquals(Language_Selection.class, StartApp.next(screen.get()).getClass());
    }

    @Test
    public void showAdOnStartFalseSkipsOneStartAndRearms() throws Exception {
        AppOpenAd.fillNextLoad();
        // The ad filled at start is still held when showAdOnStart is cleared.
        ActivityController<SplashscreenActivity> screen = launchForeground();
        AppOpenManager.showAdOnStart = false;
        // The skipped return sets the flag back to true.
        returnToForeground(screen);
        assertTrue(AppOpenManager.showAdOnStart);
        // The skipped ad is still held, so a second skip re-arms again.
        AppOpenManager.showAdOnStart = false;
        returnToForeground(screen);
        assertTrue(AppOpenManager.showAdOnStart);
    }

    @Test
    public void dataMessagePostsNotificationThatOpensSplash() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with no title or message posts no notification.
        deliver(new Intent().putExtra("from", "sender"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        deliver(new Intent().putExtra("title", "New songs").putExtra("message", "Ten new videos"));
        Notification notification = shadowOf(notifications).getNotification(0);
        // The notification uses the "my_channel_01" channel, carries the message title, and its
        // tap reopens SplashscreenActivity.
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("New songs", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashscreenActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** Runs the app once through the language choice, then starts it again; the screen the splash opens. */
    private static Activity laterRun() throws Exception {
        // The first launch lands on Language_Selection; continuing there stores the choice, so the
        // second launch is a later run.
        StartApp.next(StartApp.launch()).findViewById(R.id.continue1).performClick();
        return StartApp.next(StartApp.launch());
    }

    /** StartApp.launch, keeping the controller to move the app between background and foreground. */
    private static ActivityController<SplashscreenActivity> launchForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the lifecycle-process provider, as launch does, so ProcessLifecycleOwner watches
        // this activity.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Keeping the controller lets the test pause, stop, restart and resume the same activity.
        return Robolectric.buildActivity(SplashscreenActivity.class, intent).setup();
    }

    private static void returnToForeground(ActivityController<SplashscreenActivity> screen) throws Exception {
        screen.pause().stop();
        // One second lets ProcessLifecycleOwner's delayed pause and stop reach its observers, so
        // the return counts as a new start.
        idle(1000);
        // Restart and resume bring the app back to the foreground, where the app-open ad is
        // decided.
        screen.restart().resume();
        idle(10);
    }

    private static void deliver(Intent intent) {
        // The action the messaging service handles; startCommand delivers the intent with flags 0
        // and start id 1.
        intent.setAction("com.google.firebase.MESSAGING_EVENT");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static Class<?> nextScreen(Activity screen) throws Exception {
        // Pops the earliest started intent and turns its component into a class.
        return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void clickRow(ListView rows, int position) {
        // Builds the row's view from the adapter and clicks it, with the position also used as the
        // row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private static List<Integer> visibleTicks(Activity screen) {
        // Tick ids in row order, so entry i stands for row i + 1.
        int[] ids = {R.id.tick1, R.id.tick2, R.id.tick3, R.id.tick4, R.id.tick5, R.id.tick6, R.id.tick7,
                R.id.tick8, R.id.tick9, R.id.tick10, R.id.tick11, R.id.tick12, R.id.tick13};
        List<Integer> ticks = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (screen.findViewById(ids[i]).getVisibility() == View.VISIBLE) ticks.add(i + 1);
        }
        return ticks;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's exact class, so a renamed or inherited field
        // throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
