/*
 * Feeds a RecyclerView of videos in which null list entries become native ad rows and non-null
 * entries become video rows. getItemViewType picks 0 or 1 from the entry, onCreateViewHolder
 * inflates ad_view or item_video to match, and onBindViewHolder either requests a native ad into
 * the row's placeholder or fills the title, thumbnail, premium badge and click handling. Before
 * each bind, per-category slot flags are reread from the adpreference SharedPreferences into
 * fields, and they decide whether positions 2, 4, 7 and 8 show the premium badge. A tap on a video
 * thumbnail plays a shared click sound, checks connectivity, records the entry in
 * VideoSelection.selected and opens NV_VideoListActivity with the whole list and the tapped
 * position.
 */
package newwave.videomaker.statusmaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.activity.NV_VideoListActivity;
import newwave.videomaker.statusmaker.model.VideoviewModel;
import newwave.videomaker.statusmaker.utils.AppUtils;
import newwave.videomaker.statusmaker.utils.VideoSelection;

public class NativeAdVideoAdapter extends RecyclerView.Adapter<NativeAdVideoAdapter.VideoViewHolder> {
    /**
     * May hold null entries, and each null is an ad slot (see getItemViewType); setVideos replaces
     * the whole list.
     */
    ArrayList<VideoviewModel> videos;
    /**
     * Compared case-insensitively in onBindViewHolder to choose which flag set governs the premium
     * badges, and passed on as cate_name to the next screen.
     */
    String category;
    private Activity activity;
    /**
     * Fetched again at the start of every bind rather than once, so it is only valid after the
     * first bind.
     */
    private SharedPreferences preferences;


    /**
     * Four flags per category, one for each of positions 2, 4, 7 and 8; true keeps that position's
     * badge hidden, and a missing key reads as false, which shows it. All of them are overwritten
     * from preferences at the start of every bind.
     */
    boolean teluguSlot2,teluguSlot4, teluguSlot7, teluguSlot8,
            devotionalSlot2,devotionalSlot4,devotionalSlot7,devotionalSlot8,
            gujaratiSlot2, gujaratiSlot4,gujaratiSlot7,gujaratiSlot8,
            punjabiSlot2, punjabiSlot4,punjabiSlot7,punjabiSlot8,
            marathiSlot2,marathiSlot4,marathiSlot7,marathiSlot8,
            hindiSlot2,hindiSlot4,hindiSlot7,hindiSlot8,
            englishSlot2,englishSlot4,englishSlot7,englishSlot8,anniversarySlot2,anniversarySlot4,anniversarySlot7,anniversarySlot8,
            loveSlot2,loveSlot4,loveSlot7,loveSlot8,friendshipSlot2,friendshipSlot4,friendshipSlot7,friendshipSlot8,
            birthdaySlot2,birthdaySlot4,birthdaySlot7,birthdaySlot8,lyricalSlot2,lyricalSlot4,lyricalSlot7,lyricalSlot8,
            magicalSlot2,magicalSlot4,magicalSlot7,magicalSlot8;


    /**
     * Created on the first video-row bind and then reused by every row's click listener.
     */
    MediaPlayer mediaPlayer;

    /**
     * No preferences are read here; onBindViewHolder loads them each time it runs.
     */
    public NativeAdVideoAdapter(Activity activity, ArrayList<VideoviewModel> videos,String category) {
        this.activity = activity;
        this.videos = videos;
        this.category = category;
    }

