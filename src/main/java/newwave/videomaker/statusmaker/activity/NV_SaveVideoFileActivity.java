/*
 * Plays a just-saved video on loop and offers sharing and rating prompts. onCreate applies the
 * locale, inflates the layout, binds the views, increments a launch counter in "myPrefs" and
 * schedules a review-or-rate decision for 5 seconds later. It then reads the "videourl" extra,
 * which setupVideoPlayer and every share button depend on, so that read has to stay ahead of
 * setupVideoPlayer. Each of the four share buttons sets AppOpenManager.showAdOnStart to false and
 * sends an ACTION_SEND intent carrying a FileProvider content URI for that file. onPause and
 * onResume pause and restart playback, and onDestroy releases the click sound.
 */
package newwave.videomaker.statusmaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.Locale;

import newwave.videomaker.statusmaker.AppOpenManager;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class NV_SaveVideoFileActivity extends AppCompatActivity {
    SharedPreferences appPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * inApp records whether the in-app review flow has already been requested. isRated is set when
     * the prompt at count 12 is shown. Both are read once in onCreate, so later writes do not
     * change them for this instance.
     */
    Boolean inApp, isRated;
    /**
     * Holds the "count" value as it was before this visit's increment. It defaults to 1, so the
     * first visit reads 1 and stores 2.
     */
    int launchCount;
    private Activity activity;
    ImageView backButton, instaButton, playPauseButton;
    VideoView videoView;
    /**
     * Holds the file path from the "videourl" extra. It stays empty when the starting intent
     * carries no extras.
     */
    private String videoUrl = "";
    RelativeLayout playingStatus;
    LinearLayout whatsappButton, facebookButton, moreButton;
    MediaPlayer clickSound;
    private FrameLayout adContainer,adLoadContainer;
    private boolean useSavedLanguage;
    private SharedPreferences languagePrefs;
    String deviceLanguage,savedLanguage="";
    AppRatePrefs appRatePrefs;

    /**
     * Loading is attempted only when getIntent() is non-null. Any exception from setVideoURI or
     * start is printed and dropped, which leaves the player idle. This method must run after
     * videoUrl has been read in onCreate.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupVideoPlayer() {
        if (getIntent() != null) {
            try {
                videoView.setVideoURI(Uri.parse(videoUrl));
                playingStatus.setVisibility(View.GONE);
                videoView.requestFocus();
                videoView.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restarting on completion makes the video loop indefinitely.
        videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
        // A touch toggles between pause and play. Returning false leaves the event unconsumed.
        // After resuming, the status overlay hides 2000 ms later unless paused again meanwhile.
        videoView.setOnTouchListener((view, motionEvent) -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playingStatus.setVisibility(View.VISIBLE);
                // icon shown while paused
                playPauseButton.setImageResource(2131231040);
                return false;
            } else {
                // icon shown while playing
                playPauseButton.setImageResource(2131231037);
                videoView.start();
                new Handler(Looper.getMainLooper()).postDelayed(() -> playingStatus.setVisibility(videoView.isPlaying() ? View.GONE : View.VISIBLE), 2000L);
                return false;
            }
        });
    }

    /**
     * Builds a locale from the lowercased code and writes it into the shared Resources
     * configuration. onCreate calls it before setContentView so the inflated layout uses that
     * locale. Below API 17 the locale field is set directly.
     */
    private void setAppLanguage(String language) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(language.toLowerCase()));
        } else {
            configuration.locale = new Locale(language.toLowerCase());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Writes inApp=true with a synchronous commit before asking for a review. From then on, the
     * delayed check in later visits takes the rate-screen path. Review info arrives
     * asynchronously, and the review flow is launched over this activity only if that request
     * succeeds. Failures and completion of either task are ignored.
     */
    public void requestReview() {
        prefsEditor.putBoolean("inApp", true);
        prefsEditor.commit();
        final ReviewManager manager = ReviewManagerFactory.create(getApplicationContext());
        manager.requestReviewFlow();
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(NV_SaveVideoFileActivity.this, reviewInfo);
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                }
            }
        });
        request.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languagePrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        useSavedLanguage = languagePrefs.getBoolean("selectedlan", false);
        savedLanguage = languagePrefs.getString("language", "");
        deviceLanguage = Locale.getDefault().getLanguage();

        setAppLanguage(useSavedLanguage ? savedLanguage.equals(deviceLanguage) ? deviceLanguage : savedLanguage : deviceLanguage);
        setContentView(R.layout.activity_saved);
        clickSound = MediaPlayer.create(this, R.raw.btn_click);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adLoadContainer = (FrameLayout) findViewById(R.id.load_FB_AdMob_ad);
        AppUtils.loadBannerAd(this, adLoadContainer, adContainer);

        backButton = (ImageView) findViewById(R.id.back);
        videoView = (VideoView) findViewById(R.id.videoview);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playingStatus = (RelativeLayout) findViewById(R.id.playing_status);
        whatsappButton = (LinearLayout) findViewById(R.id.whatsapp);
        facebookButton = (LinearLayout) findViewById(R.id.facebook);
        instaButton = (ImageView) findViewById(R.id.insta);
        adContainer = (FrameLayout) findViewById(R.id.adView);
        moreButton = (LinearLayout) findViewById(R.id.more);

        activity = this;
        appPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        prefsEditor = appPrefs.edit();
        inApp = appPrefs.getBoolean("inApp", false);
        isRated = appPrefs.getBoolean("isRated", false);
        // Reads the stored count and writes back count plus one. On the fifth visit, for example,
        // it reads 5 and stores 6.
        launchCount = appPrefs.getInt("count", 1);
        prefsEditor.putInt("count", launchCount + 1);
        prefsEditor.commit();
        // Handler() with no looper binds to the current thread's looper, which here is the main
        // thread, so the check runs on the UI thread 5000 ms later. The first visit requests a
        // review. After that, only counts 5 and 12 open RateMe, and any other count does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!inApp)
                        requestReview();
                    else {
                        if (launchCount == 5) {
                            if (isRated)
                                return;
                            // This branch does not write isRated itself, so the prompt at count 12
                            // can still appear.
                            startActivity(new Intent(NV_SaveVideoFileActivity.this, RateMe.class));
                        } else if (launchCount == 12) {
                            if (isRated)
                                return;
                            // Commits isRated before launching RateMe, so the flag is already
                            // stored when the new screen starts.
                            prefsEditor.putBoolean("isRated", true);
                            prefsEditor.commit();
                            startActivity(new Intent(NV_SaveVideoFileActivity.this, RateMe.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, 5000);

        appRatePrefs = new AppRatePrefs(this);
        Intent intent = getIntent();
        // videoUrl is replaced only when the intent carries extras; otherwise it keeps its empty
        // default.
        if (intent.getExtras() != null) {
            videoUrl = intent.getStringExtra("videourl");
        }
        backButton.setOnClickListener(view -> {
            clickSound.start();

            onBackPressed();
        });
        CardView homeBtn = (CardView) findViewById(R.id.home);
        appRatePrefs.getFlag(AppRatePrefs.APP_RATED_KEY);
        // Opens MainActivity without finishing this activity, so back navigation can return here.
        homeBtn.setOnClickListener(view -> {

            clickSound.start();
            Intent homeIntent = new Intent(this, MainActivity.class);
            startActivity(homeIntent);
        });

        // Runs after videoUrl is set above, because setupVideoPlayer parses that path.
        setupVideoPlayer();

        // getUriForFile needs the authority to match a FileProvider declared for the app and the
        // file to lie under that provider's configured paths. setPackage limits the share to a
        // single target app. If that app is missing, startActivity throws; this handler catches
        // any Exception and shows a toast.
        whatsappButton.setOnClickListener(view -> {
            clickSound.start();
            AppOpenManager.showAdOnStart = false;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", new File(this.videoUrl));
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            // The share string and the package name are joined with no separator between them.
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share) + this.activity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            // This flag lets the receiving app read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                this.activity.startActivity(shareIntent);
            } catch (Exception e) {
                AppUtils.showToast(this.activity, "Whtasapp not installed.");
            }
        });
        // Same share pattern but aimed at a different app package. Only ActivityNotFoundException
        // is caught here, and a missing app produces the string-resource toast.
        facebookButton.setOnClickListener(view -> {
            clickSound.start();
            AppOpenManager.showAdOnStart = false;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", new File(videoUrl));

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
            shareIntent.setPackage("com.facebook.katana");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.install_fb, Toast.LENGTH_LONG).show();
            }
        });
        // Same share pattern but aimed at a different app package. Only ActivityNotFoundException
        // is caught, and a missing app produces a toast with fixed English text.
        instaButton.setOnClickListener(view -> {
            clickSound.start();
            AppOpenManager.showAdOnStart = false;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", new File(this.videoUrl));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
            shareIntent.setPackage("com.instagram.android");
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
            }
        });
        moreButton.setOnClickListener(view -> {
            clickSound.start();
            AppOpenManager.showAdOnStart = false;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", new File(videoUrl));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Your Video!"));
        });
    }

    /**
     * Pauses playback when the activity leaves the foreground, so the video does not keep playing
     * behind other screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.playingStatus.setVisibility(View.GONE);
        this.videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clickSound != null) {
            clickSound.release();
        }
    }


}
