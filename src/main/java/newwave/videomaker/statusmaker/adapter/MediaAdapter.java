/*
 * Shows saved media files in a RecyclerView with native ad rows mixed in: a null entry in the file
 * list is an ad slot (type 0), and any other entry is a media row (type 1). getItemViewType picks
 * the type per position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then either starts loadAd, whose callback fills the holder's ad container through
 * populateAdView, or shows the file's thumbnail and wires its clicks. The adapter keeps the
 * caller's list reference, so positions sent to the full view screen index that same list, ad
 * slots included.
 */
package newwave.videomaker.statusmaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.bumptech.glide.Glide;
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

import newwave.videomaker.statusmaker.activity.NV_FullViewDataActivity;
import newwave.videomaker.statusmaker.fragments.SavedStatusFragment;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private Context context;
    /**
     * Entries may be null, and getItemCount still counts each null as an ad slot, so an adapter
     * position is always a direct index into this list.
     */
    private ArrayList<File> files;

    public MediaAdapter(Context context, ArrayList<File> files, MediaCallback callback) {
        this.context = context;
        this.files = files;
    }

    /**
     * Registers every asset view with the ad view first, then fills them. The headline is always
     * set. A missing body or call to action becomes INVISIBLE so the card keeps its shape, and a
     * missing icon becomes GONE so its space collapses.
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
        // setNativeAd runs last, after every asset view is registered and filled, so the ad is
        // bound to a complete view.
        adView.setNativeAd(nativeAd);
        VideoController videoController = nativeAd.getVideoController();
        // Only ads with video content get lifecycle callbacks, and the end callback does no more
        // than the default.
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
     * Every bind of an ad slot starts a new request, so scrolling back to a slot reloads it. Each
     * holder keeps the ad it shows.
     */
    private void loadAd(final MediaViewHolder holder, int holder_position) {
        // The ad unit id comes from a string resource, so every ad slot requests from the same
        // unit.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, this.context.getResources().getString(R.string.admob_native));
        adLoaderBuilder.forUnifiedNativeAd(nativeAd -> {
                    // release the ad this slot showed before
                    if (holder.nativeAd != null) {
                        holder.nativeAd.destroy();
                    }
                    holder.nativeAd = nativeAd;
                    RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad, null);
                    final UnifiedNativeAdView adView = adLayout.findViewById(R.id.unified);
                    populateAdView(nativeAd, adView);
                    // Clearing first keeps a recycled holder from stacking the old and new ad
                    // layouts in one container.
                    holder.adContainer.removeAllViews();
                    holder.adContainer.addView(adLayout);
                });

        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        builder.setVideoOptions(videoOptionsBuilder.build());
        adLoaderBuilder.withNativeAdOptions(builder.build());
        // A failed load changes no view, so the slot keeps whatever it showed before, or stays
        // empty on its first bind.
        adLoaderBuilder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        // The request goes out at once with a default AdRequest; results arrive later through the
        // callbacks above.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // The type comes from getItemViewType, so the type 1 branch only runs for non-null files
        // and never calls methods on a null entry.
        final int viewType = holder.getItemViewType();
        if (viewType == 0) {
            loadAd(holder, position);
        } else if (viewType == 1) {
            File currentFile = files.get(position);
            // The match is case-sensitive on the full path: clip.mp4 shows the play button, while
            // photo.jpg and CLIP.MP4 hide it.
            if (currentFile.getAbsolutePath().endsWith(".mp4")) {
                holder.playButton.setVisibility(View.VISIBLE);
            } else {
                holder.playButton.setVisibility(View.GONE);

            }
            // Glide takes the same path for photos and videos, so both kinds get a thumbnail in
            // the row.
            Glide.with(context).load(currentFile.getAbsolutePath()).into(holder.imageView);

            holder.playButton.setOnClickListener(v -> {
                // The file is shared as a FileProvider content URI with a read grant, so the
                // chosen video player can open it without direct file access. The authority string
                // must match the provider declared for the app.
                Uri contentUri = FileProvider.getUriForFile(context, "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", currentFile.getAbsoluteFile());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(contentUri, "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            });
            // Tapping anywhere on the row opens the full view screen with the whole list, nulls
            // included, and the bound position, which indexes that list directly.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NV_FullViewDataActivity.class);
                    intent.putExtra("ImageDataFile",files);
                    intent.putExtra(SavedStatusFragment.IS_STATUS_KEY,0);
                    intent.putExtra("Position",position);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_view, null);

        } else if (viewType == 1) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_whatsapp_view, null);

        }
        return new MediaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    // null entries mark native ad slots
    @Override
    public int getItemViewType(int position) {
        return files.get(position) != null ? 1 : 0;
    }

    /**
     * Serves both row kinds. Media rows use the image and play button; ad rows use the container
     * and nativeAd, the ad they currently show, which the next load for this holder destroys.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView playButton;
        private FrameLayout adContainer;
        private UnifiedNativeAd nativeAd;
        public MediaViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            playButton = itemView.findViewById(R.id.iv_play);
            adContainer = itemView.findViewById(R.id.fl_adplaceholder);
        }
    }

    public interface MediaCallback {
    }
}
