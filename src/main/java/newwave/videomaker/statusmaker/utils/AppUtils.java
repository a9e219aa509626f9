/*
 * Static helpers that the app's screens call directly: a dialog that shows a web page, text
 * capitalising, folder creation, network and installer checks, window and list setup, toasts,
 * sharing of media through send intents, and banner and interstitial ads. The class keeps its
 * shared state in static fields: a folder path fixed when the class loads, an ads switch, and six
 * category lists of game entries. loadGameItems fills those lists once and screens then read them.
 * Each of the three share methods clears AppOpenManager.showAdOnStart before it hands control to
 * another app. A failed share ends in a toast rather than an exception, except where noted at each
 * method.
 */
package newwave.videomaker.statusmaker.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import newwave.videomaker.statusmaker.AppOpenManager;
import newwave.videomaker.statusmaker.model.SingleItemModel;

/**
 * Every member is static, so callers use the class without an instance. The shared fields below
 * live for the whole process, and a change one screen makes to them is seen by every other screen.
 */
public class AppUtils {

    /**
     * Resolved once, when the class is first loaded, by joining the external storage root with a
     * fixed relative path. The field is final and File is immutable, so the path cannot change
     * while the process runs. createStatusFolder is what makes it exist on disk.
     */
    public static final File statusFolder = new File(Environment.getExternalStorageDirectory() + "/MVMaker/WhatsappStatus");
    /**
     * A boxed constant that loadBannerAd unboxes in its if-test. While it is true, every call to
     * that method builds and loads a banner. If it were false, that method would add no view and
     * send no request.
     */
    public static final Boolean adsEnabled = true;

