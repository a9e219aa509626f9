/*
 * Drives the crop flow. onViewCreated loads sourceUri into the CropImageView, and the shared click
 * listener changes crop mode or rotation. Done, once write permission is held, runs cropAndSave,
 * which starts a chain of callbacks: the crop result goes to saveCallback, which writes it to a
 * uri from createOutputUri. saveUriCallback then removes the progress dialog and hands the uri to
 * the host activity. showProgress and dismissProgress find the dialog through the shared tag
 * "ProgressDialog", and static fields of NV_VideoEditorActivity supply the first image and receive
 * the output uri.
 */
package newwave.videomaker.statusmaker.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import newwave.videomaker.statusmaker.activity.NV_VideoEditorActivity;

/**
 * Crop screen that loads an image, lets the user pick a ratio or rotate, then crops and saves into
 * the app's folder (through the media store before Android 10). The save callback casts its host
 * to BasicActivity, so this fragment only works inside that activity.
 */
public class ImageCropFragment extends Fragment {
    // region: Fields and Consts

    private CropImageView cropImageView;
    /**
     * Passed both to the save request and to createSaveUri, so the file name ending, the MIME type
     * and the encoded bytes agree.
     */
    private Bitmap.CompressFormat saveFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Crop frame restored from saved state and handed to the next load as its initial frame; null
     * leaves the initial frame to the view.
     */
    private RectF frameRect = null;
    /**
     * Image being cropped: taken from saved state, else from
     * NV_VideoEditorActivity.selectedImageUri, and replaced by any image the user picks.
     */
    private Uri sourceUri = null;

    // endregion

