/*
 * Plays one category's videos as a vertical list that snaps to a single row at a time. The intent
 * supplies the list, which may contain null ad rows, the category name and the starting index. A
 * single SimpleExoPlayer is moved between rows by playVisibleRow, which runs after the first
 * layout and whenever scrolling comes to rest; onPause, onResume and onDestroy pause, resume and
 * release that player. Row actions arrive through onItemClick. Locks come from unlockKey and the
 * "adpreference" file, and the rewarded unlock writes the key back to that file. Downloads and
 * shares go through fetch, which copies the video on a background thread before handing over the
 * file.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.MyApplication;
import newwave.videomaker.statusmaker.adapter.VideoListAdapter;
import newwave.videomaker.statusmaker.model.VideoviewModel;
import newwave.videomaker.statusmaker.utils.AppInitializer;
import newwave.videomaker.statusmaker.utils.AppUtils;
import newwave.videomaker.statusmaker.utils.VideoSelection;

/**
 * Full-screen list of a category's videos, one per page, opened at the tapped one. The video on
 * screen plays; each row offers download, share, the photo step and, on a locked row, an unlock
 * through a rewarded interstitial.
 */
public class NV_VideoListActivity extends AppCompatActivity implements VideoListAdapter.ItemClickListener {

    /**
     * Category of the list on screen. VideoListAdapter reads it on every bind for the badges.
     */
    public static String categoryName = "";

    /**
     * The categories whose rows 2, 4, 7 and 8 are locked, and the "adpreference" key prefix that
     * VideoListAdapter reads for each.
     */
    private static final String[][] LOCKED_CATEGORIES = {
            {"Telugu", "te"}, {"Anniversery", "an"}, {"Love", "lo"}, {"Friendship", "fr"},
            {"Birthday", "bi"}, {"Lyrical", "ly"}, {"Magical", "mag"}, {"English", "en"},
            {"Hindi", "hi"}, {"Marathi", "ma"}, {"Punjabi", "pu"}, {"Gujarati", "gu"},
            {"Devotional", "de"}};
    /**
     * The same message is used for a locked action and for an unlock ad that failed to load.
     */
    private static final String LOCKED_TOAST = "This video is locked and no ad is available to unlock it now. Please try again later.";

    /**
     * Null entries mark ad rows; they have no video and stop playback.
     */
    private ArrayList<VideoviewModel> videos;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SimpleExoPlayer player;
    /**
     * The row view the player currently renders into. It is detached before another row takes the
     * player.
     */
    private PlayerView currentPlayerView;
    /**
     * Starts at NO_POSITION, so the first call to playVisibleRow always attaches the player.
     */
    private int playingPosition = RecyclerView.NO_POSITION;
    private InterstitialAd interstitialAd;
    /**
     * Set only once the ad has actually been shown, so a close without a show unlocks nothing.
     */
    private boolean unlockAdShown;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the adapter binds a row.
        String category = getIntent().getStringExtra("cate_name");
        // A missing extra becomes an empty string, which matches no locked category, so no row is
        // locked.
        categoryName = category != null ? category : "";
        videos = (ArrayList<VideoviewModel>) getIntent().getSerializableExtra("mdata");
        int position = getIntent().getIntExtra("position", 0);

        setContentView(R.layout.activity_video_list);
        player = new SimpleExoPlayer.Builder(this).build();

