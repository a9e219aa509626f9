/*
 * Pages through the downloaded wallpapers collected by DownloadedWallpapersFragment, starting at
 * the position passed in the arguments. The user can share the current image or apply it as home
 * or lock screen wallpaper. Each action looks the file up by the pager's current index in that
 * shared static list, so both screens must agree on its order. A native ad replaces the offline
 * icon once it loads, and an interstitial is preloaded into a static field. Applying a wallpaper
 * runs in an AsyncTask, and both task classes share one progress dialog field.
 */
package newwave.videomaker.statusmaker.WallpaperFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;

import newwave.videomaker.statusmaker.WallpaperAdapters.DownloadActivity;
import newwave.videomaker.statusmaker.WallpaperAdapters.FilePagerAdapter;

public class WallpaperPreviewFragment2 extends Fragment {

    /**
     * Static, so other classes can show it; loadInterstitialAd replaces it each time this view is
     * created.
     */
    public static InterstitialAd interstitialAd;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Saved in onCreateView so the native ad callback, which runs later, can inflate its layout.
     */
    LayoutInflater layoutInflater;
    ImageView offlineIcon;
    LinearLayout shareButton,setWallButton;
    /**
     * Shared by both wallpaper tasks: each onPreExecute creates it and each onPostExecute
     * dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Absolute path of the image most recently shared.
     */
    String filePath;
    FrameLayout adPlaceholder;



    /**
     * Creates the interstitial and starts its first load; any exception thrown while doing so is
     * swallowed.
     */
    private void loadInterstitialAd() {

        try {
            interstitialAd = new InterstitialAd(getContext());
            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_init));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }catch (Exception e){}

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a new ad whenever one is closed, so another is loading for the next
                // show.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded() {

            }
        });

    }
/* Ads*/

    //Initializes ad with the data received through param.
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView)
    {
        // Set some fields.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view is registered with the native ad view before setNativeAd, so the SDK can
        // link clicks and impressions to them.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView .setIconView(adView.findViewById(R.id.ad_app_icon));

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call-to-action hides its view with INVISIBLE, which keeps its space
        // and stops the layout from shifting; a missing icon uses GONE and frees its space.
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
        // Binds the ad to the view; any exception here is ignored and the view is still added by
        // the caller.
        try {adView.setNativeAd(nativeAd);}
        catch (Exception e){}

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();




        // Video callbacks are only set for ads with video content, and onVideoEnd just forwards to
        // the base class.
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
     * Requests one native ad. layoutInflater, adPlaceholder and offlineIcon are used when the ad
     * arrives, so they must be assigned first; onCreateView does that before calling this.
     */
    public void loadNativeAd(){
        String nativeID = getResources().getString(R.string.admob_native);

        AdLoader.Builder builder = new AdLoader.Builder(getContext(),nativeID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated with no parent because it is added to adPlaceholder by hand below.
                @SuppressLint("InflateParams") UnifiedNativeAdView adView = (UnifiedNativeAdView)  layoutInflater.inflate(R.layout.ad_app_install_cust, null);
                adPlaceholder.setVisibility(View.VISIBLE);
                populateNativeAdView(nativeAd,adView);
                // Clears any earlier ad view so the placeholder holds only the newest ad.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
                offlineIcon.setVisibility(View.GONE);

            }

        });

        // A failed load is ignored, leaving the placeholder as it was and the offline icon
        // visible.
        builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {

            }

        });
        builder.build().loadAd(new AdRequest.Builder().build());

    }