    /**
     * Builds the dialog in the caller's activity. content becomes the title, link is loaded into a
     * new WebView that serves as the dialog body, and one Close button dismisses it. Nothing is
     * returned, so the caller keeps no handle on the dialog.
     */
    public static void showWebDialog(Activity activity, String link, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(content);
        // The WebView is created with the activity as its context, so it lives only as long as
        // that activity and the dialog that holds it.
        WebView webView = new WebView(activity);
        // The request for link is made here, before the client below is attached and before the
        // dialog is shown. Loading runs asynchronously, so the builder steps that follow do not
        // wait for the page.
        webView.loadUrl(link);
        webView.setWebViewClient(new WebViewClient() {
            // Each link the user follows is loaded back into the same WebView. Returning true
            // tells the WebView that this navigation has been handled, so pages stay inside the
            // dialog instead of being handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webView);
        // This negative button is the only button, and its listener only dismisses the dialog.
        // Back-press and touch-outside behaviour are left at the builder's defaults.
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // show() creates the AlertDialog from the builder and displays it in one step.
        builder.show();
    }

    /**
     * Rebuilds str run by run. Each maximal run of ASCII letters gets its first letter upper-cased
     * and the rest lower-cased. Every other character (digits, spaces, punctuation, accented
     * letters) is copied unchanged, and a trailing space is always appended. For example, "hello
     * WORLD-foo" becomes "Hello World-Foo ", and "abc1def" becomes "Abc1Def " because the digit
     * splits the run. An empty string yields a single space, and a null str throws from matcher().
     */
    public static String capitalizeWords(String str) {
        // appendReplacement and appendTail are called with this StringBuffer, which gathers the
        // output piece by piece.
        StringBuffer stringBuffer = new StringBuffer();
        // [a-z] with CASE_INSENSITIVE alone matches only ASCII letters, so "élan" is split at the
        // é and becomes "éLan ". group(1) is the first letter of the run and group(2) is the rest
        // of it, which may be empty: "a" turns into "A".
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(str);
        while (matcher.find()) matcher.appendReplacement(stringBuffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        // appendTail copies whatever follows the last match, such as trailing punctuation, before
        // the fixed space is added. Callers that need the original length must trim the result.
        return matcher.appendTail(stringBuffer).toString() + " ";
    }

    /**
     * Creates the status folder together with any missing parent directories, and does nothing if
     * it already exists.
     */
    public static void createStatusFolder() {
        if (!statusFolder.exists()) {
            // The boolean returned by mkdirs is ignored, so a failure to create the folder leaves
            // no sign at this point.
            statusFolder.mkdirs();
        }
    }

    /**
     * Six shared lists, one per game category. They start empty and loadGameItems fills them in
     * place. They are public and mutable, so anything that adds to them or clears them changes
     * what every later reader sees.
     */
    public static ArrayList<SingleItemModel> actionGames = new ArrayList<>();
    public static ArrayList<SingleItemModel> adventureGames = new ArrayList<>();
    public static ArrayList<SingleItemModel> arcadeGames = new ArrayList<>();
    public static ArrayList<SingleItemModel> puzzleGames = new ArrayList<>();
    public static ArrayList<SingleItemModel> sportsGames = new ArrayList<>();
    public static ArrayList<SingleItemModel> strategyGames = new ArrayList<>();

    /**
     * Only the first call fills the shared static lists; later calls leave them as they are. It
     * fills 28 action, 43 adventure, 41 arcade, 43 puzzle, 28 sports
     * and 43 strategy entries. In each entry the thumbnail URL and the game URL use the same id
     * path segment, and new entries must keep the two in step.
     */
    public static void loadGameItems() {
        // The once-only check looks at actionGames alone. If that list is cleared while the other
        // five still hold entries, the next call appends a second copy of every entry to those
        // five.
        if (!actionGames.isEmpty()) return;
        // Each entry is built from three strings in a fixed order: the category label shared by
        // the whole list, a thumb.png image URL, and a game page URL that carries an id query
        // parameter. Entries keep the order in which they are added, and readers of the list get
        // them in that order.
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/HkxQnLtmJe/thumb.png", "https://www.gamezop.com/g/HkxQnLtmJe?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/ry6bwfUt_Jg/thumb.png", "https://www.gamezop.com/g/ry6bwfUt_Jg?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/EJnzu1fb9g/thumb.png", "https://www.gamezop.com/g/EJnzu1fb9g?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/Sy64_WbU/thumb.png", "https://www.gamezop.com/g/Sy64_WbU?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/HJeM-LsQI8x/thumb.png", "https://www.gamezop.com/g/HJeM-LsQI8x?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/B1fSpMkP51m/thumb.png", "https://www.gamezop.com/g/B1fSpMkP51m?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/S1kGWUim8Ux/thumb.png", "https://www.gamezop.com/g/S1kGWUim8Ux?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/rJXlRtBWd4/thumb.png", "https://www.gamezop.com/g/rJXlRtBWd4?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/SJVxAtrW_N/thumb.png", "https://www.gamezop.com/g/SJVxAtrW_N?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/BJlMwGUY_yl/thumb.png", "https://www.gamezop.com/g/BJlMwGUY_yl?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/SyXuN7W1F/thumb.png", "https://www.gamezop.com/g/SyXuN7W1F?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/Hy0ZqIO_fA/thumb.png", "https://www.gamezop.com/g/Hy0ZqIO_fA?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/SJ8X6zyPcyX/thumb.png", "https://www.gamezop.com/g/SJ8X6zyPcyX?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/BJzGTMJv91Q/thumb.png", "https://www.gamezop.com/g/BJzGTMJv91Q?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/B1gBpzJwqJQ/thumb.png", "https://www.gamezop.com/g/B1gBpzJwqJQ?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/rkxMV8TI6Wg/thumb.png", "https://www.gamezop.com/g/rkxMV8TI6Wg?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/ry8RYrWu4/thumb.png", "https://www.gamezop.com/g/ry8RYrWu4?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/S14VrK8B/thumb.png", "https://www.gamezop.com/g/S14VrK8B?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/SJMB7qTb/thumb.png", "https://www.gamezop.com/g/SJMB7qTb?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/ryN9EGAQa/thumb.png", "https://www.gamezop.com/g/ryN9EGAQa?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/N1tgz_kzW5x/thumb.png", "https://www.gamezop.com/g/N1tgz_kzW5x?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/Hy2xAKHb_V/thumb.png", "https://www.gamezop.com/g/Hy2xAKHb_V?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/VJQzukG-qx/thumb.png", "https://www.gamezop.com/g/VJQzukG-qx?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/H1IEpMJP917/thumb.png", "https://www.gamezop.com/g/H1IEpMJP917?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/r1zCFBZdV/thumb.png", "https://www.gamezop.com/g/r1zCFBZdV?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/B1jZWUoXUIe/thumb.png", "https://www.gamezop.com/g/B1jZWUoXUIe?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/NJ8gGuyMZ5e/thumb.png", "https://www.gamezop.com/g/NJ8gGuyMZ5e?id=YOUR_GAMEZOP_ID"));
        actionGames.add(new SingleItemModel("Action", "https://static.gamezop.com/Skke0Kr-O4/thumb.png", "https://www.gamezop.com/g/Skke0Kr-O4?id=YOUR_GAMEZOP_ID"));

        // Adventure entries start here. Each list uses one label string for all of its entries, so
        // a new entry should copy the label of its neighbours exactly.
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BkXW1a__/thumb.png", "https://www.gamezop.com/g/BkXW1a__?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/B1Gbjphf_gZ/thumb.png", "https://www.gamezop.com/g/B1Gbjphf_gZ?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rkYbNLTIT-x/thumb.png", "https://www.gamezop.com/g/rkYbNLTIT-x?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rJ57aMJDcJm/thumb.png", "https://www.gamezop.com/g/rJ57aMJDcJm?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HJee0YHZ_E/thumb.png", "https://www.gamezop.com/g/HJee0YHZ_E?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/B1PMIp4XCe/thumb.png", "https://www.gamezop.com/g/B1PMIp4XCe?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SyMlRtBbON/thumb.png", "https://www.gamezop.com/g/SyMlRtBbON?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HkRMTzJDck7/thumb.png", "https://www.gamezop.com/g/HkRMTzJDck7?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rJDlAKHbdV/thumb.png", "https://www.gamezop.com/g/rJDlAKHbdV?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HkBWwMUFOye/thumb.png", "https://www.gamezop.com/g/HkBWwMUFOye?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HycgCtSWuE/thumb.png", "https://www.gamezop.com/g/HycgCtSWuE?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SysZvGUt_ye/thumb.png", "https://www.gamezop.com/g/SysZvGUt_ye?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rkXGK1_L/thumb.png", "https://www.gamezop.com/g/rkXGK1_L?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/B1bxAYHZO4/thumb.png", "https://www.gamezop.com/g/B1bxAYHZO4?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rJWyhp79RS/thumb.png", "https://www.gamezop.com/g/rJWyhp79RS?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rybx12amqCB/thumb.png", "https://www.gamezop.com/g/rybx12amqCB?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/Bk4ML6470x/thumb.png", "https://www.gamezop.com/g/Bk4ML6470x?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/r10-NLT86bx/thumb.png", "https://www.gamezop.com/g/r10-NLT86bx?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/ry3vtunu/thumb.png", "https://www.gamezop.com/g/ry3vtunu?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BJAqNMC7T/thumb.png", "https://www.gamezop.com/g/BJAqNMC7T?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/S1Clo6hMdeb/thumb.png", "https://www.gamezop.com/g/S1Clo6hMdeb?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SyQZs6nzueW/thumb.png", "https://www.gamezop.com/g/SyQZs6nzueW?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/41DxMOkGZ5g/thumb.png", "https://www.gamezop.com/g/41DxMOkGZ5g?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HJskh679Cr/thumb.png", "https://www.gamezop.com/g/HJskh679Cr?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BJrMI6E7Rl/thumb.png", "https://www.gamezop.com/g/BJrMI6E7Rl?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/VJOGOyGb9l/thumb.png", "https://www.gamezop.com/g/VJOGOyGb9l?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SJXVafJP51Q/thumb.png", "https://www.gamezop.com/g/SJXVafJP51Q?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HJD9VMRQa/thumb.png", "https://www.gamezop.com/g/HJD9VMRQa?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rJJMVIa8p-x/thumb.png", "https://www.gamezop.com/g/rJJMVIa8p-x?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BJ-ZsT2zOeZ/thumb.png", "https://www.gamezop.com/g/BJ-ZsT2zOeZ?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/B1JBaM1D9y7/thumb.png", "https://www.gamezop.com/g/B1JBaM1D9y7?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/S1gGrw64wY/thumb.png", "https://www.gamezop.com/g/S1gGrw64wY?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SkRWoanGOx/thumb.png", "https://www.gamezop.com/g/SkRWoanGOx?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/B1SmafkP5kQ/thumb.png", "https://www.gamezop.com/g/B1SmafkP5kQ?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/rkUcEM076/thumb.png", "https://www.gamezop.com/g/rkUcEM076?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SJz7-kTud/thumb.png", "https://www.gamezop.com/g/SJz7-kTud?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HyarrY8S/thumb.png", "https://www.gamezop.com/g/HyarrY8S?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BJ9ZE86I6Wg/thumb.png", "https://www.gamezop.com/g/BJ9ZE86I6Wg?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/HkO-wf8F_Jx/thumb.png", "https://www.gamezop.com/g/HkO-wf8F_Jx?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/BkemftJ_I/thumb.png", "https://www.gamezop.com/g/BkemftJ_I?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/Skz4pzkDqyX/thumb.png", "https://www.gamezop.com/g/Skz4pzkDqyX?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/SJ2OGpIn/thumb.png", "https://www.gamezop.com/g/SJ2OGpIn?id=YOUR_GAMEZOP_ID"));
        adventureGames.add(new SingleItemModel("Adventure", "https://static.gamezop.com/H1PJn6mqAr/thumb.png", "https://www.gamezop.com/g/H1PJn6mqAr?id=YOUR_GAMEZOP_ID"));

        // Arcade entries. Within this list, as in the others, entries differ only in the id path
        // segment; the host, file name and query part stay the same.
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ryTknTX5AS/thumb.png", "https://www.gamezop.com/g/ryTknTX5AS?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/HkE7nLFQkx/thumb.png", "https://www.gamezop.com/g/HkE7nLFQkx?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/E1szd1fW9e/thumb.png", "https://www.gamezop.com/g/E1szd1fW9e?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ByvOVQZkK/thumb.png", "https://www.gamezop.com/g/ByvOVQZkK?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SkQwnwnbK/thumb.png", "https://www.gamezop.com/g/SkQwnwnbK?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/HyV_Nm-kK/thumb.png", "https://www.gamezop.com/g/HyV_Nm-kK?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/rJWwrYIB/thumb.png", "https://www.gamezop.com/g/rJWwrYIB?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/HJ0eRFSWuV/thumb.png", "https://www.gamezop.com/g/HJ0eRFSWuV?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SyEQTzyw91X/thumb.png", "https://www.gamezop.com/g/SyEQTzyw91X?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/HJ-72IFXyg/thumb.png", "https://www.gamezop.com/g/HJ-72IFXyg?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/rklv3w2bt/thumb.png", "https://www.gamezop.com/g/rklv3w2bt?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/HJT46GkPcy7/thumb.png", "https://www.gamezop.com/g/HJT46GkPcy7?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/H16cNf0X6/thumb.png", "https://www.gamezop.com/g/H16cNf0X6?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SyFcNzAX6/thumb.png", "https://www.gamezop.com/g/SyFcNzAX6?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/B19EafJP9JX/thumb.png", "https://www.gamezop.com/g/B19EafJP9JX?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/BkxuV7ZkK/thumb.png", "https://www.gamezop.com/g/BkxuV7ZkK?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/N1sZfO1fWqg/thumb.png", "https://www.gamezop.com/g/N1sZfO1fWqg?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/S1VZ-LjQUUl/thumb.png", "https://www.gamezop.com/g/S1VZ-LjQUUl?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/NytfOJMW5e/thumb.png", "https://www.gamezop.com/g/NytfOJMW5e?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SJJl94z0m6/thumb.png", "https://www.gamezop.com/g/SJJl94z0m6?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/EJoezu1MWqg/thumb.png", "https://www.gamezop.com/g/EJoezu1MWqg?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ByGqEfCXa/thumb.png", "https://www.gamezop.com/g/ByGqEfCXa?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/4y6efOyf-5g/thumb.png", "https://www.gamezop.com/g/4y6efOyf-5g?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ryRWrDaNPF/thumb.png", "https://www.gamezop.com/g/ryRWrDaNPF?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/V1IZG_1f-qg/thumb.png", "https://www.gamezop.com/g/V1IZG_1f-qg?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ry55EG0mp/thumb.png", "https://www.gamezop.com/g/ry55EG0mp?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/ByRkh6XcAB/thumb.png", "https://www.gamezop.com/g/ByRkh6XcAB?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/NJ3xGOyfb5l/thumb.png", "https://www.gamezop.com/g/NJ3xGOyfb5l?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/Ske-CtBbdV/thumb.png", "https://www.gamezop.com/g/Ske-CtBbdV?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/NyVM_yG-qe/thumb.png", "https://www.gamezop.com/g/NyVM_yG-qe?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/NkxfOJM-qg/thumb.png", "https://www.gamezop.com/g/NkxfOJM-qg?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/H1be5Ef0Qp/thumb.png", "https://www.gamezop.com/g/H1be5Ef0Qp?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/BJL_Vm-yF/thumb.png", "https://www.gamezop.com/g/BJL_Vm-yF?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SyjAFr-dE/thumb.png", "https://www.gamezop.com/g/SyjAFr-dE?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/rkWfy2pXq0r/thumb.png", "https://www.gamezop.com/g/rkWfy2pXq0r?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/SJsqNMAmp/thumb.png", "https://www.gamezop.com/g/SJsqNMAmp?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/H1Tz6z1Dqym/thumb.png", "https://www.gamezop.com/g/H1Tz6z1Dqym?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/Sy6b98udz0/thumb.png", "https://www.gamezop.com/g/Sy6b98udz0?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/BJm9VfCmp/thumb.png", "https://www.gamezop.com/g/BJm9VfCmp?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/r1HAtSWO4/thumb.png", "https://www.gamezop.com/g/r1HAtSWO4?id=YOUR_GAMEZOP_ID"));
        arcadeGames.add(new SingleItemModel("Arcade", "https://static.gamezop.com/Hkww3v3-F/thumb.png", "https://www.gamezop.com/g/Hkww3v3-F?id=YOUR_GAMEZOP_ID"));

        // The puzzle list is labelled "Puzzle & Logic", which is longer than the field name. Code
        // that matches on labels must use this full string, not the list name.
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SJX7TGkDq1X/thumb.png", "https://www.gamezop.com/g/SJX7TGkDq1X?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/BJdZ-8iXULl/thumb.png", "https://www.gamezop.com/g/BJdZ-8iXULl?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/BkpeAKrW_E/thumb.png", "https://www.gamezop.com/g/BkpeAKrW_E?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/ByAWPfLYdJx/thumb.png", "https://www.gamezop.com/g/ByAWPfLYdJx?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/Hk2yhp7cCH/thumb.png", "https://www.gamezop.com/g/Hk2yhp7cCH?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SkyRBO1b/thumb.png", "https://www.gamezop.com/g/SkyRBO1b?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/Hk3bj6nMdgb/thumb.png", "https://www.gamezop.com/g/Hk3bj6nMdgb?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/Bk25EzR7T/thumb.png", "https://www.gamezop.com/g/Bk25EzR7T?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SJ3-ELT8p-x/thumb.png", "https://www.gamezop.com/g/SJ3-ELT8p-x?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/r1zG1h6m90H/thumb.png", "https://www.gamezop.com/g/r1zG1h6m90H?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/rJWX-kadu/thumb.png", "https://www.gamezop.com/g/rJWX-kadu?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/4ykgM_yzbcg/thumb.png", "https://www.gamezop.com/g/4ykgM_yzbcg?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/By5syVo5/thumb.png", "https://www.gamezop.com/g/By5syVo5?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/rJsWV8aIa-l/thumb.png", "https://www.gamezop.com/g/rJsWV8aIa-l?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/rk-Rtrb_V/thumb.png", "https://www.gamezop.com/g/rk-Rtrb_V?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/Sk728YXJx/thumb.png", "https://www.gamezop.com/g/Sk728YXJx?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/NyM_JGWcx/thumb.png", "https://www.gamezop.com/g/NyM_JGWcx?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/H1eGU64XRg/thumb.png", "https://www.gamezop.com/g/H1eGU64XRg?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/rkWemI2q/thumb.png", "https://www.gamezop.com/g/rkWemI2q?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/H1lZem8hq/thumb.png", "https://www.gamezop.com/g/H1lZem8hq?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SyJfiahGdlW/thumb.png", "https://www.gamezop.com/g/SyJfiahGdlW?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/HkxcskEs5/thumb.png", "https://www.gamezop.com/g/HkxcskEs5?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/41FZfdyG-5x/thumb.png", "https://www.gamezop.com/g/41FZfdyG-5x?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/B1MXhUFQke/thumb.png", "https://www.gamezop.com/g/B1MXhUFQke?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/S1Wrpf1v5ym/thumb.png", "https://www.gamezop.com/g/S1Wrpf1v5ym?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/r1Xm38FQkl/thumb.png", "https://www.gamezop.com/g/r1Xm38FQkl?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SJghvtd2_/thumb.png", "https://www.gamezop.com/g/SJghvtd2_?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/HkmMITNQ0l/thumb.png", "https://www.gamezop.com/g/HkmMITNQ0l?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/HyBw2v2-F/thumb.png", "https://www.gamezop.com/g/HyBw2v2-F?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/HJE-oa2z_l-/thumb.png", "https://www.gamezop.com/g/HJE-oa2z_l-?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/r1xZj62MOe-/thumb.png", "https://www.gamezop.com/g/r1xZj62MOe-?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SJgx126Qc0H/thumb.png", "https://www.gamezop.com/g/SJgx126Qc0H?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/BkqTS_1b/thumb.png", "https://www.gamezop.com/g/BkqTS_1b?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SyTeia3fOeZ/thumb.png", "https://www.gamezop.com/g/SyTeia3fOeZ?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SkRZZUoXI8g/thumb.png", "https://www.gamezop.com/g/SkRZZUoXI8g?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/HJXei0j/thumb.png", "https://www.gamezop.com/g/HJXei0j?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/r1K-J3TQ5Ar/thumb.png", "https://www.gamezop.com/g/r1K-J3TQ5Ar?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/rJsl0KSbuN/thumb.png", "https://www.gamezop.com/g/rJsl0KSbuN?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/Sy8y2aQ9CB/thumb.png", "https://www.gamezop.com/g/Sy8y2aQ9CB?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/BJsmaGJw91m/thumb.png", "https://www.gamezop.com/g/BJsmaGJw91m?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/S1JXaMJDqJX/thumb.png", "https://www.gamezop.com/g/S1JXaMJDqJX?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/B1SlRFrWuN/thumb.png", "https://www.gamezop.com/g/B1SlRFrWuN?id=YOUR_GAMEZOP_ID"));
        puzzleGames.add(new SingleItemModel("Puzzle & Logic", "https://static.gamezop.com/SyIZjp3GulZ/thumb.png", "https://www.gamezop.com/g/SyIZjp3GulZ?id=YOUR_GAMEZOP_ID"));

        // The sports list is labelled "Sports & Racing". Labels are passed explicitly to each
        // model and are not derived from the list the model is stored in.
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/r1z13aXqAB/thumb.png", "https://www.gamezop.com/g/r1z13aXqAB?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/Sk1Wyn6XqRH/thumb.png", "https://www.gamezop.com/g/Sk1Wyn6XqRH?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/HyIM86VXAe/thumb.png", "https://www.gamezop.com/g/HyIM86VXAe?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/S1_V6GyP5ym/thumb.png", "https://www.gamezop.com/g/S1_V6GyP5ym?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/BJuxCtrWdN/thumb.png", "https://www.gamezop.com/g/BJuxCtrWdN?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/BkdJhTX50B/thumb.png", "https://www.gamezop.com/g/BkdJhTX50B?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/BkzmafyPqJm/thumb.png", "https://www.gamezop.com/g/BkzmafyPqJm?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/HJP4afkvqJQ/thumb.png", "https://www.gamezop.com/g/HJP4afkvqJQ?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/HyCKrWd4/thumb.png", "https://www.gamezop.com/g/HyCKrWd4?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/r1ozpMkD5Jm/thumb.png", "https://www.gamezop.com/g/r1ozpMkD5Jm?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/S1A0FBWuE/thumb.png", "https://www.gamezop.com/g/S1A0FBWuE?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/Bk9ynTQqCB/thumb.png", "https://www.gamezop.com/g/Bk9ynTQqCB?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/EJaG_JfW9l/thumb.png", "https://www.gamezop.com/g/EJaG_JfW9l?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/4JcZiV3XWql/thumb.png", "https://www.gamezop.com/g/4JcZiV3XWql?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/BJIlCtBbdE/thumb.png", "https://www.gamezop.com/g/BJIlCtBbdE?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/B1H5NfCXa/thumb.png", "https://www.gamezop.com/g/B1H5NfCXa?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/rJiWkhaQ9CS/thumb.png", "https://www.gamezop.com/g/rJiWkhaQ9CS?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/BJ8Wb8j7ILx/thumb.png", "https://www.gamezop.com/g/BJ8Wb8j7ILx?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/S1JfKuB9nR/thumb.png", "https://www.gamezop.com/g/S1JfKuB9nR?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/HJY4pfJP9JQ/thumb.png", "https://www.gamezop.com/g/HJY4pfJP9JQ?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/rkwCYBZuV/thumb.png", "https://www.gamezop.com/g/rkwCYBZuV?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/B1hCYSbdN/thumb.png", "https://www.gamezop.com/g/B1hCYSbdN?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/4kZgf_1z-9l/thumb.png", "https://www.gamezop.com/g/4kZgf_1z-9l?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/SyO94GA7p/thumb.png", "https://www.gamezop.com/g/SyO94GA7p?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/SkJf58Ouf0/thumb.png", "https://www.gamezop.com/g/SkJf58Ouf0?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/SkkV6MJD51Q/thumb.png", "https://www.gamezop.com/g/SkkV6MJD51Q?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/SJXbW8smUUx/thumb.png", "https://www.gamezop.com/g/SJXbW8smUUx?id=YOUR_GAMEZOP_ID"));
        sportsGames.add(new SingleItemModel("Sports & Racing", "https://static.gamezop.com/HJKWbUj788l/thumb.png", "https://www.gamezop.com/g/HJKWbUj788l?id=YOUR_GAMEZOP_ID"));

        // Strategy is the last list filled. The guard above became true as soon as the first
        // action entry was added, so a run that threw partway would not be repeated: later calls
        // would still return early with the remaining lists short.
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkAXTzkD5kX/thumb.png", "https://www.gamezop.com/g/rkAXTzkD5kX?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/r1z-eQ8nq/thumb.png", "https://www.gamezop.com/g/r1z-eQ8nq?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/Bk7RYrZO4/thumb.png", "https://www.gamezop.com/g/Bk7RYrZO4?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SyN0KSWuV/thumb.png", "https://www.gamezop.com/g/SyN0KSWuV?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SklmW1ad_/thumb.png", "https://www.gamezop.com/g/SklmW1ad_?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SkGIa4X0l/thumb.png", "https://www.gamezop.com/g/SkGIa4X0l?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkb--Io78Ux/thumb.png", "https://www.gamezop.com/g/rkb--Io78Ux?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BJ9bvzIKdJl/thumb.png", "https://www.gamezop.com/g/BJ9bvzIKdJl?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1Hgyn6XqAS/thumb.png", "https://www.gamezop.com/g/H1Hgyn6XqAS?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/41rGO1Gbqe/thumb.png", "https://www.gamezop.com/g/41rGO1Gbqe?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rJyWCKHbON/thumb.png", "https://www.gamezop.com/g/rJyWCKHbON?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/HyKCFB-dV/thumb.png", "https://www.gamezop.com/g/HyKCFB-dV?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1TbVUa8aWe/thumb.png", "https://www.gamezop.com/g/H1TbVUa8aWe?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SkKlAYSbuE/thumb.png", "https://www.gamezop.com/g/SkKlAYSbuE?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1abja2M_eb/thumb.png", "https://www.gamezop.com/g/H1abja2M_eb?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/HyZMUTVQRe/thumb.png", "https://www.gamezop.com/g/HyZMUTVQRe?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SykGDfUKOkg/thumb.png", "https://www.gamezop.com/g/SykGDfUKOkg?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/Hkh7azyv9km/thumb.png", "https://www.gamezop.com/g/Hkh7azyv9km?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BJlg94zA76/thumb.png", "https://www.gamezop.com/g/BJlg94zA76?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkt7TzJv9k7/thumb.png", "https://www.gamezop.com/g/rkt7TzJv9k7?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BkuNQbJt/thumb.png", "https://www.gamezop.com/g/BkuNQbJt?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/S1-bxXI39/thumb.png", "https://www.gamezop.com/g/S1-bxXI39?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1WmafkP9JQ/thumb.png", "https://www.gamezop.com/g/H1WmafkP9JQ?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/Sy6RYB-u4/thumb.png", "https://www.gamezop.com/g/Sy6RYB-u4?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BydCYS-ON/thumb.png", "https://www.gamezop.com/g/BydCYS-ON?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H13-Z8sQILx/thumb.png", "https://www.gamezop.com/g/H13-Z8sQILx?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SJcRYSbu4/thumb.png", "https://www.gamezop.com/g/SJcRYSbu4?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1pbZUoXIUl/thumb.png", "https://www.gamezop.com/g/H1pbZUoXIUl?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkHuVQ-1K/thumb.png", "https://www.gamezop.com/g/rkHuVQ-1K?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BkEv3wn-t/thumb.png", "https://www.gamezop.com/g/BkEv3wn-t?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rJybo6nfdgb/thumb.png", "https://www.gamezop.com/g/rJybo6nfdgb?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/Bypb6MJvqJQ/thumb.png", "https://www.gamezop.com/g/Bypb6MJvqJQ?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/H1AN6fkwqJ7/thumb.png", "https://www.gamezop.com/g/H1AN6fkwqJ7?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkPlk2T7qAr/thumb.png", "https://www.gamezop.com/g/rkPlk2T7qAr?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rJu76zkD917/thumb.png", "https://www.gamezop.com/g/rJu76zkD917?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/B1MfIa4QCg/thumb.png", "https://www.gamezop.com/g/B1MfIa4QCg?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/rkmJ2aXcCS/thumb.png", "https://www.gamezop.com/g/rkmJ2aXcCS?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SyfxJ3a75Cr/thumb.png", "https://www.gamezop.com/g/SyfxJ3a75Cr?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/BkR-TMJP5kQ/thumb.png", "https://www.gamezop.com/g/BkR-TMJP5kQ?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/r1fl9VzRX6/thumb.png", "https://www.gamezop.com/g/r1fl9VzRX6?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/SkhljT2fdgb/thumb.png", "https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/HkSWia3f_g-/thumb.png", "https://www.gamezop.com/g/HkSWia3f_g-?id=YOUR_GAMEZOP_ID"));
        strategyGames.add(new SingleItemModel("Strategy", "https://static.gamezop.com/ByZ3DF_hd/thumb.png", "https://www.gamezop.com/g/ByZ3DF_hd?id=YOUR_GAMEZOP_ID"));
    }

    // Banner size fitted to the screen width in dp
    private static AdSize getAdSize(Activity activity) {
        // Reads the metrics of the activity's default display, which give the pixel width and
        // density that the calculation below needs.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Width in dp is pixels divided by density, truncated by the int cast. For example, a
        // 1080-pixel-wide screen at density 2.625 gives 411.43, which is passed as 411. The ad
        // library then picks an anchored adaptive banner size for that width in the orientation
        // current at the time of the call.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * Returns true only when there is an active network and it reports being connected. With no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        // This call needs the ACCESS_NETWORK_STATE permission. It reports the state of the link
        // only, not whether any particular server can be reached.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Makes the window draw its content under a transparent status bar: it changes how insets
     * reach the decor view's children, then colours the bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Drop the top inset so content is drawn behind the status bar
        decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
            // The decor view's own inset handling runs first with the full insets, so its default
            // behaviour still happens. Only the value returned afterwards is changed.
            WindowInsets insets = view.onApplyWindowInsets(windowInsets);
            // The returned insets keep left, right and bottom but report a top of 0. These are the
            // insets the decor view passes on to its children, so no child pads itself for the
            // status bar, while navigation-bar and side insets still apply.
            return insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0,
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        });
        // Asks for a fresh inset pass so the new listener runs now, rather than waiting for some
        // later layout change to trigger one.
        ViewCompat.requestApplyInsets(decorView);
        // The status bar colour is set to fully transparent, so whatever content lies under the
        // bar shows through.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
    }

    /**
     * Shows str as a short toast centred on screen with no x or y offset. The method returns at
     * once and does not wait for the toast to appear or disappear.
     */
    public static void showToast(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setupStaggeredGrid(RecyclerView recyclerView) {
        // Two spans in vertical orientation give two columns that scroll vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With this strategy the layout manager moves items between the two columns to close gaps
        // that open when item heights differ or items change, instead of leaving blank space.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        // Each call sets a new manager and animator on the given RecyclerView, replacing any
        // earlier ones. The adapter is left to the caller.
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Shares an image file through the system chooser, together with a text that ends in a store
     * link for this app. The file is first inserted into the device image store, and the URI
     * returned from that insert is what the receiving app gets, not the original path.
     */
    public static void shareImage(Context context, String mediaPath) {
        // Built at run time from this app's package name and preceded by a newline, so the link
        // lands on its own line below the share text.
        String storeLink = "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        try {
            // Cleared before any other step, even though the share may still fail after it. The
            // other two share methods also clear it first, and nothing in this class sets it back.
            AppOpenManager.showAdOnStart = false;
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message is the share_txt string resource followed directly by the store link
            // built above.
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_txt) + storeLink);
            // insertImage copies the file into the shared image store on every call, so sharing
            // the same file twice adds two gallery entries. A missing file throws, and a null
            // result makes Uri.parse throw. The catch below takes both cases and tells the user.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), mediaPath, "", null)));
            // A wildcard image type lets any app that accepts images appear in the chooser,
            // whatever the real format of the file.
            intent.setType("image/*");
            // createChooser always shows a picker, titled from the share_image_via resource, even
            // when only one app could handle the intent.
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception e) {
            // Every exception from insertion, URI parsing or launch ends here. The stack trace is
            // printed, a fixed message is toasted, and nothing is thrown to the caller.
            e.printStackTrace();
            showToast(context, "Unable to share this image.");
        }
    }