    private void bindViews(View view) {
        // Has to run before any load or click, since every handler below uses cropImageView.
        cropImageView = (CropImageView) view.findViewById(R.id.cropImageView);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setDebug(false);

        view.findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonPickImage).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateLeft).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonRotateRight).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);
        view.findViewById(R.id.buttonShowCircleButCropAsSquare).setOnClickListener(
                buttonClickListener);

    }

    /**
     * One listener serves every button and branches on the view id; an id not listed here does
     * nothing.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonPickImage:
                    // Reading needs READ_EXTERNAL_STORAGE; when it is denied, code 100 is
                    // requested and onRequestPermissionsResult opens the picker once it is
                    // granted.
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);

                    } else {
                        pickImage();
                    }
                    break;
                case R.id.buttonDone:

                    // Saving follows the same pattern with WRITE_EXTERNAL_STORAGE and code 101,
                    // which leads to cropAndSave.
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {

                        requestPermissions(new String[]
                                        {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);

                    } else {
                        cropAndSave();
                    }
                    break;
                case R.id.buttonFitImage:
                    // Crop modes only set the shape of the frame; nothing is cropped until Done.
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.button1_1:
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.button3_4:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.buttonCircle:
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.buttonShowCircleButCropAsSquare:
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                    break;
                case R.id.buttonCustom:
                    // Fixed custom ratio of 7 wide to 5 high.
                    cropImageView.setCustomRatio(7,
                            5);
                    break;
                case R.id.buttonRotateLeft:
                    // Rotation is by quarter turns: minus 90 degrees here, plus 90 below.
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
            }
        }
    };

    /**
     * Passed to every load request; neither outcome changes any state of this fragment.
     */
    private final com.isseiaoki.simplecropview.callback.LoadCallback loadCallback =
            new com.isseiaoki.simplecropview.callback.LoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Throwable e) {
                }
            };

    /**
     * First save stage. The cropped bitmap is written to a fresh save uri and also kept in
     * the static BasicActivity.croppedBitmap. A failed crop removes the progress dialog and tells
     * the user.
     */
    private final CropCallback saveCallback = new CropCallback() {
        @Override
        public void onError(Throwable e) {
            dismissProgress();
            Toast.makeText(cropImageView.getContext(), "Crop failed. Please try again.",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Bitmap cropped) {
            // The save request takes the bitmap handed to this callback, so what is stored is the
            // crop result, not the source image.
            com.isseiaoki.simplecropview.SaveRequest saveRequest =
                    cropImageView.save(cropped);
            saveRequest.compressFormat(saveFormat);
            // createOutputUri makes a new save uri on every call (a media store row before Android
            // 10), so each save makes a new entry.
            saveRequest.execute(createOutputUri(), saveUriCallback);
            // Assigned right after the write is started and before saveUriCallback runs, so the
            // bitmap is set even if writing then fails.
            BasicActivity.croppedBitmap = cropped;
        }
    };

    /**
     * Last stage of the chain: both outcomes remove the progress dialog; on a failed write the
     * screen stays open and no result is returned.
     */
    private final com.isseiaoki.simplecropview.callback.SaveCallback saveUriCallback =
            new com.isseiaoki.simplecropview.callback.SaveCallback() {
                @Override
                public void onError(Throwable e) {
                    dismissProgress();
                }

                @Override
                public void onSuccess(Uri uri) {
                    // requireNonNull throws if the fragment is detached by now; otherwise the
                    // host, which must be a BasicActivity, records the uri and finishes.
                    dismissProgress();
                    ((BasicActivity) Objects.requireNonNull(getActivity())).returnResult(uri);
                }
            };

    /**
     * Returns the uri of a new image file named from the current time. From Android 10 the media
     * store takes no path in the app's own folder, so the file's own uri is returned; before, a
     * media store row is inserted for it. ContentResolver.insert may return null. For JPEG the
     * name is "scv" + title + ".jpeg".
     */
    public static Uri createSaveUri(Context context, Bitmap.CompressFormat format) {
        long currentTimeMillis = System.currentTimeMillis();
        Date today = new Date(currentTimeMillis);
        // Names are precise to the second, so two saves within one second get the same path; the
        // same title also fills TITLE and DISPLAY_NAME.
        String title = new SimpleDateFormat("yyyyMMdd_HHmmss").format(today);
        String root = getSaveDirectory(context);
        // getMimeType also supplies the ending, so a PNG save is named "scv" + title + ".png".
        String path = root + "/" + ("scv" + title + "." + getMimeType(format));

        String mimeType = getMimeType(format);
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Uri.fromFile(file);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "scv" + title + "." + mimeType);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + mimeType);
        values.put(MediaStore.MediaColumns.DATA, path);
        // Media store date columns count seconds, so integer division drops the milliseconds:
        // 5,999 ms is stored as 5.
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000);
        // SIZE is added only when a file already exists at this path; the save request that
        // follows writes the file.
        if (file.exists()) {
            values.put(MediaStore.MediaColumns.SIZE, file.length());
        }
        Uri uri = context.getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        com.isseiaoki.simplecropview.util.Logger.i(
                "SaveUri = " + uri);
        return uri;
    }

    /**
     * Returns the folder "Ganesh_Frames" under the app's external files dir, creating it if
     * missing. Returns "" when storage is missing or not writable, or the folder cannot be made.
     * Before Android 10 the writability check uses the storage root, but the folder always goes
     * under getExternalFilesDir.
     */
    public static String getSaveDirectory(Context context) {

        File dir = null;
        File sdCard;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sdCard = context.getExternalFilesDir(null);
        } else {
            sdCard = Environment.getExternalStorageDirectory();
        }

        if (sdCard != null && sdCard.canWrite()) {
            dir = new File(context.getExternalFilesDir(null).toString() +
                    "/Ganesh_Frames");
        }
        // The result of mkdirs is not checked; the canWrite test below decides whether the path is
        // returned.
        if ((dir != null) && (!dir.exists())) {
            dir.mkdirs();
        }
        return ((dir != null) && (dir.canWrite())) ? dir.getPath() : "";
    }

    public static String getMimeType(Bitmap.CompressFormat format) {
        com.isseiaoki.simplecropview.util.Logger.i(
                "getMimeType CompressFormat = " + format);
        // Only JPEG maps to "jpeg"; every other format, WEBP included, maps to "png", which serves
        // both as file ending and as MIME subtype.
        switch (format) {
            case JPEG:
                return JPEG;
            default:
                return PNG;
        }
    }

    /**
     * The bundle stays empty; the fragment takes its source from saved state or
     * NV_VideoEditorActivity rather than from arguments.
     */
    public static ImageCropFragment newInstance() {
        ImageCropFragment fragment = new ImageCropFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, with sourceUri, frameRect and the callbacks, across configuration
        // changes instead of building a new fragment.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_basic, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Saved state, when present, replaces both fields; a null saved uri then falls back to the
        // static selection below.
        if (savedInstanceState != null) {
            frameRect = savedInstanceState.getParcelable("FrameRect");
            sourceUri = savedInstanceState.getParcelable("SourceUri");
        }
        if (sourceUri == null) {
            sourceUri = NV_VideoEditorActivity.selectedImageUri;
        }

        final com.isseiaoki.simplecropview.LoadRequest builder =
                cropImageView.load(sourceUri);
        builder.initialFrameRect(frameRect);
        builder.useThumbnail(true);
        builder.execute(loadCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        // A cancelled picker changes nothing; a successful pick clears frameRect so the new image
        // starts with a default frame, not the old image's coordinates.
        if (resultCode == Activity.RESULT_OK) {
            frameRect = null;
            switch (requestCode) {
                // Request codes match the ones pickImage chose for the platform version.
                case REQUEST_PICK_IMAGE:
                    uri = data.getData();
                    sourceUri = uri;
                    cropImageView.load(uri).initialFrameRect(frameRect).useThumbnail(true).execute(loadCallback);
                    break;
                case REQUEST_PICK_IMAGE_KITKAT:
                    // Results from OPEN_DOCUMENT go through the library's ensureUriPermission
                    // before loading, unlike the plain GET_CONTENT result above.
                    uri = com.isseiaoki.simplecropview.util.Utils.ensureUriPermission(getContext(), data);
                    sourceUri = uri;
                    cropImageView.load(uri).initialFrameRect(frameRect).useThumbnail(true).execute(loadCallback);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                   int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // An empty grantResults array, which the platform gives when the request is
                // interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    Toast.makeText(getContext(), "Camera Permission Denied",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cropAndSave();
                } else {
                    Toast.makeText(getContext(), "Storage Permission Denied",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the actual crop rect and the view's current source, so onViewCreated can restore
        // both and a picked image survives recreation.
        outState.putParcelable("FrameRect", cropImageView.getActualCropRect());
        outState.putParcelable("SourceUri", cropImageView.getSourceUri());
    }

    public void cropAndSave() {
        // Shown before starting, because each later path through saveCallback and saveUriCallback
        // removes it.
        showProgress();
        // Crops from sourceUri and continues in saveCallback.
        cropImageView.crop(sourceUri).execute(saveCallback);
    }

    public Uri createOutputUri() {
        // Set here before writing, and set again by BasicActivity.returnResult with the uri the
        // save reports.
        NV_VideoEditorActivity.croppedImageUri = createSaveUri(getContext(), saveFormat);
        return NV_VideoEditorActivity.croppedImageUri;
    }

    public void dismissProgress() {
        // Callbacks can arrive after the fragment is detached; these checks skip the removal then
        // instead of using a missing fragment manager.
        if (!isAdded()) {
            return;
        }

        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        final ProgressDialogFragment prev = (ProgressDialogFragment)
                fm.findFragmentByTag("ProgressDialog");
        if (prev != null) {
            final FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(prev);
            // Allowing state loss lets removal happen after onSaveInstanceState, where a plain
            // commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    public void pickImage() {
        Intent intent;
        int request;
        // Before KitKat this uses GET_CONTENT with code 10011; from KitKat on, OPEN_DOCUMENT
        // limited to openable images with code 10012.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*");
            request = ImageCropFragment.REQUEST_PICK_IMAGE;
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            request = ImageCropFragment.REQUEST_PICK_IMAGE_KITKAT;
        }
        startActivityForResult(intent, request);
    }

    public void showProgress() {
        final ProgressDialogFragment fragment = ProgressDialogFragment.newInstance();
        // Tagged "ProgressDialog" so dismissProgress can find it, and committed allowing state
        // loss like the removal.
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(fragment, "ProgressDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each serves as the file ending and as the MIME subtype.
     */
    static final String PNG = "png";
    static final String JPEG = "jpeg";

    /**
     * Request codes for the two picker intents, kept apart from the permission codes 100 and 101.
     */
    static final int REQUEST_PICK_IMAGE = 10011;
    static final int REQUEST_PICK_IMAGE_KITKAT = 10012;

}
