/*
 * Shows saved videos as thumbnails mixed with native ad slots, where a null entry in videoPaths
 * marks an ad slot. getItemViewType turns each entry into view type 0 (ad) or 1 (video), and
 * onCreateViewHolder inflates ad_view or item_album to match. onBindViewHolder either loads an ad
 * into the row's placeholder or binds the thumbnail, the open action and the delete action.
 * loadNativeAd requests a native ad and, once one arrives, fills a fresh ad layout through
 * populateAdView and swaps it into the holder. Deleting removes the path from the shared list and
 * its file from storage, then rebinds every row.
 */
package newwave.videomaker.statusmaker.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

import newwave.videomaker.statusmaker.activity.NV_SaveVideoFileActivity;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class SavedVideosAdapter extends RecyclerView.Adapter<SavedVideosAdapter.SavedVideoViewHolder> {
    /**
     * Held as passed, not copied, so deletions here change the caller's list. Null entries are the
     * ad slots.
     */
    private ArrayList<String> videoPaths;

    private Context context;

    public SavedVideosAdapter(Context context, ArrayList<String> videoPaths) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @Override
    public SavedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 would leave view null, but getItemViewType only returns
        // those two.
        View view = null;
        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_view, parent, false);
                break;

            }
            case 1: {
                // Creating new view holders
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
                break;

            }
        }

        return new SavedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SavedVideoViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // With ads off, an ad slot keeps its inflated ad_view with nothing loaded into it.
                if (AppUtils.adsEnabled) {
                    loadNativeAd(holder, position);
                }
                break;
            case 1:
                // Glide loads the saved file path into the thumbnail and shows bg_card until the
                // load finishes. A new request into the same view replaces any earlier one from a
                // recycled holder.
                RequestBuilder thumbnail = Glide.with(context)
                        .load(videoPaths.get(position)).placeholder(R.drawable.bg_card);
                thumbnail.into(holder.image);

                holder.itemView.setOnClickListener(view -> {
                    // Opens the saved-video screen with the path under the "videourl" extra.
                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance
                    // in the task.
                    Intent intent = new Intent(context, NV_SaveVideoFileActivity.class);
                    intent.putExtra("videourl", videoPaths.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                });

                holder.deleteButton.setOnClickListener(v -> {

                    // Asks for confirmation first. "Yes" deletes, while "NO" or tapping outside
                    // the dialog, which is cancelable, only closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Sure to Delete?");

                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Yes",
                            (dialog, id) -> {
                                try {
                                    // The position was captured at bind time, so this check skips
                                    // the removal if the list has since shrunk to it or below. For
                                    // example, with 3 entries and position 3, nothing is removed.
                                    if (videoPaths.size() > position) {
                                        // remove returns the removed path, which is then deleted
                                        // from storage. The list entry is gone whether or not the
                                        // file deletion succeeds.
                                        new File(videoPaths.remove(position)).delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Refreshes every row so each click handler is bound again with
                                // its current position. The entry and its file are both removed.
                                notifyDataSetChanged();
                            });
                    builder.setNegativeButton(
                            "NO",
                            (dialog, which) -> dialog.dismiss());

                    builder.show();
                });
                break;
        }

    }

    private void loadNativeAd(SavedVideoViewHolder holder, int position) {
        // The ad unit id comes from the admob_native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));

        // Runs when an ad arrives. The ad previously held by this holder is destroyed before it is
        // replaced, so each holder keeps one live ad.
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            if (holder.nativeAd != null) {
                holder.nativeAd.destroy();
            }
            holder.nativeAd = unifiedNativeAd;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent and attached to the placeholder only after populateAdView
            // has filled it.
            RelativeLayout adView = (RelativeLayout) inflater
                    .inflate(R.layout.ad, null);
            populateAdView(unifiedNativeAd, adView.findViewById(R.id.unified), adView.findViewById(R.id.card_bg));

            try {
                // Clearing first keeps one ad layout in the placeholder at a time. Any exception
                // from these two calls is caught and ignored.
                holder.adPlaceholder.removeAllViews();
                holder.adPlaceholder.addView(adView);
            } catch (Exception e) {
                e.getStackTrace();
            }
        });

        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video ads begin muted.
        videoOptionsBuilder.setStartMuted(true);
        adOptionsBuilder.setVideoOptions(videoOptionsBuilder.build());
        NativeAdOptions adOptions = adOptionsBuilder.build();

        builder.withNativeAdOptions(adOptions);

        // A failed load changes nothing, so the slot keeps whatever it showed before.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        // A request goes out on every bind of an ad row, so scrolling back to a slot loads a new
        // ad that replaces the one already shown.
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }

    /**
     * Registers each asset view with the ad view, fills each one from the ad, and calls
     * setNativeAd last, after all asset views are registered.
     */
    private void populateAdView(UnifiedNativeAd unifiedNativeAd,
                                UnifiedNativeAdView adView, CardView cardView) {
        // The MediaView shows the ad's main image or video.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing body, call to action, star rating or advertiser turns INVISIBLE and keeps its
        // space. A missing icon, price or store turns GONE and collapses.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView())
                    .setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd
                    .getCallToAction());
        }
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd
                    .getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd
                    .getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView())
                    .setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);
        // Video content only adds an end-of-video callback, which runs the base behaviour.
        VideoController vc = unifiedNativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Ad slots count too, since they are null entries in the same list.
        return videoPaths.size();

    }

    // A null entry marks an ad slot (type 0); any path is a video item (type 1).
    @Override
    public int getItemViewType(int position) {
        // For example, a list [path, null, path] gives view types 1, 0, 1.
        return videoPaths.get(position) != null ? 1 : 0;
    }

    public static class SavedVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * One holder serves both layouts. Views whose ids the inflated layout lacks come back null
         * from findViewById, and each bind path uses only the views of its own type.
         */
        private ImageView image, deleteButton;
        private FrameLayout adPlaceholder;
        /**
         * The ad this row shows. Each newly loaded ad for the row replaces the one held here, and
         * the previous ad goes through destroy() first.
         */
        private UnifiedNativeAd nativeAd;

        public SavedVideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.c_myImage);
            deleteButton = itemView.findViewById(R.id.delete);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);

        }
    }


}
