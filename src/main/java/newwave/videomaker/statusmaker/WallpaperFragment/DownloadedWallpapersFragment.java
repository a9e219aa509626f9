/*
 * Lists the wallpapers saved in the app's download folder in a two-column grid and loads an
 * adaptive banner ad into its own container. onCreateView finds the views, starts the banner,
 * picks the folder by Android version and creates it if needed. It then fills downloadedFiles from
 * the folder in reversed listing order and hands that list to the adapter. downloadedFiles,
 * downloadDir and adapter are static, so WallpaperPreviewFragment2 reads the same list by
 * position.
 */
package newwave.videomaker.statusmaker.WallpaperFragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import newwave.videomaker.statusmaker.WallpaperAdapters.DownloadedFrameAdAdapter;

public class DownloadedWallpapersFragment extends Fragment {
    /**
     * Rebuilt on each onCreateView; WallpaperPreviewFragment2 indexes into it with its pager
     * position, so the order here decides what each preview page shows.
     */
    public static ArrayList<File> downloadedFiles;
    public static File downloadDir;
    TextView noFilesView;
    public static boolean firstLoad = true;
    public static DownloadedFrameAdAdapter adapter;
    private AdView adView;
    private File[] files;
    RecyclerView recyclerView;
    private FrameLayout adContainer;
    private FrameLayout adPlaceholder;

    /**
     * Converts the screen width from pixels to dp, since the adaptive banner call takes dp; for
     * example 1080 px at density 2.75 gives 392 dp after truncation, and the SDK picks a height
     * for that width in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    private void loadBannerAd() {

        adView = new AdView(getContext());
        adView.setAdUnitId(getString(R.string.admob_banner));
        // Clears the container first, so a repeat call leaves only one banner in it.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd, because a banner view needs a size before it can request
        // an ad.
        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // Both callbacks only forward to the base class, so a load or a failure changes nothing on
        // screen.
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_frag_layout,container,false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        adContainer = (FrameLayout) view.findViewById(R.id.ad_view_container);
        adPlaceholder = (FrameLayout) view.findViewById(R.id.load_FB_AdMob_ad);
        noFilesView = (TextView) view.findViewById(R.id.no_files);
        loadBannerAd();
        // From Android 10 (Q) the path is built under the app-specific external files directory;
        // earlier versions build it from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadDir = new File(getActivity().getExternalFilesDir(null) + "/Android/data/" + getActivity().getApplicationContext().getPackageName() + "/" + "Download");
        }
        else
        {
            downloadDir = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getActivity().getApplicationContext().getPackageName() + "/" + "Download");
        }
        // Creates the folder and any missing parents; if it already exists the call returns false,
        // which is ignored.
        downloadDir.mkdirs();
        downloadedFiles = new ArrayList<File>();

        // Files are only collected when the path is a directory; otherwise the list stays empty
        // and the grid shows nothing.
        if (downloadDir.isDirectory())
        {
            files = downloadDir.listFiles();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++)
                {
                    downloadedFiles.add(files[i]);
                }
                // Reverses the listing order, so [a, b, c] becomes [c, b, a]; grid and preview
                // positions both follow this reversed order.
                Collections.reverse(downloadedFiles);
            }
            else {
                // The empty message is only shown when the directory exists and holds no entries;
                // nothing here hides it again.
                noFilesView.setVisibility(View.VISIBLE);
            }
        }


        // The adapter gets the same list object, so grid positions match the indexes in
        // downloadedFiles.
        adapter = new DownloadedFrameAdAdapter(getActivity(), getParentFragmentManager(),downloadedFiles);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        return view;
    }


}
