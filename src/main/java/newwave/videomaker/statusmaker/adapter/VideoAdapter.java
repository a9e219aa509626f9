/*
 * Drives a feed of full-screen pages in which a null entry in the video list becomes a native ad
 * page (type 0) and any other entry a video page (type 1). onBindViewHolder routes ad pages to
 * loadAd, whose callback inflates an ad layout, fills it through populateAdView and swaps it into
 * the holder's placeholder. Video pages only get their download, share and side-menu buttons wired
 * to the OnItemClickListener passed to the constructor. That listener receives the position, the
 * item and the tapped view.
 */
package newwave.videomaker.statusmaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.VideoviewModel;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    /**
     * The caller's list, kept by reference; null entries are ad pages, and getItemCount counts
     * them like videos.
     */
    public ArrayList<VideoviewModel> videos;
    /**
     * One listener serves all three buttons of every video page.
     */
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        /**
         * v is the tapped view, so one handler can tell download, share and side menu apart by it;
         * position and item are those from the page's last bind.
         */
        void onItemClick(int position, VideoviewModel item, View v);
    }


    /**
     * Used as the context for the ad loader, for the ad unit id lookup and for inflating ad
     * layouts.
     */
    public Activity activity;
    public VideoAdapter(Activity activity, ArrayList<VideoviewModel> arrayList, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.videos = arrayList;
        this.listener = onItemClickListener;
    }

    // null entries mark native ad slots
    @Override
    public int getItemViewType(int holder_position) {
        return videos.get(holder_position) != null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoviewModel videoviewModel;
        final int viewType = holder.getItemViewType();
        // The entry is read for both types; for an ad slot it is null and is not used.
        videoviewModel = videos.get(position);
        if (viewType == 0) {
            loadAd(holder, position);
        } else if (viewType == 1 && videos.get(position) != null) {
            // Binding a video page only attaches click listeners; the PlayerView and the other
            // views are left as the layout and any earlier bind set them.
            holder.bindClickListeners(position, videoviewModel, listener);
        }
    }

    /**
     * Every bind of an ad slot issues a new request. Each slot keeps the ad it shows in its
     * holder.
     */
    private void loadAd(VideoViewHolder holder, int holder_position) {
        // The ad unit id comes from a string resource, so every ad page requests from the same
        // unit.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, this.activity.getResources().getString(R.string.admob_native));
        adLoaderBuilder.forUnifiedNativeAd(nativeAd -> {
                    // release the ad this slot showed before; an ad shown in another slot stays
                    if (holder.nativeAd != null) {
                        holder.nativeAd.destroy();
                    }
                    holder.nativeAd = nativeAd;
                    // A new admob_native layout is inflated for each loaded ad, and its unified
                    // view receives the ad's assets.
                    RelativeLayout adContainer = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.admob_native, null);
                    final UnifiedNativeAdView postAdView = adContainer.findViewById(R.id.unified);
                    populateAdView(nativeAd, postAdView);
                    // Clearing first keeps a reused page from holding two ad layouts at once.
                    holder.adPlaceholder.removeAllViews();
                    holder.adPlaceholder.addView(adContainer);
                });

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        // Video inside ads starts muted.
        videoOptions.setStartMuted(true);
        adOptions.setVideoOptions(videoOptions.build());
        adLoaderBuilder.withNativeAdOptions(adOptions.build());
        // A failed load leaves the placeholder as it was, so the page shows its previous ad or
        // nothing.
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Maps the asset views by id, then fills them. The headline is always set. The body and call
     * to action become INVISIBLE when absent so the card keeps its layout, and the icon becomes
     * GONE when absent so its space collapses.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The ad is bound after all assets are registered and set, so the view is complete when
        // the ad attaches.
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        // Lifecycle callbacks are only attached for video ads, and the end callback adds nothing
        // to the default.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.LayoutParams layoutParams;
        // Ad pages use the large native ad layout, whose fl_adplaceholder is where loadAd puts the
        // loaded ad.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nativead_large, null);
            // MATCH_PARENT in both directions, so each row, ad or video, fills the whole
            // RecyclerView and one item shows per screen.
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home, null);
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        }
        // Types other than 0 and 1 would leave view null, and ViewHolder rejects a null
        // itemView.
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Ad slots are counted too, since they are null entries in the same list.
        return videos.size();
    }

    /**
     * Static, so it holds no reference to the adapter. It carries the views of both page kinds,
     * each looked up by id, plus the ad that an ad page currently shows.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView downloadButton;
        private PlayerView playerView;
        private ImageView shareButton;
        private LinearLayout sideMenu;
        private FrameLayout adPlaceholder;
        private FrameLayout adViewContainer;
        /** The ad this row shows; a load destroys only this row's previous ad. */
        private UnifiedNativeAd nativeAd;
        private FrameLayout adLoaderContainer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.shareButton = (ImageView) itemView.findViewById(R.id.share);
            this.downloadButton = (ImageView) itemView.findViewById(R.id.download);
            this.sideMenu = (LinearLayout) itemView.findViewById(R.id.side_menu);
            this.adPlaceholder = (FrameLayout) itemView.findViewById(R.id.fl_adplaceholder);
            this.playerView = (PlayerView) itemView.findViewById(R.id.player_view);
            this.adViewContainer = (FrameLayout) itemView.findViewById(R.id.ad_view_container);
            this.adLoaderContainer = (FrameLayout) itemView.findViewById(R.id.load_FB_AdMob_ad);
        }

        /**
         * Called on every bind, so the listeners are replaced and always report this page's
         * current position and item.
         */
        public void bindClickListeners(final int position, final VideoviewModel item, final OnItemClickListener listener) {
            downloadButton.setOnClickListener(v -> listener.onItemClick(position, item, v));
            shareButton.setOnClickListener(v -> listener.onItemClick(position, item, v));
            sideMenu.setOnClickListener(v -> listener.onItemClick(position, item, v));
        }
    }
}
