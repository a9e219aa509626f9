/*
 * Shows one wallpaper category as a two-column grid of thumbnails. The category name comes from
 * the "cat_name" argument and picks the child under "Wallpapers_Lyrics" in the Firebase Realtime
 * Database, which is read once rather than watched. When the snapshot arrives, every child is
 * mapped to a Pojo_Model. The list and its ThumbnailAdAdapter are then published through static
 * fields, so WallpaperPreviewFragment and the adapter's tap counting share them without passing
 * them along. A missing network only raises a toast; the query is still issued.
 */
package newwave.videomaker.statusmaker.WallpaperFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.WallpaperAdapters.ThumbnailAdAdapter;
import newwave.videomaker.statusmaker.model.Pojo_Model;
import newwave.videomaker.statusmaker.utils.AppUtils;

// This Class is used to display the "Double" wallpapers in form of Tiles.
public class DoubleWallpaperFragment extends Fragment {
    public static boolean isFirstLoad = true;
    /** Counts thumbnail taps; ThumbnailAdAdapter shows its loading dialog on every third. */
    public static int previewTapCount;
    /** The list WallpaperPreviewFragment pages through. */
    public static ArrayList<Pojo_Model> wallpapers;
    public static ThumbnailAdAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    String categoryName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_double_wallpaper, container, false);
        // The fragment must be created with an arguments bundle holding "cat_name"; that value
        // names the database child read below.
        categoryName = getArguments().getString("cat_name");
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        ArrayList<Pojo_Model> wallpaperList = new ArrayList<>();

        // This only warns. The load below still runs, and Firebase may answer from its local cache
        // or fire onCancelled.
        if (!AppUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), "No Internet connection found.", Toast.LENGTH_SHORT).show();
        }

        // A single-value event delivers one snapshot, so later changes in the database do not
        // refresh the grid.
        FirebaseDatabase.getInstance().getReference().child("Wallpapers_Lyrics")
                .child(categoryName)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Children are added in the order the snapshot returns them, and that
                        // order is the grid order and the preview's page order.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            wallpaperList.add(snapshot.getValue(Pojo_Model.class));
                        }
                        progressBar.setVisibility(View.GONE);
                        // The static list is replaced on every load, so the preview pages through
                        // whichever category finished loading last.
                        wallpapers = wallpaperList;
                        adapter = new ThumbnailAdAdapter(getActivity(), getParentFragmentManager(), wallpaperList, categoryName);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On failure the grid is left without an adapter, so only the toast tells
                        // the user anything.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong! please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                });
        return view;
    }
}
