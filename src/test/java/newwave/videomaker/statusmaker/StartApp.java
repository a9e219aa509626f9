/*
 * Launches the app under Robolectric the way the home screen would and steps it forward screen by
 * screen. The start() test brings up StandInServer, gets the launcher activity from launch(),
 * prints each screen's class and visible texts, and calls next() until a screen opens nothing
 * else; the server is stopped in finally even when a step throws. The other tests reuse launch,
 * next, start, idle and waitFor. Each of these helpers pairs short real sleeps, which give
 * background threads wall time, with main-looper idling in Robolectric's virtual time.
 */
package newwave.videomaker.statusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The start command (see README): starts the stand-in server, launches the app as Android would
 * (the application and the manifest's launcher activity) and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server comes up before launch because the lazily loaded application is created only
        // when launch first asks for it.
        StandInServer server = StandInServer.start();
        try {
            Activity screen = launch();
            while (screen != null) {
                System.out.println("== " + screen.getClass().getName());
                // Texts come out depth-first, each parent before its children.
                for (String text : visibleTexts(screen.getWindow().getDecorView())) {
                    System.out.println("   " + text);
                }
                // next returns null when the screen started nothing, which ends the loop.
                screen = next(screen);
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher activity of the manifest, as the home screen would. */
    public static Activity launch() throws Exception {
        // Every MediaPlayer data source gets a default MediaInfo, so any screen that prepares
        // media finds info for it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Under LazyApplication this first call creates the application.
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; lifecycle-process's moves ProcessLifecycleOwner.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process").close();
        // The manifest's MAIN/LAUNCHER activity, as the home screen would resolve it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Lets the screen run for a few seconds, then starts the screen it opened, if any. */
    public static Activity next(Activity screen) throws Exception {
        // 100 rounds of 20 ms real sleep and 100 ms of looper time: about 2 seconds of wall time
        // and 10 seconds of app time.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Takes the earliest started intent not yet taken; any later ones stay queued for further
        // calls.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Lets background threads run briefly, then the main looper for that long. */
    public static void idle(long millis) throws InterruptedException {
        // The 10 ms real sleep lets work posted from other threads reach the looper before it
        // idles.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles in steps of 100 ms until done holds; fails after 300 steps. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 checks, or about 30 seconds of looper time and 3 seconds of real sleep; the
        // first check runs before any idling.
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            idle(100);
        }
        // The latest toast usually carries the app's error text, so the failure message shows it.
        throw new AssertionError("timed out; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static Activity start(Intent intent) throws Exception {
        // The intent must name a component; a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) return texts;
        // Empty texts are skipped, so blank labels and empty fields do not appear.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
