/*
 * Shows a list of full-size RecyclerView pages in which each non-null VideoviewModel is a video
 * row and each null entry is a native ad slot. getItemViewType turns that null test into view type
 * 0 for ads or 1 for videos, and onCreateViewHolder and onBindViewHolder branch on the same
 * number. An ad row requests a native ad on every bind and puts the rendered ad into its
 * placeholder when the load succeeds. A video row rereads its unlock flags from the "adpreference"
 * SharedPreferences on every bind. It shows a premium badge based on the static
 * NV_VideoListActivity.categoryName and the row's position, then sends clicks to the
 * ItemClickListener.
 */
package newwave.videomaker.statusmaker.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.airbnb.lottie.LottieAnimationView;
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

import newwave.videomaker.statusmaker.activity.NV_VideoListActivity;
import newwave.videomaker.statusmaker.model.VideoviewModel;

/**
 * A row's type is never stored; it is derived from whether its list entry is null. Adding a null
 * to videos creates an ad slot, and adding a model creates a video row.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    /**
     * Used as the context for reading preferences, inflating the ad layout, resolving the ad unit
     * string and building the AdLoader.
     */
    public Activity activity;
    /**
     * Held as passed in, not copied, so the caller's changes show up after it notifies the
     * adapter. A null element marks an ad row, and the element itself is never read for such rows.
     */
    public ArrayList<VideoviewModel> videos;
    /**
     * Receives every click from a video row; ad rows attach no listeners.
     */
    public ItemClickListener listener;
    /**
     * Reassigned from the activity on every bind rather than once in the constructor.
     */
    private SharedPreferences prefs;
    /**
     * Cache of unlock flags filled by onBindViewHolder. Each name pairs a category with a list
     * position, and true means that position is unlocked, so no badge is shown. Each flag is
     * rewritten on every bind, so a value is only current during the bind that read it.
     */
    boolean english2Enabled,devotional2Enabled, devotional4Enabled, devotional7Enabled, devotional8Enabled,gujarati2Enabled, gujarati4Enabled, gujarati7Enabled, gujarati8Enabled,marathi2Enabled, marathi4Enabled, marathi7Enabled, marathi8Enabled,punjabi2Enabled, punjabi4Enabled, punjabi7Enabled, punjabi8Enabled,hindi2Enabled, hindi4Enabled, hindi7Enabled, hindi8Enabled, english4Enabled, english7Enabled, english8Enabled,telugu2Enabled, telugu4Enabled, telugu7Enabled, telugu8Enabled,magical2Enabled, magical4Enabled, magical7Enabled, magical8Enabled ,lyrical2Enabled, lyrical4Enabled, lyrical7Enabled, lyrical8Enabled,birthday2Enabled, birthday4Enabled, birthday7Enabled, birthday8Enabled,friendship2Enabled, friendship4Enabled, friendship7Enabled, friendship8Enabled,love2Enabled, love4Enabled, love7Enabled, love8Enabled,anniversary2Enabled, anniversary4Enabled, anniversary7Enabled, anniversary8Enabled;

    /**
     * Stores the three references only. Preferences are read later, at bind time, so flags saved
     * after construction still take effect.
     */
    public VideoListAdapter(Activity activity, ArrayList<VideoviewModel> videoList, ItemClickListener listener) {
        this.activity = activity;
        this.videos = videoList;
        this.listener = listener;
    }

    /**
     * Returns a holder for type 0 (ad) or 1 (video), the only values getItemViewType produces.
     * Both branches give the row MATCH_PARENT in both directions, so each row fills the
     * RecyclerView like a page.
     */
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.LayoutParams layoutParams;
        // Type 0 comes from a null list entry, so this layout hosts the ad placeholder that
        // loadNativeAd fills.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativead_large, null);
            // Setting RecyclerView.LayoutParams here sets the row size because the view was
            // inflated without a parent.
            layoutParams = new RecyclerView.LayoutParams
                    (
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, null);
            layoutParams = new RecyclerView.LayoutParams
                    (
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        }
        // view stays null only for a type other than 0 or 1, which getItemViewType never returns.
        return new VideoViewHolder(view);
    }

    /**
     * Starts an asynchronous native ad request for one ad row. Nothing is shown until the load
     * callback runs, and then the callback swaps this row's placeholder content for the new ad.
     * Each bind of an ad row, including rebinding after scrolling back, issues a fresh request.
     */
    private void loadNativeAd(VideoViewHolder viewHolder, int position) {
        // The ad unit id comes from the admob_native string resource.
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.admob_native));
        // Runs when a unified native ad loads; it updates only the holder captured at request
        // time.
        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // The ad this row showed before is destroyed before the new one replaces it; an ad
            // still shown in another row stays.
            if (viewHolder.nativeAd != null) {
                viewHolder.nativeAd.destroy();
            }
            viewHolder.nativeAd = unifiedNativeAd;
            RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.admob_native, null);
            populateAdView(unifiedNativeAd, (UnifiedNativeAdView) adLayout.findViewById(R.id.unified));
            // Clearing first keeps at most one ad layout in the placeholder when the row loads
            // again.
            viewHolder.adPlaceholder.removeAllViews();
            viewHolder.adPlaceholder.addView(adLayout);
        });
        // Video creatives start muted, so a video ad in the list does not play sound on its own.
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        adOptions.setVideoOptions(videoOptionsBuilder.build());
        builder.withNativeAdOptions(adOptions.build());
        // A failed load does nothing here, so the placeholder keeps whatever it held before, which
        // is empty for a new holder.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        // Sends a default request with no targeting; results arrive in the forUnifiedNativeAd
        // callback above.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Wires the asset views of the admob_native layout to the ad, then fills the headline, body,
     * call to action and icon. The views are registered before setNativeAd so the SDK can link
     * each asset view to the ad. Price, star rating, store and advertiser views are registered but
     * not filled here.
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
        // A missing body uses INVISIBLE, which keeps its space, so the rest of the ad layout does
        // not shift.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        // The call-to-action button also becomes INVISIBLE when the ad has no call to action,
        // keeping the layout stable.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // A missing icon uses GONE, unlike body and call to action, so the icon's space collapses.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Binds the ad to its view only after every asset is set, which hands impression and click
        // handling for the registered views to the SDK.
        adView.setNativeAd(nativeAd);
        // Callbacks are attached only when the ad carries video; for image ads the controller is
        // left alone.
        VideoController videoController = nativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Rereads the unlock flags, then handles the row by type: for an ad row it starts an ad load,
     * and for a video row it sets the badge and click listeners. Because flags come from
     * preferences on each bind, an unlock saved elsewhere takes effect when the row is next bound,
     * for example after notifyItemChanged.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // Mode 0 is Context.MODE_PRIVATE. Each key is a short category prefix plus a position, for
        // example "lo4" for the Love category at position 4. A key that was never written reads as
        // false, so every premium position starts locked.
        this.prefs = this.activity.getSharedPreferences("adpreference", 0);
        this.telugu2Enabled = this.prefs.getBoolean("te2", false);
        this.telugu4Enabled = this.prefs.getBoolean("te4", false);
        this.telugu7Enabled = this.prefs.getBoolean("te7", false);
        this.telugu8Enabled = this.prefs.getBoolean("te8", false);
        this.devotional2Enabled = this.prefs.getBoolean("de2", false);
        this.devotional4Enabled = this.prefs.getBoolean("de4", false);
        this.devotional7Enabled = this.prefs.getBoolean("de7", false);
        this.devotional8Enabled = this.prefs.getBoolean("de8", false);
        this.gujarati2Enabled = this.prefs.getBoolean("gu2", false);
        this.gujarati4Enabled = this.prefs.getBoolean("gu4", false);
        this.gujarati7Enabled = this.prefs.getBoolean("gu7", false);
        this.gujarati8Enabled = this.prefs.getBoolean("gu8", false);
        this.punjabi2Enabled = this.prefs.getBoolean("pu2", false);
        this.punjabi4Enabled = this.prefs.getBoolean("pu4", false);
        this.punjabi7Enabled = this.prefs.getBoolean("pu7", false);
        this.punjabi8Enabled = this.prefs.getBoolean("pu8", false);
        this.marathi2Enabled = this.prefs.getBoolean("ma2", false);
        this.marathi4Enabled = this.prefs.getBoolean("ma4", false);
        this.marathi7Enabled = this.prefs.getBoolean("ma7", false);
        this.marathi8Enabled = this.prefs.getBoolean("ma8", false);
        this.hindi2Enabled = this.prefs.getBoolean("hi2", false);
        this.hindi4Enabled = this.prefs.getBoolean("hi4", false);
        this.hindi7Enabled = this.prefs.getBoolean("hi7", false);
        this.hindi8Enabled = this.prefs.getBoolean("hi8", false);
        this.english2Enabled = this.prefs.getBoolean("en2", false);
        this.english4Enabled = this.prefs.getBoolean("en4", false);
        this.english7Enabled = this.prefs.getBoolean("en7", false);
        this.english8Enabled = this.prefs.getBoolean("en8", false);
        // Reads the te keys a second time; nothing writes to prefs between the two reads, so the
        // flags keep the same values.
        this.telugu2Enabled = this.prefs.getBoolean("te2", false);
        this.telugu4Enabled = this.prefs.getBoolean("te4", false);
        this.telugu7Enabled = this.prefs.getBoolean("te7", false);
        this.telugu8Enabled = this.prefs.getBoolean("te8", false);
        this.magical2Enabled = this.prefs.getBoolean("mag2", false);
        this.magical4Enabled = this.prefs.getBoolean("mag4", false);
        this.magical7Enabled = this.prefs.getBoolean("mag7", false);
        this.magical8Enabled = this.prefs.getBoolean("mag8", false);
        this.lyrical2Enabled = this.prefs.getBoolean("ly2", false);
        this.lyrical4Enabled = this.prefs.getBoolean("ly4", false);
        this.lyrical7Enabled = this.prefs.getBoolean("ly7", false);
        this.lyrical8Enabled = this.prefs.getBoolean("ly8", false);
        this.birthday2Enabled = this.prefs.getBoolean("bi2", false);
        this.birthday4Enabled = this.prefs.getBoolean("bi4", false);
        this.birthday7Enabled = this.prefs.getBoolean("bi7", false);
        this.birthday8Enabled = this.prefs.getBoolean("bi8", false);
        this.friendship2Enabled = this.prefs.getBoolean("fr2", false);
        this.friendship4Enabled = this.prefs.getBoolean("fr4", false);
        this.friendship7Enabled = this.prefs.getBoolean("fr7", false);
        this.friendship8Enabled = this.prefs.getBoolean("fr8", false);
        this.love2Enabled = this.prefs.getBoolean("lo2", false);
        this.love4Enabled = this.prefs.getBoolean("lo4", false);
        this.love7Enabled = this.prefs.getBoolean("lo7", false);
        this.love8Enabled = this.prefs.getBoolean("lo8", false);
        this.anniversary2Enabled = this.prefs.getBoolean("an2", false);
        this.anniversary4Enabled = this.prefs.getBoolean("an4", false);
        this.anniversary7Enabled = this.prefs.getBoolean("an7", false);
        this.anniversary8Enabled = this.prefs.getBoolean("an8", false);
        // Taken from the holder, so it matches the type used in onCreateViewHolder: 0 for a null
        // entry, 1 for a model.
        int viewType = holder.getItemViewType();
        // For an ad row this is null and is not used afterwards.
        VideoviewModel model = this.videos.get(position);
        if (viewType == 0) {
            loadNativeAd(holder, position);
        } else if (viewType == 1) {
            // Positions 2, 4, 7 and 8 of a category show the premium badge until unlocked; all others hide it.
            // Hidden first, so a recycled holder never keeps its last badge.
            holder.premiumAnimation.setVisibility(View.GONE);
            // Categories are matched against the static categoryName ignoring case, so "telugu" or
            // "TELUGU" also select this branch. Worked example: if categoryName is "Love",
            // position is 4 and "lo4" was never saved, then love4Enabled is false and the badge
            // shows.
            if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Telugu")) {
                if (position == 2) {
                    if (!this.telugu2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.telugu4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.telugu7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.telugu8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Anniversery")) {
                if (position == 2) {
                    if (!this.anniversary2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.anniversary4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.anniversary7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.anniversary8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Love")) {
                if (position == 2) {
                    if (!this.love2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.love4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.love7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.love8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Friendship")) {
                if (position == 2) {
                    if (!this.friendship2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.friendship4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.friendship7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.friendship8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Birthday")) {
                if (position == 2) {
                    if (!this.birthday2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.birthday4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.birthday7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.birthday8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Lyrical")) {
                if (position == 2) {
                    if (!this.lyrical2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.lyrical4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.lyrical7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.lyrical8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Magical")) {
                if (position == 2) {
                    if (!this.magical2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.magical4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.magical7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.magical8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("English")) {
                if (position == 2) {
                    if (!this.english2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.english4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.english7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.english8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Hindi")) {
                if (position == 2) {
                    if (!this.hindi2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.hindi4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.hindi7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.hindi8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Marathi")) {
                if (position == 2) {
                    if (!this.marathi2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.marathi4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.marathi7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.marathi8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Punjabi")) {
                if (position == 2) {
                    if (!this.punjabi2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.punjabi4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.punjabi7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.punjabi8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Gujarati")) {
                if (position == 2) {
                    if (!this.gujarati2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.gujarati4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.gujarati7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.gujarati8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else if (NV_VideoListActivity.categoryName.equalsIgnoreCase("Devotional")) {
                if (position == 2) {
                    if (!this.devotional2Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 4) {
                    if (!this.devotional4Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 7) {
                    if (!this.devotional7Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (position == 8) {
                    if (!this.devotional8Enabled) {
                        holder.premiumAnimation.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.premiumAnimation.setVisibility(View.GONE);
                }
            } else {
                holder.premiumAnimation.setVisibility(View.GONE);
            }
            // Listeners are set on every bind so the lambdas capture this bind's position and
            // model; setOnClickListener replaces the handlers a recycled holder kept from its
            // earlier row.
            if (this.videos.get(position) != null) {
                holder.bindClickListeners(position, model, this.listener);
            }
        }
    }

    /**
     * A null entry gives 0 (ad) and any model gives 1 (video). This is the single place where the
     * two row kinds are told apart.
     */
    @Override
    public int getItemViewType(int position) {
        return this.videos.get(position) != null ? 1 : 0;
    }

    /**
     * Counts ad slots and videos alike, since both are entries in videos.
     */
    @Override
    public int getItemCount() {
        return this.videos.size();
    }
    /**
     * Gets the adapter position, the row's model and the clicked view. All four clickable views of
     * a video row send the same position and model, so the implementer must use the view to tell
     * which control was pressed.
     */
    public interface ItemClickListener {
        void onItemClick(int position, VideoviewModel data, View v);
    }

    /**
     * Looks up every view id used by both row layouts in one constructor. Any id missing from the
     * inflated layout leaves its field null, as findViewById does for absent ids. The adapter
     * therefore uses adPlaceholder only for type 0 and the badge and buttons only for type 1.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reports clicks through bindClickListeners like the share button and side menu.
         */
        private ImageView downloadButton;
        private FrameLayout adLoadContainer;
        /**
         * Parent for the rendered native ad; loadNativeAd clears it and adds the new ad layout.
         */
        private FrameLayout adPlaceholder;
        private FrameLayout adViewContainer;
        private PlayerView playerView;
        /** The ad this row shows; a load destroys only this row's previous ad. */
        private UnifiedNativeAd nativeAd;
        private ImageView shareButton;
        /**
         * Shown or hidden on each bind by the category and position checks, and also clickable, so
         * tapping the badge reaches the same listener as the other controls.
         */
        private LottieAnimationView premiumAnimation;
        private LinearLayout sideMenu;

        /**
         * The holder is created once per inflated row and reused across binds, so these lookups
         * happen only at creation time.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.premiumAnimation = (LottieAnimationView) itemView.findViewById(R.id.premium_anim1);
            this.shareButton = (ImageView) itemView.findViewById(R.id.share);
            this.downloadButton = (ImageView) itemView.findViewById(R.id.download);
            this.sideMenu = (LinearLayout) itemView.findViewById(R.id.side_menu);
            this.adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            this.playerView = (PlayerView) itemView.findViewById(R.id.player_view);
            this.adViewContainer = itemView.findViewById(R.id.ad_view_container);
            this.adLoadContainer = itemView.findViewById(R.id.load_FB_AdMob_ad);

        }

        /**
         * Attaches the same callback to the download, share, side menu and badge views. Each
         * lambda captures pos and data at bind time, so a click reports the row as it was last
         * bound, not as it was when the holder was created.
         */
        public void bindClickListeners(int pos, VideoviewModel data, ItemClickListener listener) {
            this.downloadButton.setOnClickListener(v -> listener.onItemClick(pos, data, v));
            this.shareButton.setOnClickListener(v -> listener.onItemClick(pos, data, v));
            this.sideMenu.setOnClickListener(v -> listener.onItemClick(pos, data, v));
            this.premiumAnimation.setOnClickListener(v -> listener.onItemClick(pos, data, v));
        }
    }
}