    /**
     * Sends one image or video file straight to one fixed target package, without a chooser. The
     * file path is turned into a content URI through FileProvider, and the receiving app is
     * granted read access to it.
     */
    public static void shareToWhatsapp(Context context, String filePath, boolean bVideo) {
        AppOpenManager.showAdOnStart = false;
        // The authority string must match a provider that this app declares, and the file must lie
        // under that provider's configured paths. Otherwise getUriForFile throws, and because this
        // call sits before the try, that exception reaches the caller.
        Uri uri = FileProvider.getUriForFile(context, "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", new File(filePath));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // setPackage restricts delivery to that one package. When that package is not installed,
        // no activity matches, startActivity throws, and the catch below turns that into a toast.
        intent.setPackage("com.whatsapp");
        // The text is the share string resource with the package name appended directly, with no
        // separator or link prefix added here.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share) + context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // bVideo alone decides the declared MIME type; the real format of the file is not checked.
        intent.setType(bVideo ? "video/*" : "image/*");
        // This flag lets the receiving app read the content URI. Without it the receiver cannot
        // open the shared file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Launched without a chooser, so the target package's own share screen opens directly.
            context.startActivity(intent);
        } catch (Exception unused) {
            showToast(context, "Whtasapp not installed.");
        }
    }

    /**
     * Shares a video through the chooser with no accompanying text. videoPath must already be a
     * URI string, because it is parsed as given rather than passed through FileProvider as in
     * shareToWhatsapp.
     */
    public static void shareVideo(Context context, String videoPath) {
        AppOpenManager.showAdOnStart = false;
        Uri uri = Uri.parse(videoPath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The fixed video/mp4 type is declared whatever the file really is, and the chooser lists
        // the apps that accept that type.
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant applies to the stream URI, letting the chosen app open it when it is a
        // content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(Intent.createChooser(intent, "Share Video using"));
        } catch (ActivityNotFoundException unused) {
            // Only a missing handler is caught here; any other exception from the launch reaches
            // the caller. The message uses a long toast at the default position, unlike showToast.
            Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new banner AdView, makes it the only child of bannerPlaceholder and starts loading
     * it, all on the caller's thread.
     */
    public static void loadBannerAd(Activity activity, FrameLayout bannerContainer, FrameLayout bannerPlaceholder) {
        if (adsEnabled) {
            AdView adView = new AdView(activity);
            // The ad unit id comes from the admob_banner string resource.
            adView.setAdUnitId(activity.getString(R.string.admob_banner));
            // Clearing the placeholder first means a repeated call replaces the earlier banner
            // instead of stacking a second one beside it.
            bannerPlaceholder.removeAllViews();
            bannerPlaceholder.addView(adView);
            // A default request with no extra settings.
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad size and unit id are both assigned before adView.loadAd receives the request.
            adView.setAdSize(getAdSize(activity));
            // Loading is asynchronous, so the method returns before any ad is shown. The view sits
            // in the placeholder from this point, whether or not a fill arrives.
            adView.loadAd(adRequest);
            // The listener is attached after loadAd. Each override only forwards to the
            // superclass, so a load, a failure or a close leaves the placeholder and its view
            // exactly as set up above.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    public static void showInterstitialAd(InterstitialAd interstitialAd, Activity activity) {
        // show() is called only when isLoaded() returns true. Otherwise this call does nothing.
        // interstitialAd must not be null.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Tells whether the installer that the system recorded for this app is one of the two package
     * names in the list.
     */
    public static boolean isInstalledFromPlayStore(Context context) {
        // A fresh list of the two names is built on each call, and contains then checks at most
        // two entries.
        List<String> asList = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // getInstallerPackageName returns null when the system has no installer recorded for the
        // package.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer returns false before the list is consulted. Otherwise the result
        // depends on an exact, case-sensitive string match against the two names.
        return installerPackageName != null && asList.contains(installerPackageName);
    }
}
