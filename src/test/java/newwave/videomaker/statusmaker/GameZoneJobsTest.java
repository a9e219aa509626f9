/*
 * Robolectric tests of the game zone. The screen shows a list of titled sections, each with its
 * own horizontal list of games, plus a More button per section. A tap opens a game link in a
 * custom tab, and there is an offline state. The sections are filled from static lists such as
 * AppUtils.actionGames, so the counts are exact numbers. One test checks that those lists do not
 * grow when the screen opens a second time in the same process.
 */
package newwave.videomaker.statusmaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import newwave.videomaker.statusmaker.activity.GameFragment;
import newwave.videomaker.statusmaker.activity.MoreFragment;
import newwave.videomaker.statusmaker.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GameZoneJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheSectionsWithTheirCounts() throws Exception {
        RecyclerView sections = openGameZone().findViewById(R.id.my_recycler_view);
        // Counts and titles are parallel arrays indexed by section position. For example, position
        // 3 is the action section with 28 games, the same 28 that the next two tests rely on.
        int[] counts = {5, 43, 41, 28, 5, 43, 28, 43, 5};
        int[] titles = {R.string.Mega_quiz, R.string.adventure, R.string.arcade, R.string.actiong,
                R.string.play_quiz, R.string.puzzle, R.string.sports, R.string.strategy, R.string.cric_quiz};
        // Nine rows in the outer list, one per section.
        assertEquals(9, sections.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            View row = row(sections, i);
            assertEquals(app.getString(titles[i]), ((TextView) row.findViewById(R.id.itemTitle)).getText().toString());
            // Each row's inner list has its own adapter, so its count is that section's size.
            assertEquals(counts[i], ((RecyclerView) row.findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void openingItTwiceKeeps28ActionGames() throws Exception {
        // The first open fills the static game lists. The second open must not append to them
        // again, or the action count would come out as 56 instead of 28.
        openGameZone();
        RecyclerView sections = openGameZone().findViewById(R.id.my_recycler_view);
        assertEquals(28, ((RecyclerView) row(sections, 3).findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());
    }

    @Test
    public void aGameTapOpensItsLinkInACustomTab() throws Exception {
        Activity zone = openGameZone();
        RecyclerView games = row(zone.findViewById(R.id.my_recycler_view), 3).findViewById(R.id.recycler_view_list);
        // The tap target is the item's image, not the whole row.
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemImage).performClick();
        Intent intent = shadowOf(zone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link opened is the first entry of AppUtils.actionGames, so row 3's inner list shows
        // that list in order.
        assertEquals(Uri.parse(AppUtils.actionGames.get(0).getGameLink()), intent.getData());
        // The session extra is present only on intents built by CustomTabsIntent, which tells this
        // apart from a plain view intent.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void moreForArcadeShowsThe41ArcadeGames() throws Exception {
        Activity zone = openGameZone();
        // Position 2 is the arcade section, and its More button starts MoreFragment through an
        // intent.
        row(zone.findViewById(R.id.my_recycler_view), 2).findViewById(R.id.btnMore).performClick();
        Intent intent = shadowOf(zone).getNextStartedActivity();
        assertEquals(MoreFragment.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the captured one is started here
        // explicitly.
        Activity more = StartApp.start(intent);
        assertEquals(app.getString(R.string.arcade), ((TextView) more.findViewById(R.id.txt)).getText().toString());
        // 41 matches the arcade count in the section test, so More shows the whole section.
        assertEquals(41, ((RecyclerView) more.findViewById(R.id.recycler_more)).getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsTheAnimationOnly() throws Exception {
        // With no active network set, the screen's check at start reports offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity zone = openGameZone();
        assertEquals(View.VISIBLE, zone.findViewById(R.id.animationView).getVisibility());
        // Offline, no adapter is set at all, so nothing is built and then hidden.
        assertNull(((RecyclerView) zone.findViewById(R.id.my_recycler_view)).getAdapter());
    }

    /** The library's game button sends a plain intent to GameFragment. */
    private Activity openGameZone() throws Exception {
        return StartApp.start(new Intent(app, GameFragment.class));
    }

    private static View row(RecyclerView list, int position) {
        // A row that is off screen has no view holder until it is scrolled to. Running the looper
        // for 100 ms lets that layout happen.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
