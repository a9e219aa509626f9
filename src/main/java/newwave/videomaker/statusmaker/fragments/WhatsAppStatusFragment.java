/*
 * Shows WhatsApp's status media. loadFiles picks the status folder under external storage and
 * keeps .png, .jpg and .mp4 files in listing order, with a null entry before the second listed
 * file. It then puts a new MediaAdapter over the shared files list in a staggered grid. A swipe
 * clears the list and reloads it 10 ms later.
 */
package newwave.videomaker.statusmaker.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.adapter.MediaAdapter;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class WhatsAppStatusFragment extends Fragment implements MediaAdapter.MediaCallback {

    private RecyclerView recyclerView;
    ArrayList<File> files;
    private File[] fileList;
    private MediaAdapter adapter;
    /**
     * Static, so once switched to the newer location it stays switched for every instance while
     * the process lives.
     */
    private static String statusPath = "/WhatsApp/Media/.Statuses";
    private TextView noResultText;
    private SwipeRefreshLayout swipeRefresh;
    private Activity activity;

    public WhatsAppStatusFragment() {
    }

    private void loadFiles() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + statusPath);
        try {
            // Only the older location is tested; when it is missing the newer path is used without
            // testing whether it exists.
            if (!file.exists()) {
                statusPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // File.listFiles promises no ordering and no sort follows, so items appear in whatever
        // order the file system returns.
        File[] listFiles = new File(Environment.getExternalStorageDirectory().toString() + statusPath).listFiles();
        fileList = listFiles;
        if (listFiles != null) {
            try {
                for (int i = 0; i < fileList.length; i++) {
                    File statusFile = fileList[i];
                    // Same placement as in the saved list: [a.jpg, b.mp4] becomes [a.jpg, null,
                    // b.mp4].
                    if (i == 1) {
                        this.files.add(null);
                    }
                        // Endings are matched case sensitively on the file uri.
                        if ((Uri.fromFile(statusFile).toString().endsWith(".png")) || (Uri.fromFile(statusFile).toString().endsWith(".jpg")) || (Uri.fromFile(statusFile).toString().endsWith(".mp4"))) {
                            this.files.add(statusFile);
                        }
                }
                // The empty message depends on the files kept by the filter, not counting the ad
                // slot.
                if (this.files.size() > (this.files.contains(null) ? 1 : 0)) {
                    this.noResultText.setVisibility(View.GONE);
                } else {
                    this.noResultText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter = new MediaAdapter(getActivity(), this.files, this);
        // The grid layout is applied again on every load, refreshes included.
        AppUtils.setupStaggeredGrid(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        this.noResultText = (TextView) view.findViewById(R.id.tv_NoResult);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_fileList);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
    }

    private void setupRefresh() {
        files = new ArrayList<File>();
        loadFiles();
        swipeRefresh.setOnRefreshListener(() -> {
            files.clear();
            // The list is emptied at once and refilled after 10 ms; the refresh indicator stops
            // before the reload runs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadFiles(), 10);
            swipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        bindViews(view);
        setupRefresh();
        activity = getActivity();

        return view;
    }

}