    /**
     * Registers each asset view with the ad view and fills it. A missing body, call to action,
     * rating or advertiser is made INVISIBLE, which keeps its space. A missing icon, price
     * or store is made GONE, which collapses it.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Every asset view is registered before setNativeAd at the end, so the ad is bound to
        // views that are already in place and filled.
        adView.setMediaView(mediaView);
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
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called only after all assets are filled and registered, binding this ad to the view.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // The callback only forwards onVideoEnd to its base class, so a video ad needs no extra
        // handling here.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }

            });
        }
    }


    /**
     * Cuts len characters off the end only when the last space-separated word, trimmed and
     * lowercased, is "v"; otherwise it returns str unchanged. Example: "Dil Se V" with len 1 has
     * the last word "V", so 8 characters become 7, giving "Dil Se ". "Dil Sev" is returned as is
     * because its last word is "Sev". A null str throws.
     */
    public static String removeLastV(String str, int len) {
        // Computed before the check; a str shorter than len gives "". With no space the whole
        // string is the last word, so "v" becomes "".
        String shortened = str.substring(0, Math.max(0, str.length() - len));
        String last = str.substring(str.lastIndexOf(" ") + 1);
        if (last.trim().toLowerCase().equals("v")) {
            return shortened;
        } else {
            return str;
        }
    }
    /**
     * Builds a new AdLoader for the admob_native unit and requests one ad. When the ad arrives,
     * the callback inflates a fresh ad layout, fills it through populateAdView and swaps it into
     * this holder's placeholder. Each call makes a new request, so every rebind of an ad row asks
     * for another ad.
     */
    private void loadNativeAd(NativeAdVideoAdapter.VideoViewHolder holder, final int position) {
        AdLoader.Builder builder = new AdLoader.Builder(activity,
                activity.getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // Release the ad this row showed before; an ad shown in another row stays.
                if (holder.nativeAd != null) {
                    holder.nativeAd.destroy();
                }
                holder.nativeAd = ad;
                // A new layout is inflated for every loaded ad, and the unified view inside it is
                // the one populateAdView fills.
                RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.ad, null);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) adLayout.findViewById(R.id.unified);
                populateAdView(ad, adView);
                // Clearing first keeps a repeated load from stacking a second ad layout on top of
                // the first.
                holder.adPlaceholder.removeAllViews();
                holder.adPlaceholder.addView(adLayout);

            }
        });


        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOption = new VideoOptions.Builder();
        // Video ads start with their sound off.
        videoOption.setStartMuted(true);
        adOptions.setVideoOptions(videoOption.build());

        builder.withNativeAdOptions(adOptions.build());

        builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Load failures are ignored.
                    }
                });
        AdLoader adLoader = builder.build();
        // The request is asynchronous, so the placeholder only changes when
        // onUnifiedNativeAdLoaded runs later, which may be after the holder has been rebound.
        adLoader.loadAd(new AdRequest.Builder().build());

    }



    /**
     * One holder type serves both row types: ad rows use only adPlaceholder, and video rows use
     * the thumbnail, name and premium badge. findViewById returns null for any id that the
     * inflated layout lacks.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private TextView name;
        private FrameLayout adPlaceholder;
        private RelativeLayout premiumAnim;
        /** The ad this row shows; a load destroys only this row's previous ad. */
        private UnifiedNativeAd nativeAd;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            name = itemView.findViewById(R.id.video_name);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            premiumAnim = itemView.findViewById(R.id.premium_anim);

        }
    }

    /**
     * Holds the passed list itself and redraws every row, so rows and view types are recomputed
     * from the new list.
     */
    public void setVideos(ArrayList<VideoviewModel> videos) {
        this.videos = videos;
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Null ad entries count as rows too, so the count equals the list size.
        return videos.size();

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is view type 0 (ad row), and anything else is type 1 (video row).
        // onCreateViewHolder and onBindViewHolder both branch on exactly these two values.
        if (videos.get(position) != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int i) {
        // Flags are reread on every bind, so a value saved elsewhere takes effect the next time a
        // row is bound.
        preferences = activity.getSharedPreferences("adpreference", Context.MODE_PRIVATE);

        teluguSlot2 = preferences.getBoolean("te2", false);
        teluguSlot4 = preferences.getBoolean("te4", false);
        teluguSlot7 = preferences.getBoolean("te7", false);
        teluguSlot8 = preferences.getBoolean("te8", false);

        devotionalSlot2 = preferences.getBoolean("de2", false);
        devotionalSlot4 = preferences.getBoolean("de4", false);
        devotionalSlot7 = preferences.getBoolean("de7", false);
        devotionalSlot8 = preferences.getBoolean("de8", false);

        gujaratiSlot2 = preferences.getBoolean("gu2", false);
        gujaratiSlot4 = preferences.getBoolean("gu4", false);
        gujaratiSlot7 = preferences.getBoolean("gu7", false);
        gujaratiSlot8 = preferences.getBoolean("gu8", false);

        punjabiSlot2 = preferences.getBoolean("pu2", false);
        punjabiSlot4 = preferences.getBoolean("pu4", false);
        punjabiSlot7 = preferences.getBoolean("pu7", false);
        punjabiSlot8 = preferences.getBoolean("pu8", false);

        marathiSlot2 = preferences.getBoolean("ma2", false);
        marathiSlot4 = preferences.getBoolean("ma4", false);
        marathiSlot7 = preferences.getBoolean("ma7", false);
        marathiSlot8 = preferences.getBoolean("ma8", false);

        hindiSlot2 = preferences.getBoolean("hi2", false);
        hindiSlot4 = preferences.getBoolean("hi4", false);
        hindiSlot7 = preferences.getBoolean("hi7", false);
        hindiSlot8 = preferences.getBoolean("hi8", false);

        englishSlot2 = preferences.getBoolean("en2", false);
        englishSlot4 = preferences.getBoolean("en4", false);
        englishSlot7 = preferences.getBoolean("en7", false);
        englishSlot8 = preferences.getBoolean("en8", false);

        teluguSlot2 = preferences.getBoolean("te2", false);
        teluguSlot4 = preferences.getBoolean("te4", false);
        teluguSlot7 = preferences.getBoolean("te7", false);
        teluguSlot8 = preferences.getBoolean("te8", false);

        magicalSlot2 = preferences.getBoolean("mag2", false);
        magicalSlot4 = preferences.getBoolean("mag4", false);
        magicalSlot7 = preferences.getBoolean("mag7", false);
        magicalSlot8 = preferences.getBoolean("mag8", false);

        lyricalSlot2 = preferences.getBoolean("ly2", false);
        lyricalSlot4 = preferences.getBoolean("ly4", false);
        lyricalSlot7 = preferences.getBoolean("ly7", false);
        lyricalSlot8 = preferences.getBoolean("ly8", false);

        birthdaySlot2 = preferences.getBoolean("bi2", false);
        birthdaySlot4 = preferences.getBoolean("bi4", false);
        birthdaySlot7 = preferences.getBoolean("bi7", false);
        birthdaySlot8 = preferences.getBoolean("bi8", false);

        friendshipSlot2 = preferences.getBoolean("fr2", false);
        friendshipSlot4 = preferences.getBoolean("fr4", false);
        friendshipSlot7 = preferences.getBoolean("fr7", false);
        friendshipSlot8 = preferences.getBoolean("fr8", false);

        loveSlot2 = preferences.getBoolean("lo2", false);
        loveSlot4 = preferences.getBoolean("lo4", false);
        loveSlot7 = preferences.getBoolean("lo7", false);
        loveSlot8 = preferences.getBoolean("lo8", false);

        anniversarySlot2 = preferences.getBoolean("an2", false);
        anniversarySlot4 = preferences.getBoolean("an4", false);
        anniversarySlot7 = preferences.getBoolean("an7", false);
        anniversarySlot8 = preferences.getBoolean("an8", false);


        // Uses the type the holder was created with, which matches the layout that was inflated
        // for it.
        int viewType = holder.getItemViewType();

        if (viewType == 0) {

            // Ad rows load only when AppUtils.adsEnabled allows. Otherwise the placeholder stays
            // as inflated or as last filled.
            if (AppUtils.adsEnabled) {
                loadNativeAd(holder, i);
            }
        } else if (viewType == 1) {

            // Positions 2, 4, 7 and 8 show the premium badge unless the matching preference flag is set;
            // other positions hide it. Hidden first, so a recycled holder never keeps its last badge.
            holder.premiumAnim.setVisibility(View.GONE);
            // Example: with category "hindi" and i = 4, hi4 false shows the badge, while hi4 true
            // leaves it GONE from the reset above. With i = 5 it is hidden whatever the flags are.
            // Only the branch whose name matches the category runs.
            if (category.equalsIgnoreCase("Telugu")) {
                if ((i == 2 && !teluguSlot2) || (i == 4 && !teluguSlot4) || (i == 7 && !teluguSlot7) || (i == 8 && !teluguSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Punjabi")) {
                if ((i == 2 && !punjabiSlot2) || (i == 4 && !punjabiSlot4) || (i == 7 && !punjabiSlot7) || (i == 8 && !punjabiSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Marathi")) {
                if ((i == 2 && !marathiSlot2) || (i == 4 && !marathiSlot4) || (i == 7 && !marathiSlot7) || (i == 8 && !marathiSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Devotional")) {
                if ((i == 2 && !devotionalSlot2) || (i == 4 && !devotionalSlot4) || (i == 7 && !devotionalSlot7) || (i == 8 && !devotionalSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Gujarati")) {
                if ((i == 2 && !gujaratiSlot2) || (i == 4 && !gujaratiSlot4) || (i == 7 && !gujaratiSlot7) || (i == 8 && !gujaratiSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Hindi")) {
                if ((i == 2 && !hindiSlot2) || (i == 4 && !hindiSlot4) || (i == 7 && !hindiSlot7) || (i == 8 && !hindiSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Anniversery")) {
                // The comparison uses the spelling "Anniversery", so the category string must
                // match that spelling for the an flags to apply.
                if ((i == 2 && !anniversarySlot2) || (i == 4 && !anniversarySlot4) || (i == 7 && !anniversarySlot7) || (i == 8 && !anniversarySlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Love")) {
                if ((i == 2 && !loveSlot2) || (i == 4 && !loveSlot4) || (i == 7 && !loveSlot7) || (i == 8 && !loveSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Friendship")) {
                if ((i == 2 && !friendshipSlot2) || (i == 4 && !friendshipSlot4) || (i == 7 && !friendshipSlot7) || (i == 8 && !friendshipSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Birthday")) {
                if ((i == 2 && !birthdaySlot2) || (i == 4 && !birthdaySlot4) || (i == 7 && !birthdaySlot7) || (i == 8 && !birthdaySlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Lyrical")) {
                if ((i == 2 && !lyricalSlot2) || (i == 4 && !lyricalSlot4) || (i == 7 && !lyricalSlot7) || (i == 8 && !lyricalSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("Magical")) {
                if ((i == 2 && !magicalSlot2) || (i == 4 && !magicalSlot4) || (i == 7 && !magicalSlot7) || (i == 8 && !magicalSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else if (category.equalsIgnoreCase("English")) {
                if ((i == 2 && !englishSlot2) || (i == 4 && !englishSlot4) || (i == 7 && !englishSlot7) || (i == 8 && !englishSlot8))
                    holder.premiumAnim.setVisibility(View.VISIBLE);
                else if (i != 2 && i != 4 && i != 7 && i != 8)
                    holder.premiumAnim.setVisibility(View.GONE);
            } else {
                // Any category not named above never shows the badge.
                holder.premiumAnim.setVisibility(View.GONE);
            }


            // Title cleanup: trim, drop every digit, then turn underscores into spaces. Example:
            // "Dil_Se_boo12" becomes "Dil_Se_boo" and then "Dil Se boo".
            String name = videos.get(i).getTitle().trim().replaceAll("[0-9]", "");
            name = name.replace("_", " ");
            // Deletes every "boo", case-sensitive, also inside words. The example becomes "Dil Se
            // " before capitalizeWords and trim.
            name = name.replace("boo", "");
            // trim runs after capitalizeWords, so a trailing space left by the "boo" removal is
            // gone before removeLastV checks the last word.
            name = AppUtils.capitalizeWords(name).trim();
            // Drops a trailing standalone "v" word; with len 1 only the letter goes and the space
            // before it stays in the shown text.
            String shownName = removeLastV(name, 1);
            holder.name.setText(shownName);
            RequestCreator load = Picasso.with(activity).load(videos.get(i).getVideoThumb() != null ? videos.get(i).getVideoThumb() : "");
            // bg_card shows in the thumbnail until the image loads.
            load.placeholder(R.drawable.bg_card);
            load.into(holder.thumb);
            // One click sound serves every row; the listeners read the field when tapped.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(activity, R.raw.btn_click);
            }
            // The lambda captures i from this bind, so a tap uses the position the row had when it
            // was bound; a later rebind replaces the listener.
            holder.thumb.setOnClickListener(view -> {
                mediaPlayer.start();
                // When offline, a tap only plays the sound and shows a toast.
                if (!AppUtils.isNetworkConnected(activity)) {
                    Toast.makeText(activity, "Please Connect to Internet.", Toast.LENGTH_SHORT).show();
                } else {

                    if (videos.get(i) != null) {
                        // VideoSelection.selected is a static field that is set before the link
                        // check, so it changes even when no screen opens.
                        VideoSelection.selected = videos.get(i);
                        if (VideoSelection.selected != null && VideoSelection.selected.getVideo_link() != null) {
                            // The next screen gets the full list with its null ad entries, the
                            // tapped position, the category name and fromMpage set to false.
                            activity.startActivity(new Intent(activity, NV_VideoListActivity.class).putExtra("mdata", videos).putExtra("position", i).putExtra("cate_name", category).putExtra("fromMpage", false));
                        } else
                            Toast.makeText(activity, "Slow Network Connection. Try Again.", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(activity, "Something went wrong! please check internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }

    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType 0 gets ad_view, which holds fl_adplaceholder; any other value gets item_video.
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_view, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        }
        return new VideoViewHolder(v);
    }
}
