/*
 * Shows downloaded wallpaper files as thumbnails in a RecyclerView and inserts native ad rows at
 * adapter positions 2 and 7 while the static flag DownloadedWallpapersFragment.firstLoad is true.
 * getItemCount, getItemViewType and onBindViewHolder all read that same flag, so they agree on
 * which rows are ads and how adapter positions map to file indexes. If an ad fails to load, the
 * flag is cleared and the fragment's static adapter is refreshed, so the list redraws with no ad
 * rows. Tapping a thumbnail replaces the main_act4 container with a WallpaperPreviewFragment that
 * receives the file path and its index.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.Context;
import android.os.Bundle;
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.WallpaperFragment.DownloadedWallpapersFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment2;

public class DownloadedFrameAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<File> files;
    FragmentManager fragmentManager;
    /**
     * Index into files derived from an adapter position by the latest bind or click; every call
     * overwrites it, so it is read only right after it is set.
     */
    int selectedPosition;


    /**
     * Keeps the caller's list reference, so changes to that list show up after the next notify
     * call.
     */
    public DownloadedFrameAdAdapter(Context context, FragmentManager fragmentManager, ArrayList<File> files) {
        this.context = context;
        this.files = files;
        this.fragmentManager = fragmentManager;

    }


    /**
     * View type 1 inflates the ad layout and any other value inflates a thumbnail row;
     * onBindViewHolder casts the holder according to the same view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View adView = inflater.inflate(R.layout.ad_wpdownload, parent, false);
            holder = new DownloadAdViewHolder(adView);
        } else {
            View view = inflater.inflate(R.layout.downloaded_frames_listitem, parent, false);
            holder = new DownloadedFrameViewHolder(view);
        }
        return holder;
    }

    /**
     * Adds one ad row per ad slot that fits the list, and only while firstLoad is true: 10 files
     * give 12 rows, 4 files give 5 rows, and 1 file, or any count once firstLoad is false, gives
     * exactly files.size().
     */
    @Override
    public int getItemCount() {
        if (files.size() >= 7) {
            if (DownloadedWallpapersFragment.firstLoad) {
                return files.size() + 2;
            } else {
                return files.size();
            }

        } else {
            if (files.size() >= 2) {
                if (DownloadedWallpapersFragment.firstLoad) {
                    return files.size() + 1;
                } else {
                    return files.size();
                }

            } else {
                return files.size();
            }
        }

    }

    /**
     * Checks only the position and the flag; whether position 7 exists at all is decided by
     * getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 2 || position == 7) {
            if (DownloadedWallpapersFragment.firstLoad) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);


        // Map the adapter position to the file index, skipping the ad rows
        if (DownloadedWallpapersFragment.firstLoad) {
            // The checks run in order and the last matching one wins. For example, position 1 maps
            // to file 1, position 3 to file 2 (one ad above it), and position 8 to file 6 (two ads
            // above it).
            if (position <= 1) {
                selectedPosition = position;
            }
            if (position >= 2) {
                selectedPosition = position - 1;
            }
            if (position >= 7) {
                selectedPosition = position - 2;
            }
        } else {
            selectedPosition = position;
        }

        if (viewType == 1) {
            // A new loader is built and a new request is sent each time an ad row is bound, so
            // scrolling back to an ad slot requests another ad. The ad unit id comes from the
            // admob_native string resource.
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Fills the holder that was captured at bind time.
                    populateAdView(unifiedNativeAd, ((DownloadAdViewHolder) holder).getAdView());
                }
            });

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Collapses this row, then clears the shared flag so that the count, view
                    // types and index mapping all drop the ad rows when the adapter stored in
                    // DownloadedWallpapersFragment.adapter is refreshed.
                    hideAdViews(((DownloadAdViewHolder) holder).getAdView());
                    DownloadedWallpapersFragment.firstLoad = false;
                    DownloadedWallpapersFragment.adapter.notifyDataSetChanged();
                }
            };

            AdLoader adLoader = builder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            DownloadedFrameViewHolder frameHolder = (DownloadedFrameViewHolder) holder;
            // Loads the local file at a fixed 400x200 request size.
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(files.get(selectedPosition))
                    .override(400, 200);
            requestBuilder.into(frameHolder.imageView);
            frameHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputed from the position captured at bind time, because later binds will
                    // have overwritten selectedPosition by the time of the click.
                    if (DownloadedWallpapersFragment.firstLoad) {
                        if (position <= 1) {
                            selectedPosition = position;
                        }
                        if (position >= 2) {
                            selectedPosition = position - 1;
                        }
                        if (position >= 7) {
                            selectedPosition = position - 2;
                        }
                    } else {
                        selectedPosition = position;
                    }

                    Fragment fragment = new WallpaperPreviewFragment2();
                    Bundle arguments = new Bundle();
                    // The preview receives the absolute-or-relative path string of the file under
                    // "frame_URL" and the file index, not the adapter position, under "position".
                    arguments.putString("frame_URL", files.get(selectedPosition).getPath());
                    arguments.putInt("position", selectedPosition);
                    fragment.setArguments(arguments);
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.main_act4, fragment);
                    // Adding the transaction to the back stack lets Back return to this list.
                    transaction.addToBackStack(WallpaperPreviewFragment2.class.getName());
                    transaction.commit();
                }
            });
        }
    }


    /**
     * Holds the thumbnail ImageView that onBindViewHolder loads images into and attaches the click
     * listener to.
     */
    public static class DownloadedFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        ProgressBar progressBar;

        public DownloadedFrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frames_imageView);
            progressBar = itemView.findViewById(R.id.progress);
        }

    }

    /**
     * Registers the media, headline, body, call-to-action and icon subviews with the
     * UnifiedNativeAdView once per holder, so populateAdView can reach them through the view's
     * getters.
     */
    public class DownloadAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;
        private TextView attributionView;

        DownloadAdViewHolder(View itemView) {
            super(itemView);
            adView = (UnifiedNativeAdView) itemView.findViewById(R.id.ad_view);
            attributionView = (TextView) itemView.findViewById(R.id.ad_attribution);
            attributionView.setVisibility(View.VISIBLE);
            adView.setVisibility(View.VISIBLE);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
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
     * The casts require the ad_wpdownload layout to use a TextView for the headline and body and a
     * Button for the call to action. A missing icon is made INVISIBLE, which keeps its space in
     * the layout. setNativeAd is called after the assets are filled in.
     */
    private void populateAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        NativeAd.Image icon = unifiedNativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets every asset view and the container to GONE so the row takes no space. Each id must
     * exist inside the given view, because the results are used without a null check.
     */
    private void hideAdViews(View adView) {
        ((MediaView) adView.findViewById(R.id.ad_media)).setVisibility(View.GONE);
        View headline = adView.findViewById(R.id.ad_headline);
        headline.setVisibility(View.GONE);
        View body = adView.findViewById(R.id.ad_body);
        body.setVisibility(View.GONE);
        View callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setVisibility(View.GONE);
        View icon = adView.findViewById(R.id.ad_icon);
        icon.setVisibility(View.GONE);
        View attri = adView.findViewById(R.id.ad_attribution);
        attri.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
    }
}
