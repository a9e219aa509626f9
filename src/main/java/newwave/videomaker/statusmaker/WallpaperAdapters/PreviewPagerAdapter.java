/*
 * Supplies ViewPager pages, one for each Pojo_Model, each showing the model's thumbnail.
 * instantiateItem inflates a page, starts the image load, adds the page to the pager and returns
 * it as the page's key. isViewFromObject and destroyItem rely on that key being the view itself.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.Pojo_Model;

public class PreviewPagerAdapter extends PagerAdapter {

    private Context context;
    ArrayList<Pojo_Model> pojoList;

    public PreviewPagerAdapter(Context context, ArrayList<Pojo_Model> pojoList) {
        this.context = context;
        this.pojoList = pojoList;
    }

    @Override
    public int getCount() {
        return pojoList.size();
    }

    /**
     * Pages are keyed by their own view, which is why instantiateItem returns the view it adds.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not applied until the pager
        // adds the view.
        View itemView = inflater.inflate(R.layout.double_preview_slider, null);
        ImageView mImageView = (ImageView) itemView.findViewById(R.id.wallpaper);

        // Glide is given the application context, so the load is not tied to the hosting
        // activity's lifecycle.
        Glide.with(context.getApplicationContext())
                .load(pojoList.get(position).getThumbnail())
                .into(mImageView);

        ((ViewPager) container).addView(itemView, 0);

        return itemView;
    }

    /**
     * Removes the same view that instantiateItem returned for this page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
