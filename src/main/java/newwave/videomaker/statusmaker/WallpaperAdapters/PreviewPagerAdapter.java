package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.a_2;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.Pojo_Model;

/**
 * Pager of wallpaper thumbnails, one page per list entry.
 */
public class PreviewPagerAdapter extends a_2 {

    private Context context;
    ArrayList<Pojo_Model> pojoList;

    public PreviewPagerAdapter(Context context, ArrayList<Pojo_Model> pojoList) {
        this.context = context;
        this.pojoList = pojoList;
    }

    @Override
    public int d() {
        return pojoList.size();
    }

    /**
     * Pages are keyed by their own view, which is why h returns the view it adds.
     */
    @Override
    public boolean i(View view, Object object) {
        return view == object;
    }

    @Override
    public Object h(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the pager supplies layout params when the view is added.
        View itemView = inflater.inflate(R.layout.double_preview_slider, null);
        ImageView mImageView = (ImageView) itemView.findViewById(R.id.wallpaper);
        ProgressBar frameProgress = (ProgressBar) itemView.findViewById(R.id.progress);

        // Glide is bound to the application context, so loads are not tied to this screen's
        // lifecycle.
        com.bumptech.glide.b_2.u(context.getApplicationContext())
                .r(pojoList.get(position).getThumbnail())
                .A0(mImageView);

        ((ViewPager) container).addView(itemView, 0);

        return itemView;
    }

    /**
     * Removes the same view that h returned for this page.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