        recyclerView = findViewById(R.id.rv_video_pages);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes every fling settle on exactly one full-screen row.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new VideoListAdapter(this, videos, this));
        recyclerView.scrollToPosition(position);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The player is moved only once scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleRow();
                }
            }
        });
        // Posting defers the first call until after layout, because before that
        // findViewHolderForAdapterPosition returns null.
        recyclerView.post(this::playVisibleRow);
    }

    /**
     * Moves the player to the row the list has settled on and plays its video; an ad row stops it.
     */
    private void playVisibleRow() {
        // The first fully visible row is preferred; if none is fully visible, the first partly
        // visible one is used.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // A small drag that settles back on the same row does not restart the video. A missing
        // holder returns without recording the position, so a later idle state retries.
        if (position == playingPosition || holder == null) {
            return;
        }
        playingPosition = position;
        if (currentPlayerView != null) {
            currentPlayerView.setPlayer(null);
            currentPlayerView = null;
        }
        // On an ad row the player is paused but keeps its previous media.
        if (videos.get(position) == null) {
            player.setPlayWhenReady(false);
            return;
        }
        currentPlayerView = holder.itemView.findViewById(R.id.player_view);
        currentPlayerView.setPlayer(player);
        // Requests go through MyApplication.videoCache, which must already be set up, and the app
        // name is sent as the HTTP user agent.
        CacheDataSourceFactory dataSourceFactory = new CacheDataSourceFactory(MyApplication.videoCache,
                new DefaultHttpDataSourceFactory(getString(R.string.app_name)));
        // prepare replaces the previous media, so each row's video starts from the beginning.
        player.prepare(new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videos.get(position).getVideo_link())));
        player.setPlayWhenReady(true);
    }

    @Override
    public void onItemClick(int position, VideoviewModel data, View v) {
        switch (v.getId()) {
            case R.id.download:
                if (isLocked(position)) {
                    Toast.makeText(this, LOCKED_TOAST, Toast.LENGTH_SHORT).show();
                } else {
                    download(data);
                }
                break;
            case R.id.share:
                if (isLocked(position)) {
                    Toast.makeText(this, LOCKED_TOAST, Toast.LENGTH_SHORT).show();
                } else {
                    // The copy lands in the cache directory and is shared through the FileProvider
                    // whose authority is the package name plus ".provider".
                    fetch(data, getCacheDir(), file -> AppUtils.shareVideo(this,
                            FileProvider.getUriForFile(this, getPackageName() + ".provider", file).toString()));
                }
                break;
            case R.id.side_menu:
                if (isLocked(position)) {
                    Toast.makeText(this, LOCKED_TOAST, Toast.LENGTH_SHORT).show();
                } else {
                    // The editor reads VideoSelection.selected in its onCreate, so it must be set
                    // before the start.
                    VideoSelection.selected = data;
                    startActivity(new Intent(this, NV_VideoEditorActivity.class));
                }
                break;
            case R.id.premium_anim1:
                unlockWithAd(position, v);
                break;
        }
    }

    /**
     * The unlock key VideoListAdapter reads for this row, or null when the row is never locked.
     */
    private static String unlockKey(int position) {
        // Only rows 2, 4, 7 and 8 can be locked. For example, category "love" at position 7 gives
        // "lo7", while position 3 gives null.
        if (position != 2 && position != 4 && position != 7 && position != 8) {
            return null;
        }
        for (String[] category : LOCKED_CATEGORIES) {
            // The match ignores case, so "LOVE" and "Love" share the same keys.
            if (category[0].equalsIgnoreCase(categoryName)) {
                return category[1] + position;
            }
        }
        return null;
    }

    private boolean isLocked(int position) {
        String key = unlockKey(position);
        // A key that was never written reads as false, so a lockable row stays locked until its
        // unlock has been stored.
        return key != null && !getSharedPreferences("adpreference", MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Loads an interstitial; only when one loaded was shown and then closed is the row unlocked.
     */
    private void unlockWithAd(int position, View badge) {
        String key = unlockKey(position);
        if (key == null) {
            return;
        }
        // The flag is reset so a close left over from an earlier ad cannot unlock this row.
        unlockAdShown = false;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_init));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only from this callback, so a failed load never reaches
                // onAdClosed with the flag set.
                if (interstitialAd.isLoaded()) {
                    unlockAdShown = true;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                if (unlockAdShown) {
                    unlockAdShown = false;
                    // The unlock is saved under the row's key, which isLocked and VideoListAdapter
                    // read; apply writes it in the background.
                    getSharedPreferences("adpreference", MODE_PRIVATE).edit().putBoolean(key, true).apply();
                    // badge is the tapped lock view, hidden at once so the row looks unlocked
                    // without a rebind.
                    badge.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // After a failed load the key is not written, so the row stays locked and the user
                // can tap again.
                Toast.makeText(NV_VideoListActivity.this, LOCKED_TOAST, Toast.LENGTH_SHORT).show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fetches the video into the album folder, then opens the saved video.
     */
    private void download(VideoviewModel data) {
        new AppInitializer(this).initialize();
        fetch(data, new File(getDataDir(), getString(R.string.app_name)), target -> startActivity(
                new Intent(this, NV_SaveVideoFileActivity.class).putExtra("videourl", target.getAbsolutePath())));
    }

    /**
     * Fetches the video into the folder under a name from its title, then hands the file on. A
     * failed fetch toasts and leaves no file.
     */
    private void fetch(VideoviewModel data, File folder, Consumer<File> then) {
        // Characters outside letters, digits, underscore, space and hyphen become underscores;
        // "Love Song: Part/2" becomes "Love Song_ Part_2". Titles that differ only in such
        // characters map to the same file.
        String baseName = data.getTitle().trim().replaceAll("[^A-Za-z0-9_ -]", "_");
        File target = new File(folder, baseName + ".mp4");
        // Bytes go to a ".part" file that is renamed only when complete, so an interrupted
        // download never leaves a truncated ".mp4" under the final name.
        File partial = new File(folder, baseName + ".part");
        Toast.makeText(this, "Downloading...", Toast.LENGTH_SHORT).show();
        // The copy runs on its own thread because Android forbids network access on the main
        // thread.
        new Thread(() -> {
            boolean saved = false;
            try (InputStream in = new URL(data.getVideo_link()).openStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                saved = true;
            } catch (IOException e) {
                // a missing or broken link: the partial file is removed below
            }
            // The rename happens only after a complete copy; if the copy or the rename fails, the
            // partial file is deleted.
            boolean done = saved && partial.renameTo(target);
            if (!done) {
                partial.delete();
            }
            // The toast and the handoff run on the UI thread, since they touch views and start
            // activities.
            runOnUiThread(() -> {
                if (done) {
                    then.accept(target);
                } else {
                    Toast.makeText(this, "Download failed. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the player's media, so onResume can continue from the same point.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is no resume on an ad row or before the first row is attached, because no player
        // view is set then.
        if (currentPlayerView != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here and is not used again after this call.
        player.release();
    }
}
