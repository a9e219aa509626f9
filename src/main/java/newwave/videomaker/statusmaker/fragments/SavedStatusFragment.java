/*
 * Lists saved status files, newest first. loadFiles reads AppUtils.statusFolder, keeps .png, .jpg
 * and .mp4 files, inserts a null entry, and puts a new MediaAdapter over the shared files list.
 * setupRefresh must run after bindViews, since it uses the views and creates the list that
 * loadFiles fills; a swipe clears that list and reloads it 100 ms later.
 */
package newwave.videomaker.statusmaker.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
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
import java.util.Arrays;

import newwave.videomaker.statusmaker.adapter.MediaAdapter;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class SavedStatusFragment extends Fragment implements MediaAdapter.MediaCallback {

    public static String IS_STATUS_KEY = "isStatus";
    private TextView noResultText;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private File[] fileList;
    ArrayList<File> files;
    private MediaAdapter adapter;
    Activity activity;

    public SavedStatusFragment() {
    }

    private void loadFiles() {

        // listFiles returns null when the folder is missing or is not a directory; then the list
        // is left as it is and the empty message keeps its current visibility.
        File[] listFiles = new File(AppUtils.statusFolder.getAbsolutePath()).listFiles();
        fileList = listFiles;
        if (listFiles != null) {
            try {
                // Descending by lastModified, so the newer of two files sorts first; files with
                // equal times keep their listed order, since Arrays.sort on objects is stable.
                Arrays.sort(fileList, (o1, o2) -> {
                    if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    }
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    }
                    return 0;
                });

                for (int i = 0; i < fileList.length; i++) {
                    File file = fileList[i];
                    // The null goes in before the second listed file is handled, whether or not
                    // the first passed the filter: [a.mp4, b.txt, c.png] gives [a.mp4, null,
                    // c.png], while a single listed file gets no null.
                    if (i == 1) {
                        this.files.add(null);
                    }
                        // Matches the end of the file uri case sensitively, so .PNG or .jpeg files
                        // are left out.
                        if (
                                Uri.fromFile(file).toString().endsWith(
                                        ".png") || Uri.fromFile(
                                        file).toString().endsWith(
                                        ".jpg") || Uri.fromFile(
                                        file).toString().endsWith(
                                        ".mp4")) {
                            this.files.add(file);
                        }
                }
                // The empty message depends on the files kept by the filter; the ad slot alone
                // is no item, so a folder holding only other file types shows the message.
                if (this.files.size() > (this.files.contains(null) ? 1 : 0)) {
                    this.noResultText.setVisibility(View.GONE);
                } else {
                    this.noResultText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while sorting or filtering stops the refresh indicator; items added
                // before the failure stay in the list.
                this.swipeRefresh.setRefreshing(false);
            }
        }
        // Built even when the folder could not be listed, so the view always gets an adapter over
        // the current list.
        adapter = new MediaAdapter(getActivity(), this.files, this);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        this.noResultText = (TextView) view.findViewById(R.id.tv_NoResult);
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_fileList);
    }

    private void setupRefresh() {
        files = new ArrayList<File>();
        loadFiles();
        // The list is cleared at once and the reload waits 100 ms, while the indicator is stopped
        // right away rather than after loading.
        swipeRefresh.setOnRefreshListener(() -> {
            files.clear();
            new Handler(Looper.getMainLooper()).postDelayed(() -> loadFiles(), 100);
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