/* Ads End*/


    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.downloaded_preview_activity,container,false);
        // Index into downloadedFiles of the image to open. It defaults to 1 when the argument is
        // missing, and it also selects an indicator tab, so it must lie within the list's range.
        int imagePosition = getArguments().getInt("position", 1);
        layoutInflater = inflater;
        DownloadActivity.exitAllowed = true;

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.indicator);
        offlineIcon =(ImageView) view.findViewById(R.id.offline);
        adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);


        PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());




        // Admob native ad
        loadNativeAd();

        loadInterstitialAd();

        shareButton = (LinearLayout) view.findViewById(R.id.share);
        setWallButton = (LinearLayout) view.findViewById(R.id.setwall);

        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With setCancelable(false) the back key and outside touches do not dismiss the
                // dialog; only the close icon or one of the options does.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setCancelable(false);
                // The no-title feature has to be requested before setContentView, or the framework
                // throws.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background lets the dialog layout's own shape show through.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.wallpaper_dialog);
                final LinearLayout lockScn = (LinearLayout)dialog.findViewById(R.id.lockscreen);
                final LinearLayout homeScn = (LinearLayout)dialog.findViewById(R.id.homescreen);
                final ImageView btnCloseDialog = (ImageView) dialog.findViewById(R.id.close_dialog);


                // In older Devices where version less than 24(Nougat) we hide button for lock screen.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N )
                    lockScn.setVisibility(View.GONE);

                // Listener when user clicks "Cancel" from dialog-
                btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();

                    }

                });

                // Listener when user clicks "Lockscreen" from dialog-

                lockScn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // Dismissed before the task starts, so only the task's progress dialog is
                        // on screen.
                        dialog.dismiss();

                        new SetLockScreenTask().execute();


                    }
                });

                // Listener when user clicks "Homescreen" from dialog-
                homeScn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        dialog.dismiss();
                        new SetHomeScreenTask().execute();

                    }
                });
                dialog.show();
            }
        });

        // set wallpaper ends here




        // share button-
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current pager index picks the file; this relies on the pager adapter showing
                // downloadedFiles in the same order.
                filePath = DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Best HD Wallpapers App");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Find the best HD Wallpapers App from Play Store : https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

                File imageFile = new File(filePath);
                // The authority must match a FileProvider declared in the manifest, otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getContext(), "com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.provider", imageFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

                startActivity(Intent.createChooser(shareIntent,"Share Image via"));

            }
        });


        // Open File on Viewpager starts here

        if(DownloadedWallpapersFragment.downloadedFiles != null && DownloadedWallpapersFragment.downloadedFiles.size() > 0){

            viewPager.setAdapter(new FilePagerAdapter(getActivity(),DownloadedWallpapersFragment.downloadedFiles));
            // The pager moves to the chosen page before the tabs are linked, and the tab is then
            // selected as well so the indicator matches; position 3 opens the fourth file.
            viewPager.setCurrentItem(imagePosition);
            // Passing true makes the tabs rebuild whenever the pager's adapter changes.
            tabLayout.setupWithViewPager(viewPager, true);
            tabLayout.setSmoothScrollingEnabled(true);
            tabLayout.getTabAt(imagePosition).select();
        }
        else {
            Toast.makeText(getContext(), "Something went wrong. Please go back and select again",Toast.LENGTH_SHORT).show();
        }
        return view;
    }


    // Background  tasks called asyncronously to process results

    private class SetLockScreenTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {
            Bitmap image = null;
            // Runs off the UI thread and first checks that the file under the current page still
            // exists.
            if (DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).exists())
            {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());

                Bitmap bitmap = BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath());
                // decodeFile returns null for an unreadable or non-image file, which leaves image
                // null and leads to the error toast.
                if(bitmap != null) {

                    try {

                        // From Android 7 (N), FLAG_LOCK applies the image to the lock screen only,
                        // the null crop hint uses the whole bitmap, and true allows backup; below
                        // N the call has no target flag and sets the system wallpaper.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                        {
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath()), null, true, WallpaperManager.FLAG_LOCK);
                        }
                        else
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath()));
                        // Returned only once applied; a null result reports the failure.
                        image = bitmap;

                    } catch (IOException e) {
                        // An IOException from the wallpaper service is only logged; image stays
                        // null, so the user sees the failure message.
                        e.printStackTrace();
                    }
                }
            }
            return image;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // Posts the result handling to the UI thread; the fragment must still be attached,
            // since getActivity() is used here and inside the runnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //DismissDialog
                    if(!getActivity().isFinishing() && progressDialog.isShowing()){
                        // The dialog is only dismissed while the activity is not finishing.
                        progressDialog.dismiss();
                    }
                    // A non-null result means setBitmap returned without an exception.
                    Toast.makeText(getActivity(), result != null ? "Wallpaper Changed Successfully." : "Error in applying Wallpaper..", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground and puts a new dialog into the shared
            // progressDialog field.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Changing Wallpaper...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
    }

    private class SetHomeScreenTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {
            Bitmap image = null;
            // Follows the same flow as the lock screen task, with the home screen as the target.
            if (DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).exists())
            {

                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                try {

                    Bitmap bitmap = BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath());
                    if(bitmap != null)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                        {
                            // From N, FLAG_SYSTEM applies the image to the home screen only; older
                            // versions use the call without a flag.
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath()), null, true, WallpaperManager.FLAG_SYSTEM);
                        }
                        else
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(DownloadedWallpapersFragment.downloadedFiles.get(viewPager.getCurrentItem()).getAbsolutePath()));
                        image = bitmap;


                    }




                } catch (IOException e) {
                    // Only logged; image stays null, so the error toast follows.
                    e.printStackTrace();
                }

            }
            return image;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //DismissDialog
                    if(!getActivity().isFinishing() && progressDialog.isShowing()){
                        // Dismisses whichever dialog the shared field holds at this point.
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), result != null ? "Wallpaper Changed Successfully." : "Error in applying Wallpaper..", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Fills the shared field with this task's dialog; onPostExecute later dismisses
            // whatever the field then holds.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Changing Wallpaper...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
    }




}
