/*
 * Shows a swipeable preview of a wallpaper list and lets the user set, download or share the image
 * on the current page, with native and interstitial ads around it. onCreateView stores the list
 * from the arguments in the shared MainActivity3.wallpaperList and wires three buttons. Once
 * write-storage permission is granted, either directly or later through
 * onRequestPermissionsResult, each button copies the current page's URL and name into fields and
 * starts an AsyncTask. The download, share and dialog tasks call downloadImage in the background,
 * which saves the image as <name>.png under storageDir plus downloadPath, and their UI step then
 * works on that same file. Setting a wallpaper takes two stages: ShowWallpaperDialogTask downloads
 * the image and records imageFile, then its dialog starts the lock-screen or home-screen task that
 * decodes and applies the file.
 */
package newwave.videomaker.statusmaker.WallpaperFragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import newwave.videomaker.statusmaker.MainActivity3;
import newwave.videomaker.statusmaker.WallpaperAdapters.DownloadActivity;
import newwave.videomaker.statusmaker.WallpaperAdapters.WallpaperPagerAdapter;

public class WallpaperPreviewFragment3 extends Fragment {

    /**
     * One progress dialog is shared by all tasks: each onPreExecute replaces it with a new one,
     * and each onPostExecute dismisses whichever dialog is current at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * These fields are set from the current pager item just before a task starts. The tasks and
     * downloadImage read the fields rather than parameters, so they always act on the item chosen
     * last.
     */
    String wallpaperUrl;
    String thumbnailUrl;
    /**
     * Every saved or read image lives at storageDir + downloadPath + "/" + imageName + ".png".
     */
    String storageDir;
    String imageName;
    /**
     * Set by ShowWallpaperDialogTask.onPostExecute and read by the two wallpaper tasks. Those
     * tasks start only from that task's dialog, so the field is set before they run.
     */
    File imageFile;
    String downloadPath;
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView offlineIcon;
    LinearLayout setWallButton, shareButton, downloadButton;
    LayoutInflater layoutInflater;
    FrameLayout adContainer;
    /**
     * Static so that the static showInterstitialAd can reach it; each loadInterstitialAd call
     * replaces the ad held here.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Chooses the action to resume once permission is granted: 1234 sets a wallpaper, 4567
     * downloads and 6789 shares. Each button sets this field before it asks for permission.
     */
    public int permissionRequestCode = 1234;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallpapers_preview_activity, container, false);
        FirebaseAnalytics.getInstance(getActivity());
        // This is the page to open first; it defaults to 1 when the argument is missing.
        int position = getArguments().getInt("position", 1);
        MainActivity3.exitPending = true;
        // The list is passed as a Serializable and becomes MainActivity3.wallpaperList further
        // down. Every click handler indexes that shared list by the pager's current item.
        ArrayList productList = (ArrayList) getArguments().getSerializable("productList");
        layoutInflater = inflater;
        imageName = getArguments().getString("cat_name");
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.indicator);
        // The relative folder for saved images. For example, with package a.b it is
        // "/Android/data/a.b/Download", and that is appended to storageDir.
        downloadPath = "/Android/data/" + getActivity().getApplicationContext().getPackageName() + "/Download";
        File storageDirPath;
        // From Android Q the base is the app-specific external files directory; below Q it is the
        // shared external storage root, which needs the storage permission checked below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDirPath = getActivity().getApplicationContext().getExternalFilesDir(null);
        } else {
            storageDirPath = Environment.getExternalStorageDirectory();
        }
        storageDir = storageDirPath.toString();
        offlineIcon = view.findViewById(R.id.offline);
        adContainer = view.findViewById(R.id.fl_adplaceholder);
        FragmentActivity activity = getActivity();
        // Native ads need a context and resources, so they are requested only while the fragment
        // is attached.
        if (isAdded() && activity != null) {
            loadNativeAdIfAttached();
        }
        // This ad is shown later, after a wallpaper task finishes.
        loadInterstitialAd();

        shareButton = view.findViewById(R.id.share);
        downloadButton = view.findViewById(R.id.downl);
        setWallButton = view.findViewById(R.id.setwall);

        // The list is read only when the button is clicked, by which time the assignment of
        // MainActivity3.wallpaperList below has run.
        setWallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, the request code records this action so that
                // onRequestPermissionsResult can start it after the grant.
                if (hasStoragePermission()) {
                    wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                    imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                    new WallpaperPreviewFragment3.ShowWallpaperDialogTask().execute();
                } else {
                    permissionRequestCode = 1234;
                    requestStoragePermission();
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {
                    wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                    thumbnailUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getThumbnail();
                    imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                    new WallpaperPreviewFragment3.DownloadImageTask().execute();
                } else {
                    permissionRequestCode = 4567;
                    requestStoragePermission();
                }

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {
                    wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                    imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                    new WallpaperPreviewFragment3.ShareImageTask().execute();
                } else {
                    permissionRequestCode = 6789;
                    requestStoragePermission();
                }
            }
        });

        // The three click handlers above depend on this shared list being set.
        MainActivity3.wallpaperList = productList;
        // A null or empty list leaves the pager without an adapter and shows only a toast.
        if (MainActivity3.wallpaperList != null && MainActivity3.wallpaperList.size() > 0) {
            WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(getActivity(), MainActivity3.wallpaperList, position);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates one tab per page, so getTabAt(position) finds a tab only
            // when position is a valid page index.
            viewPager.setCurrentItem(position);
            tabLayout.setupWithViewPager(viewPager, true);
            tabLayout.setSmoothScrollingEnabled(true);
            tabLayout.getTabAt(position).select();
        } else {
            Toast.makeText(getActivity(), "Something went wrong. Please go back and select again", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Gates all three actions; it checks WRITE_EXTERNAL_STORAGE only.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The fragment's own requestPermissions is used, so the answer arrives in this fragment's
     * onRequestPermissionsResult with the code the caller set.
     */
    private void requestStoragePermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Routes by request code. A grant repeats the button's steps using the page that is current
     * now, and a denial falls through to the toast at the end. An unknown code returns without any
     * message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                new WallpaperPreviewFragment3.ShowWallpaperDialogTask().execute();
                return;
            }
        } else if (requestCode == 4567) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                new WallpaperPreviewFragment3.DownloadImageTask().execute();
                return;
            }
        } else if (requestCode == 6789) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wallpaperUrl = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getWallpaper();
                imageName = MainActivity3.wallpaperList.get(viewPager.getCurrentItem()).getImage_name();
                new WallpaperPreviewFragment3.ShareImageTask().execute();
                return;
            }
        } else {
            return;
        }
        Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
    }

    /**
     * The Bitmap result is always null. The dialog opens whether or not the download worked, and
     * the follow-up tasks check the file themselves.
     */
    private class ShowWallpaperDialogTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                // When offline no download happens, but a file saved earlier under the same name
                // can still be applied.
                if (isNetworkConnected()) {
                    downloadImage(wallpaperUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The fragment is detached when the user rotated or left the screen while the task
            // ran; there is then no activity to show anything in.
            if (getActivity() == null) {
                return;
            }
            // Records the file that SetLockScreenWallpaperTask and SetHomeScreenWallpaperTask
            // check and decode.
            imageFile = new File(storageDir + downloadPath + "/" + imageName + ".png");

            Dialog dialog = new Dialog(getActivity());
            // The dialog cannot be dismissed by back or outside taps; it closes only through the
            // close icon or one of the two choices.
            dialog.setCancelable(false);
            // requestFeature must come before setContentView, or the window throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.wallpaper_dialog);

            LinearLayout lockscreenLayout = dialog.findViewById(R.id.lockscreen);
            LinearLayout homescreenLayout = dialog.findViewById(R.id.homescreen);
            ImageView cancelImage = dialog.findViewById(R.id.close_dialog);
            // The lock-screen choice uses WallpaperManager.FLAG_LOCK, which exists only from
            // Android N (API 24), so below N the choice is hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                lockscreenLayout.setVisibility(View.GONE);
            }
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            lockscreenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The choice dialog is closed first; the started task shows its own progress
                    // dialog.
                    new WallpaperPreviewFragment3.SetLockScreenWallpaperTask().execute();
                }
            });

            homescreenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    new WallpaperPreviewFragment3.SetHomeScreenWallpaperTask().execute();
                }
            });

            // A dialog cannot be shown on a finishing activity, so nothing is shown in that case.
            if (!getActivity().isFinishing()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                dialog.show();
            }
        }
    }

    /**
     * Applies the saved file as the lock-screen wallpaper from Android N. Below N, setBitmap
     * without flags replaces the single system wallpaper.
     */
    private class SetLockScreenWallpaperTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Changing Wallpaper...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Nothing is applied unless the downloaded file exists. The decoded bitmap is returned
            // only once it has been applied; null tells onPostExecute that it failed.
            if (imageFile.exists()) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                // The file is decoded here only to confirm that it is a readable image; setBitmap
                // below decodes the file again.
                Bitmap bitmapImage = BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png");
                if (bitmapImage != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The null crop rectangle uses the whole image, true allows backup,
                            // and FLAG_LOCK limits the change to the lock screen.
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png"), null, true, WallpaperManager.FLAG_LOCK);
                        } else {
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png"));
                        }
                        return bitmapImage;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!getActivity().isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // A missing or unreadable file, or a failed setBitmap, gives a null result.
                    Toast.makeText(getActivity(), result != null ? "Wallpaper Changed Successfully." : "Error in applying Wallpaper..", Toast.LENGTH_SHORT).show();
                    // The interstitial is offered after both success and failure; it appears only
                    // if one has loaded.
                    showInterstitialAd();
                }
            });
        }
    }

    /**
     * Same steps as the lock-screen task, but FLAG_SYSTEM targets the home screen. Here the decode
     * also sits inside the try block.
     */
    private class SetHomeScreenWallpaperTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Changing Wallpaper...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            if (imageFile.exists()) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                try {
                    Bitmap bitmapImage = BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png");
                    if (bitmapImage != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png"), null, true, WallpaperManager.FLAG_SYSTEM);
                        } else {
                            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(storageDir + downloadPath + "/" + imageName + ".png"));
                        }
                        return bitmapImage;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!getActivity().isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // A missing or unreadable file, or a failed setBitmap, gives a null result.
                    Toast.makeText(getActivity(), result != null ? "Wallpaper Changed Successfully." : "Error in applying Wallpaper..", Toast.LENGTH_SHORT).show();
                    showInterstitialAd();
                }
            });
        }
    }

    /**
     * Downloads the current image if the device is online, then shares the saved file together
     * with a text link to the app's store page.
     */
    private class ShareImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            try {
                if (isNetworkConnected()) {
                    downloadImage(wallpaperUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!getActivity().isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Best HD Wallpapers App");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Find the best HD Wallpapers App from Play Store : https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    File imageFileToShare = new File(storageDir + downloadPath + "/" + imageName + ".png");
                    // A failed download leaves no file, so there is nothing to share.
                    if (!imageFileToShare.exists()) {
                        Toast.makeText(getActivity(), "Download failed. Please try again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // FileProvider turns the private file path into a content URI that other apps
                    // can read. The authority, package name plus ".provider", must match the
                    // provider declared in the manifest.
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplication().getPackageName() + ".provider", imageFileToShare);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The chooser lets the user pick the receiving app each time.
                    startActivity(Intent.createChooser(shareIntent, "Share Image via"));

                }
            });
        }
    }

    /**
     * Downloads the current image, then opens DownloadActivity once the file exists.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {

            try {
                if (isNetworkConnected()) {
                    downloadImage(wallpaperUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!getActivity().isFinishing()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    // A failed download leaves no file; only a saved file opens the saved-images
                    // screen.
                    if (!new File(storageDir + downloadPath + "/" + imageName + ".png").exists()) {
                        Toast.makeText(getActivity(), "Download failed. Please try again.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), DownloadActivity.class);
                    startActivity(intent);
                    Toast.makeText(getActivity(), "Downloaded Successfully.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Blocking network and file I/O, so it is called only from the tasks' doInBackground. It
     * writes to the path built from storageDir, downloadPath and imageName.
     */
    public void downloadImage(String url) {
        // Downloading function
        URL imageUrl = null;
        try {
            // A malformed URL only logs the error; imageUrl then stays null.
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = imageUrl.openStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // mkdirs creates the whole missing chain, for example Android/data/<package>/Download
            // under storageDir.
            File fileCustomDir = new File(storageDir + downloadPath);
            if (!fileCustomDir.exists()) {
                fileCustomDir.mkdirs();
            }

            try {
                boolean result = fileCustomDir.mkdir();
                if (result) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            File file = new File(storageDir + downloadPath + "/" + imageName + ".png");
            // imageName comes from list data, so the resolved path is checked before anything is
            // written; a path outside the folder skips the download.
            if (!isInsideDownloadDir(file)) {
                return;
            }

            // An existing file is kept and not downloaded again, so repeated taps on the same item
            // reuse it.
            if (!file.exists()) {
                try {
                    outputStream = new FileOutputStream(storageDir + downloadPath + "/" + imageName + ".png");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Copies in 1024-byte chunks until read returns -1 at end of stream; a read of 0
                // bytes writes nothing and the loop continues.
                byte[] b = new byte[1024];
                int length;
                boolean complete = false;
                try {
                    while ((length = inputStream.read(b, 0, b.length)) >= 0) {
                        try {
                            outputStream.write(b, 0, length);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    complete = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A stream that failed to open or broke off leaves no empty or partial file,
                    // so the next tap downloads it again.
                    if (!complete) {
                        file.delete();
                    }
                }
            }

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolves both paths canonically, which removes ".." segments and symlinks, then compares
     * prefixes. For example, with base ".../Download", imageName "cat" gives
     * ".../Download/cat.png" and passes, while "../cat" resolves to ".../<package>/cat.png" and
     * fails. The added separator keeps a sibling such as ".../Download2" from matching. An
     * IOException counts as outside.
     */
    private boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(storageDir + downloadPath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true as soon as any reported network is in the CONNECTED state; a null manager or
     * null array gives false. requireContext throws if the fragment is detached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void loadInterstitialAd() {
        try {
            // Creating the ad, reading the unit id and starting the load all happen together; any
            // exception in these steps is swallowed.
            interstitialAd = new InterstitialAd(getContext());
            String interstitialAdUnitID = getResources().getString(R.string.admob_init);
            interstitialAd.setAdUnitId(interstitialAdUnitID);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ignored) {
        }
        // Reloading after each close means a fresh ad is ready for the next showInterstitialAd
        // call.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Does nothing when no ad has finished loading.
     */
    public static void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * This is the first native-ad attempt. A failure triggers one retry through loadNativeAd,
     * whose own failure handler does nothing, so each onCreateView makes at most two requests.
     */
    public void loadNativeAdIfAttached() {
        FragmentActivity activity = getActivity();
        if (isAdded() && activity != null) {
            AdLoader.Builder builder = new AdLoader.Builder(Objects.requireNonNull(getContext()), getResources().getString(R.string.admob_native));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    // The ad view is inflated without a parent and replaces whatever the container
                    // held; the offline icon is hidden once an ad is shown.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) layoutInflater.inflate(R.layout.ad_app_install_cust, null);
                    adContainer.setVisibility(View.VISIBLE);
                    populateNativeAdView(nativeAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    offlineIcon.setVisibility(View.GONE);
                }
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    loadNativeAd();
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            AdLoader adLoader = builder.build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * The retry path behaves like loadNativeAdIfAttached but skips the attachment check and uses
     * getLayoutInflater instead of the stored inflater.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(Objects.requireNonNull(getActivity()), getResources().getString(R.string.admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install_cust, null);
                adContainer.setVisibility(View.VISIBLE);
                populateNativeAdView(ad, adView);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                offlineIcon.setVisibility(View.GONE);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Maps the layout's child views to the ad's asset roles, fills them, then registers the view
     * with the ad.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call-to-action is made INVISIBLE, so it keeps its layout space; a
        // missing icon is set to GONE and collapses.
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

        try {
            // setNativeAd is called after every asset view is filled and registered; any exception
            // it throws is ignored.
            adView.setNativeAd(nativeAd);
        } catch (Exception ignored) {
        }
        // Video callbacks are attached only when the ad carries video.
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
}
