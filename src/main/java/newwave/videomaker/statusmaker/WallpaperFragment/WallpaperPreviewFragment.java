/*
 * Shows a swipeable full-size preview of the wallpapers the grid loaded. The list comes from
 * DoubleWallpaperFragment's static field, not from this fragment's arguments, so a grid load must
 * have finished before this opens. Only the start index travels in the bundle.
 */
package newwave.videomaker.statusmaker.WallpaperFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import newwave.videomaker.statusmaker.MainActivity3;
import newwave.videomaker.statusmaker.WallpaperAdapters.PreviewPagerAdapter;

/**
 * Pages through DoubleWallpaperFragment.wallpapers, starting at the "position" argument.
 */
public class WallpaperPreviewFragment extends Fragment {
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.double_preview_activity, container, false);
        // Like the category preview: the next back press returns to the grid.
        MainActivity3.exitPending = true;
        viewPager = view.findViewById(R.id.viewPager);
        // The pager shares the grid's list object itself, so the page index equals the tapped
        // thumbnail's index in that list.
        viewPager.setAdapter(new PreviewPagerAdapter(getActivity(), DoubleWallpaperFragment.wallpapers));
        // The "position" argument must be present, since getArguments() is dereferenced directly.
        viewPager.setCurrentItem(getArguments().getInt("position"));
        return view;
    }
}
