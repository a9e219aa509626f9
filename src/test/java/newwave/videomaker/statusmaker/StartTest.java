/*
 * Checks the first launch path: StandInServer runs around each test, launch() must show
 * SplashscreenActivity, and next() must then start Language_Selection once about 10 seconds of
 * looper time have passed.
 */
package newwave.videomaker.statusmaker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import newwave.videomaker.statusmaker.activity.Language_Selection;
import newwave.videomaker.statusmaker.activity.SplashscreenActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be up before launch creates the lazily loaded application.
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void freshStartGoesFromSplashToLanguageSelection() throws Exception {
        Activity splash = StartApp.launch();
        assertEquals(SplashscreenActivity.class, splash.getClass());
        assertEquals(Language_Selection.class, StartApp.next(splash).getClass());
    }
}
