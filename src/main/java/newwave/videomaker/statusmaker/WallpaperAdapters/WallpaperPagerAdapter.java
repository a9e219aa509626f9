/*
 * Pages through Single_Pojo_Model wallpapers in a ViewPager, inflating a preview_slider view for
 * each page and loading the model's getWallpaper value into it with Picasso. Each page view also
 * serves as its own page key: isViewFromObject compares by identity and destroyItem removes that
 * view. The constructor keeps only the context and the list reference, so the page count always
 * follows the list's current size.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.Single_Pojo_Model;

public class WallpaperPagerAdapter extends PagerAdapter {

    private Context context;

    ArrayList<Single_Pojo_Model> wallpapers;

    public WallpaperPagerAdapter(Context context, ArrayList<Single_Pojo_Model> wallpapers, int startPosition) {
        this.context = context;
        this.wallpapers = wallpapers;
    }


    @Override
    public int getCount() {
        return wallpapers.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout parameters from the XML are not applied to the page.
        View view = layoutInflater.inflate(R.layout.preview_slider, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.wallpaper);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // The progress bar is hidden only when the image loads; if loading fails it stays visible
        // and a toast is shown.
        Picasso.with(context).load(wallpapers.get(position).getWallpaper()).into(photoView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                Toast.makeText(context, "Failed to load wallpaper", Toast.LENGTH_SHORT).show();
            }
        });

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
