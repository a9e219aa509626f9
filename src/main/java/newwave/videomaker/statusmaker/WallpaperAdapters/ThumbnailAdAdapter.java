/*
 * Lists wallpaper thumbnails taken from Pojo_Model items and reserves adapter positions 1, 6 and
 * 11 for native ads while DoubleWallpaperFragment.isFirstLoad is true and at least 11 items exist.
 * The row count, the view types and the position-to-index mapping all test the same two
 * conditions, so they stay consistent with each other. Thumbnails load through Glide, and ad rows
 * request a fresh native ad on each bind; a failed ad clears the flag and refreshes
 * DoubleWallpaperFragment.adapter. Tapping a thumbnail opens WallpaperPreviewFragment with the
 * item index, and a static tap counter in DoubleWallpaperFragment decides whether a one-second
 * loading dialog comes first.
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

import newwave.videomaker.statusmaker.WallpaperFragment.DoubleWallpaperFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperPreviewFragment;
import newwave.videomaker.statusmaker.model.Pojo_Model;

/**
 * Adapter for wallpaper thumbnails that puts native ad rows between them while
 * DoubleWallpaperFragment.isFirstLoad is true and there are at least 11 items. View type 1 is an
 * ad row and 0 is a thumbnail.
 */
public class ThumbnailAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    public ArrayList<Pojo_Model> items;
    FragmentManager fragmentManager;
    /**
     * List index computed from an adapter position by the most recent bind or click; each call
     * overwrites it.
     */
    int selectedPosition;


    /**
     * Only the context, fragment manager and list reference are kept.
     */
    public ThumbnailAdAdapter(Context context, FragmentManager fragmentManager, ArrayList<Pojo_Model> items, String tabName) {
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View adView = inflater.inflate(R.layout.ad_unified, parent, false);
            holder = new AdViewHolder(adView);
        } else {
            View view = inflater.inflate(R.layout.all_frames_listitem, parent, false);
            holder = new ThumbnailViewHolder(view);
        }
        return holder;
    }

    /**
     * With the flag set and 11 or more items, three ad rows are added; for example, 15 items give
     * 18 rows. In every other case the count equals items.size().
     */
    @Override
    public int getItemCount() {
        if (items.size() >= 11) {
            if (DoubleWallpaperFragment.isFirstLoad) {
                return items.size() + 3;
            } else {
                return items.size();
            }
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots are fixed adapter positions, present only where getItemCount adds them. Once
        // isFirstLoad is cleared, or with fewer than 11 items, every row is a thumbnail.
        if (position == 1 || position == 6 || position == 11) {
            if (DoubleWallpaperFragment.isFirstLoad && items.size() >= 11) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Binds the native ad asset subviews to the UnifiedNativeAdView once per holder, so
     * populateAdView can fetch them through the view's getters.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;
        private TextView attributionView;

        AdViewHolder(View itemView) {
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

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Map the adapter position to the list index, skipping the ad rows
        if (DoubleWallpaperFragment.isFirstLoad && items.size() >= 11) {
            // The checks run in order and the last matching one wins. For example, position 0 maps
            // to item 0, position 5 to item 4, position 7 to item 5, and position 12 to item 9.
            if (position <= 0) {
                selectedPosition = position;
            }
            if (position >= 1) {
                selectedPosition = position - 1;
            }
            if (position >= 6) {
                selectedPosition = position - 2;
            }
            if (position >= 11) {
                selectedPosition = position - 3;
            }

        } else {
            selectedPosition = position;
        }

        if (viewType == 1) {
            // A new loader and request are created on every bind of an ad row, using the ad unit
            // id from the admob_native string resource.
            AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // A holder rebound to another ad slot meanwhile keeps that slot's ad.
                    if (holder.getAdapterPosition() == position) {
                        populateAdView(unifiedNativeAd, ((AdViewHolder) holder).getAdView());
                    }
                }
            });

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hides this row, then clears the shared flag so the refreshed adapter drops
                    // all three ad rows and maps positions directly to items.
                    hideAdViews(((AdViewHolder) holder).getAdView());
                    DoubleWallpaperFragment.isFirstLoad = false;
                    DoubleWallpaperFragment.adapter.notifyDataSetChanged();
                }
            };

            AdLoader adLoader = builder.withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            ThumbnailViewHolder thumbHolder = (ThumbnailViewHolder) holder;
            // Passing the application context means the Glide request is not tied to the
            // activity's lifecycle.
            Glide.with(context.getApplicationContext()).load(items.get(selectedPosition).getThumbnail()).into(thumbHolder.imageView);

            thumbHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputed from the position captured at bind time, because selectedPosition
                    // reflects whichever row was bound last.
                    if (DoubleWallpaperFragment.isFirstLoad && items.size() >= 11) {
                        if (position <= 0) {
                            selectedPosition = position;
                        }
                        if (position >= 1) {
                            selectedPosition = position - 1;
                        }
                        if (position >= 6) {
                            selectedPosition = position - 2;
                        }
                        if (position >= 11) {
                            selectedPosition = position - 3;
                        }
                    } else {
                        selectedPosition = position;
                    }


                    // Every third click shows a loading dialog before opening the preview
                    int tapCountMod3 = DoubleWallpaperFragment.previewTapCount % 3;
                    // The counter is read before the increment, so the dialog path runs on taps
                    // numbered 0, 3, 6 and so on, which includes the very first tap. Being static,
                    // the count carries over across adapter instances.
                    DoubleWallpaperFragment.previewTapCount++;
                    // Kept for the delayed preview: binds during the delay overwrite the field.
                    final int tapped = selectedPosition;
                    if (tapCountMod3 == 0) {
                        // The dialog can be cancelled by the user, but the preview still opens
                        // when the delayed runnable fires after 1000 ms.
                        ProgressDialog dialog = new ProgressDialog(context);
                        dialog.setCancelable(true);
                        dialog.setMessage("Ad Loading ...");
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Casting the context to Activity requires that this adapter be
                                // built with an Activity. The dismiss call is skipped while the
                                // activity is finishing.
                                if (!((Activity) context).isFinishing()) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                Fragment fragment = new WallpaperPreviewFragment();
                                Bundle arguments = new Bundle();
                                arguments.putInt("position", tapped);
                                fragment.setArguments(arguments);
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                // This delayed path replaces the main_double container, while the
                                // immediate path below replaces main_act3.
                                transaction.replace(R.id.main_double, fragment);
                                transaction.addToBackStack(WallpaperPreviewFragment.class.getName());
                                transaction.commit();
                            }
                        }, 1000);

                    } else {
                        Fragment fragment = new WallpaperPreviewFragment();
                        Bundle arguments = new Bundle();
                        // The preview receives only the item index, so it has to resolve the
                        // wallpaper from its own data.
                        arguments.putInt("position", selectedPosition);
                        fragment.setArguments(arguments);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.main_act3, fragment);
                        transaction.addToBackStack(WallpaperPreviewFragment.class.getName());
                        transaction.commit();
                    }
                }
            });
        }
    }


    /**
     * Holds the thumbnail ImageView that receives the Glide load and the click listener.
     */
    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        ProgressBar progressBar;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frames_imageView);
            progressBar = itemView.findViewById(R.id.progress);
        }

    }

    /**
     * The casts require a TextView for the headline and body and a Button for the call to action
     * in ad_unified. A missing icon is set to INVISIBLE, so its space stays in the layout.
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
     * Sets every asset view and the container to GONE; each id must be present inside the given
     * view, because the results are not null-checked.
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
