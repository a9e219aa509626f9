/*
 * Binds wallpaper thumbnails from a shared list into a grid, with an optional native ad row
 * controlled by the static WallpaperCategoryFragment.firstLoad flag. getItemCount, getItemViewType
 * and onBindViewHolder all test the same condition, so the row count, the view types and the index
 * mapping stay in step. Binding the ad row requests a new ad; a failed load clears firstLoad and
 * refreshes the category fragment's adapter, which removes the row. Tapping a thumbnail opens
 * WallpaperPreviewFragment3 in R.id.main_act3 through the given FragmentManager, on every third
 * tap only after a one-second loading dialog.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.MainActivity3;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperCategoryFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment3;
import newwave.videomaker.statusmaker.model.Single_Pojo_Model;

/**
 * Grid of wallpaper thumbnails. While WallpaperCategoryFragment.firstLoad is set and there are at
 * least 11 items, one native ad row sits at position 1 and shifts every later item down by one.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one thumbnail cell; its image view receives the Glide load and the click.
     */
    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        ProgressBar progressBar;

        public FrameViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.frames_imageView);
            progressBar = v.findViewById(R.id.progress);
        }
    }

    /**
     * Registers the layout's child views as the ad's media, headline, body, call-to-action and
     * icon assets, so populateNativeAd can fetch them back through the ad view's getters. Both the
     * ad view and the attribution label start visible.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private UnifiedNativeAdView adView;
        private TextView attributionView;

        AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            attributionView =view.findViewById(R.id.ad_attribution);
            attributionView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }

    /**
     * Fills the registered asset views from a loaded ad. The casts require the headline and body
     * to be TextViews and the call-to-action a Button in the ad layout. setNativeAd is called only
     * after the assets are filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAd.Image icon = nativeAd.getIcon();
        // A missing icon is made INVISIBLE rather than GONE, so it still takes up its space in the
        // layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses every asset view, the attribution label and the ad frame itself to GONE; used when
     * an ad fails to load.
     */
    private void hideAdViews(View adFrameLayout) {
       ((MediaView)adFrameLayout.findViewById(R.id.ad_media)).setVisibility(View.GONE);
        adFrameLayout.findViewById(R.id.ad_headline).setVisibility(View.GONE);
        adFrameLayout.findViewById(R.id.ad_body).setVisibility(View.GONE);
        adFrameLayout.findViewById(R.id.ad_call_to_action).setVisibility(View.GONE);
        adFrameLayout.findViewById(R.id.ad_icon).setVisibility(View.GONE);
        adFrameLayout.findViewById(R.id.ad_attribution).setVisibility(View.GONE);
        adFrameLayout.setVisibility(View.GONE);
    }


    FragmentManager fragmentManager;
    Context context;
    /**
     * Refers to the list the caller passed in, so changes made to that list elsewhere show up here
     * once the adapter is notified.
     */
    public ArrayList<Single_Pojo_Model> items = new ArrayList<>();
    /**
     * Holds the last mapped list index. Every bind and click writes it, so code that needs the
     * value later copies it first.
     */
    int selectedPosition;

    public FrameAdapter(Context context, FragmentManager fragmentManager, ArrayList<Single_Pojo_Model> list, String cat_id) {
        this.context = context;
        this.items = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // For example, 12 items with firstLoad set give 13 rows, 12 items without it give 12, and
        // 10 items give 10 either way.
        if (items.size() >=11) {
            if (WallpaperCategoryFragment.firstLoad) {
                return items.size() + 1;
            }
            else { return items.size(); }
        }
        else return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Only position 1 is an ad, and only while firstLoad is set and getItemCount adds the row.
        if (position == 1) {
            if (WallpaperCategoryFragment.firstLoad && items.size() >= 11){
                viewType = 1;
            }
        }

        return viewType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View root;
        // viewType 1 comes only from getItemViewType's ad case; every other value gets a thumbnail
        // cell.
        if (viewType == 1)
        {
            root = mInflater.inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(root);
        }
        else
        {
            root = mInflater.inflate(R.layout.all_frames_listitem, parent, false);
            return new FrameAdapter.FrameViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Maps adapter position to list index around the ad row, when there is one. Positions 0
        // and 1 map straight through, and 2 or more drop by one, so position 5 shows item 4.
        if (WallpaperCategoryFragment.firstLoad && items.size() >= 11) {
            if(position<=1){
                selectedPosition = position;
            }
            if(position>=2){
                selectedPosition = position-1;
            }
        }
        else { selectedPosition = position; }
        // Each bind of the ad row starts a new ad request, and its callbacks write into the holder
        // bound at that time.
        if (viewType == 1)
        {
            AdLoader.Builder builder =
                    new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    UnifiedNativeAdView adView = ((AdViewHolder) holder).getAdView();
                        populateNativeAd(nativeAd, adView);
                }
            });

            // On failure, clearing the static firstLoad flag removes the ad row from the count and
            // view types of every adapter. The shared adapter is then told through notifyDataSetChanged().
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    hideAdViews(((AdViewHolder) holder).getAdView());
                    WallpaperCategoryFragment.firstLoad = false;
                    WallpaperCategoryFragment.adapter.notifyDataSetChanged();
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
        }
        else {
            final FrameViewHolder frameHolder = (FrameViewHolder) holder;

            // Skips the image load when the mapped index is past the end of the list. With 12
            // items and the ad row, position 12 maps to index 11, the last item.
            if (selectedPosition<items.size()) {
                Glide.with(context).load(items.get(selectedPosition).getThumbnail()).into(frameHolder.image);
            }

            frameHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recomputes the index from this row's own position, because the field may
                    // hold a value from a later bind.
                    if (WallpaperCategoryFragment.firstLoad && items.size() >= 11) {
                        if(position<=1){
                            selectedPosition = position;
                        }
                        if(position>=2){
                            selectedPosition = position-1;
                        }
                    }
                    else { selectedPosition = position; }

                    // The counter is read before it is incremented. Taps numbered 0, 3, 6 and so
                    // on show a one-second loading dialog before the preview opens, while taps 1,
                    // 2, 4 and 5 open it at once.
                    int tapCountMod3 = MainActivity3.previewTapCount % 3;
                    MainActivity3.previewTapCount++;
                    // Kept for the delayed preview: binds during the delay overwrite the field.
                    final int tapped = selectedPosition;
                    if (tapCountMod3 == 0)
                    {
                        final ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setCancelable(true);
                        dialog.setMessage("Ad Loading ...");
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Dismisses the dialog only while the activity is alive and the
                                // dialog is still showing, since it is cancelable and the activity
                                // may be finishing when the delay ends.
                                if (!((Activity) context).isFinishing() && dialog.isShowing())
                                    dialog.dismiss();


                                // The preview gets the wallpaper URL, the image name, the list
                                // index and the whole list. The transaction is pushed onto the
                                // back stack, so back returns to the grid.
                                Fragment fragment = new WallpaperPreviewFragment3();
                                Bundle bundle = new Bundle();
                                bundle.putString("frame_URL",items.get(tapped).getWallpaper());
                                bundle.putString("cat_name",items.get(tapped).getImage_name());
                                bundle.putInt("position",tapped);
                                bundle.putSerializable("productList",items);
                                fragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction;
                                fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.main_act3, fragment);
                                fragmentTransaction.addToBackStack(WallpaperPreviewFragment3.class.getName());
                                fragmentTransaction.commit();
                        }
                    }, 1000);
                    }

                    else {


                    // Same preview transaction as in the delayed branch, run immediately with the
                    // freshly computed index.
                    Fragment fragment = new WallpaperPreviewFragment3();
                    Bundle bundle = new Bundle();
                    bundle.putString("frame_URL",items.get(selectedPosition).getWallpaper());
                    bundle.putString("cat_name",items.get(selectedPosition).getImage_name());
                    bundle.putInt("position",selectedPosition);
                    bundle.putSerializable("productList",items);
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction;
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.main_act3, fragment);
                    fragmentTransaction.addToBackStack(WallpaperPreviewFragment3.class.getName());
                    fragmentTransaction.commit();

                }}
            });

        }
    }
}
