/*
 * Shows the wallpapers of one category in a two-column grid, read once from the Firebase Realtime
 * Database under Wallpapers_Lyrics and the category name. onCreateView reads the category from its
 * arguments, preloads an interstitial ad that reloads itself after each close, warns when offline,
 * and starts the query. The adapter and layout manager are only attached in the query callback,
 * after every child has been converted to Single_Pojo_Model. The loaded list, grid, adapter,
 * database reference and interstitial sit in static fields, so other classes see the values of the
 * latest instance.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.WallpaperAdapters.FrameAdapter;
import newwave.videomaker.statusmaker.model.Single_Pojo_Model;
import newwave.videomaker.statusmaker.utils.AppUtils;

// This Class is used to display Wallpaper in form of Tiles.
public class WallpaperCategoryFragment extends Fragment {
    public static boolean firstLoad = true;
    /**
     * Assigned the very list built by the latest query, not a copy, so it is the same object the
     * adapter holds.
     */
    public static ArrayList<Single_Pojo_Model> wallpapers;
    public ArrayList<Single_Pojo_Model> wallpaperList;
    ProgressBar progressBar;
    String categoryName;
    /**
     * Holds only the most recently converted child; the loop reuses it for every snapshot.
     */
    Single_Pojo_Model wallpaper;

    public static RecyclerView recyclerView;
    public static FrameAdapter adapter;

    public static DatabaseReference databaseReference;
    public static InterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_view,container,false);

        // The caller must pass a "cat_name" string; it is the child key queried under
        // Wallpapers_Lyrics.
        categoryName = getArguments().getString("cat_name");
        databaseReference = FirebaseDatabase.getInstance().getReference();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        /* Ads Code */
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_init));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A new request after each close keeps an ad loading for the next time the
                // interstitial is shown.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLoaded() {

            }
        });
            /* Ads Code Ends */

        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        wallpaperList = new ArrayList<>();

        // Being offline only raises a toast; the query below still starts.
        if(!AppUtils.isNetworkConnected(getActivity())){
            Toast.makeText(getActivity(),"No Internet connection found.",Toast.LENGTH_SHORT).show();
        }

        // A single-value listener fires once with the whole category and is then removed, so later
        // database edits do not refresh this grid.
        databaseReference.child("Wallpapers_Lyrics")
                .child(categoryName)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                            // Each child is mapped onto Single_Pojo_Model by matching field names
                            // and appended in the order the snapshot yields the children.
                            wallpaper = snapshot.getValue(Single_Pojo_Model.class);
                            wallpaperList.add(wallpaper);
                        }

                        // The spinner is hidden once results arrive; an empty category still gives
                        // an empty grid with no message.
                        progressBar.setVisibility(View.GONE);
                        wallpapers = wallpaperList;
                        // The adapter is built only here, after the whole list is filled, and also
                        // receives the category name.
                        adapter = new FrameAdapter(getActivity(), getParentFragmentManager(), wallpaperList,categoryName);


                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2, RecyclerView.VERTICAL, false));


                        recyclerView.setAdapter(adapter);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // On a cancelled read no adapter is attached, so the toast is the only
                        // sign of the failure.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Something went wrong! please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                });

        return view;

    }


}
