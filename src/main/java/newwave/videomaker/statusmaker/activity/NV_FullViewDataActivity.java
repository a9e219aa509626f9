/*
 * Holds a compacted copy of the status files. Page numbers index straight into that copy, so every
 * button resolves its target through currentFile() from the pager's current item. FilePagerAdapter
 * builds image or video pages on demand, and its setPrimaryItem keeps only the video on screen
 * playing. Save copies the file byte by byte into AppUtils.statusFolder. Share and repost hand
 * either a FileProvider uri or a raw path to AppUtils, depending on whether the file is a video.
 */
package newwave.videomaker.statusmaker.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.utils.AppUtils;

/**
 * Full-screen pager over the status files handed over by MediaAdapter, starting at the tapped
 * one. The file on screen can be saved into AppUtils.statusFolder, shared, or reposted to
 * WhatsApp.
 */
public class NV_FullViewDataActivity extends AppCompatActivity {
    /**
     * This must equal the authority of a FileProvider declared in the manifest; getUriForFile
     * throws IllegalArgumentException for a file outside that provider's configured paths.
     */
    private static final String AUTHORITY = "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider";
    /**
     * This list has no null entries, so its index is exactly the page number.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);

        // The list still holds the null ad slots and Position counts them, so the first page is
        // the number of files before the tapped slot.
        ArrayList<File> dataFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        // Example: with slots [a, null, b, c] and Position 3 (c), the non-null slots before 3 are
        // 0 and 2, so startPage is 2, files is [a, b, c], and page 2 is c.
        int position = getIntent().getIntExtra("Position", 0);
        int startPage = 0;
        // A missing extra leaves both the list and the pager empty.
        if (dataFiles != null) {
            for (int i = 0; i < dataFiles.size(); i++) {
                if (dataFiles.get(i) != null) {
                    if (i < position) {
                        startPage++;
                    }
                    files.add(dataFiles.get(i));
                }
            }
        }

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FilePagerAdapter());
        viewPager.setCurrentItem(startPage);

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.save).setOnClickListener(view -> saveFile(currentFile()));
        findViewById(R.id.share).setOnClickListener(view -> {
            File file = currentFile();
            // Videos are shared as a content uri string, while images go to AppUtils by their file
            // path.
            if (isVideo(file)) {
                AppUtils.shareVideo(this, FileProvider.getUriForFile(this, AUTHORITY, file).toString());
            } else {
                AppUtils.shareImage(this, file.getPath());
            }
        });
        findViewById(R.id.repost).setOnClickListener(view -> AppUtils.shareToWhatsapp(this, currentFile().getPath(), isVideo(currentFile())));
    }

    private File currentFile() {
        return files.get(viewPager.getCurrentItem());
    }

    /**
     * The check is by extension only and case-sensitive, so "clip.MP4" is shown and shared as an
     * image.
     */
    private static boolean isVideo(File file) {
        return file.getName().endsWith(".mp4");
    }

    /**
     * Copies the file under its own name, replacing an earlier copy, so the Saved tab lists it.
     */
    private void saveFile(File file) {
        // The folder must exist before the output stream opens; otherwise FileOutputStream fails
        // with an IOException and the failure toast appears.
        AppUtils.createStatusFolder();
        try (InputStream in = new FileInputStream(file);
             OutputStream out = new FileOutputStream(new File(AppUtils.statusFolder, file.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file. A 20000-byte file is copied as 8192, 8192
            // and 3616 bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(this, R.string.status_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.status_not_saved, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One page per file: an image, or a video that plays while its page is the current one.
     */
    private class FilePagerAdapter extends PagerAdapter {
        /**
         * The one VideoView currently started, kept so it can be paused when another page becomes
         * primary.
         */
        private VideoView playingVideo;

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view doubles as the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            File file = files.get(position);
            View page;
            if (isVideo(file)) {
                VideoView videoView = new VideoView(NV_FullViewDataActivity.this);
                videoView.setVideoPath(file.getPath());
                // Restarting on completion makes a video loop for as long as its page stays
                // current.
                videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
                page = videoView;
            } else {
                ImageView imageView = new ImageView(NV_FullViewDataActivity.this);
                Glide.with(NV_FullViewDataActivity.this).load(file.getPath()).into(imageView);
                page = imageView;
            }
            page.setTag(file);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls setPrimaryItem again on every layout pass for the same page;
            // returning early stops the video from being restarted each time.
            if (object == playingVideo) {
                return;
            }
            if (playingVideo != null) {
                playingVideo.pause();
            }
            // An image page leaves nothing playing, because the previous video was paused just
            // above.
            playingVideo = object instanceof VideoView ? (VideoView) object : null;
            if (playingVideo != null) {
                playingVideo.start();
            }
        }
    }
}
