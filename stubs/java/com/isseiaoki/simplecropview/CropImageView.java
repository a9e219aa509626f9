// Stand-in for SimpleCropView's CropImageView: shows an image with a centered crop frame of the chosen ratio; loads, rotates, crops and saves for real.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {
    /** Longest side, in pixels, an image is decoded at. */
    private static final int MAX_SIDE = 2048;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "CropImageView");
        thread.setDaemon(true);
        return thread;
    });

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Uri sourceUri;
    private CropMode cropMode = CropMode.SQUARE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    /** The crop frame in the bitmap's pixels. */
    private RectF frame;
    /**
     * Stored but never read: no guide lines are drawn in any mode, and ShowMode lacks the
     * library's SHOW_ALWAYS and SHOW_ON_TOUCH.
     */
    private ShowMode guideShowMode = ShowMode.NOT_SHOW;
    /**
     * The flag is stored but never read, so no debug output appears, unlike in the library.
     */
    private boolean debug;

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
        framePaint.setColor(Color.WHITE);
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        frame = centeredFrame(bitmap);
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        showBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), null);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    public CropRequest crop(Uri uri) {
        return new CropRequest(this, uri);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(this, image);
    }

    /** The crop frame in the image's pixels, or null while no image is shown. */
    public RectF getActualCropRect() {
        return frame == null ? null : new RectF(frame);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    void loadFrom(final Uri uri, final RectF initialFrame, final LoadCallback callback) {
        sourceUri = uri;
        runInBackground(() -> decode(uri), loaded -> {
            showBitmap(loaded, initialFrame);
            if (callback != null) {
                callback.onSuccess();
            }
        }, e -> {
            if (callback != null) {
                callback.onError(e);
            }
        });
    }

    void cropFrom(final Uri uri, final CropCallback callback) {
        final Bitmap shown = bitmap;
        final RectF shownFrame = frame;
        runInBackground(() -> {
            // The crop is cut from the shown bitmap, which decode may have downsampled to at most
            // 2048 pixels a side; the library crops from the source Uri at full resolution.
            Bitmap source = shown != null ? shown : decode(uri);
            RectF cropFrame = shown != null && shownFrame != null ? shownFrame : centeredFrame(source);
            Rect r = new Rect();
            cropFrame.round(r);
            if (!r.intersect(0, 0, source.getWidth(), source.getHeight())) {
                throw new IllegalStateException("Crop frame is outside the image");
            }
            // The circle modes still give a rectangular cut here, while the library masks a CIRCLE
            // crop to a circle.
            return Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        }, callback::onSuccess, callback::onError);
    }

    void saveTo(final Bitmap image, final Bitmap.CompressFormat format, final Uri uri,
                final SaveCallback callback) {
        final ContentResolver resolver = getContext().getContentResolver();
        runInBackground(() -> {
            if (uri == null) {
                throw new IOException("No Uri to save to");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality is always 100 here; the library's compressQuality setting has no
                // counterpart.
                if (out == null || !image.compress(format, 100, out)) {
                    throw new IOException("Cannot write " + uri);
                }
            }
            return uri;
        }, callback::onSuccess, callback::onError);
    }

    private Bitmap decode(Uri uri) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = resolver.openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode an image from " + uri);
        }
        return decoded;
    }

    private void showBitmap(Bitmap image, RectF initialFrame) {
        bitmap = image;
        frame = centeredFrame(image);
        if (initialFrame != null && frame != null) {
            RectF restored = new RectF(initialFrame);
            if (restored.intersect(0, 0, image.getWidth(), image.getHeight())) {
                frame = restored;
            }
        }
        setImageBitmap(image);
    }

    /** The largest frame of the mode's ratio centered on the image; the whole image for FIT_IMAGE and FREE. */
    private RectF centeredFrame(Bitmap image) {
        if (image == null) {
            return null;
        }
        float width = image.getWidth();
        float height = image.getHeight();
        float ratioX;
        float ratioY;
        switch (cropMode) {
            case RATIO_4_3: ratioX = 4; ratioY = 3; break;
            case RATIO_3_4: ratioX = 3; ratioY = 4; break;
            case RATIO_16_9: ratioX = 16; ratioY = 9; break;
            case RATIO_9_16: ratioX = 9; ratioY = 16; break;
            case SQUARE:
            case CIRCLE:
            case CIRCLE_SQUARE: ratioX = 1; ratioY = 1; break;
            case CUSTOM: ratioX = customRatioX; ratioY = customRatioY; break;
            default: ratioX = width; ratioY = height; break;
        }
        float frameWidth = width;
        float frameHeight = width * ratioY / ratioX;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratioX / ratioY;
        }
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        // Only the frame's outline is drawn; the library also dims the image outside the frame and
        // draws handles.
        RectF onScreen = new RectF(frame);
        getImageMatrix().mapRect(onScreen);
        onScreen.offset(getPaddingLeft(), getPaddingTop());
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(onScreen, framePaint);
        } else {
            canvas.drawRect(onScreen, framePaint);
        }
    }

    /** Runs the work on the worker thread and hands its outcome to the main thread. */
    private static <T> void runInBackground(final Callable<T> work, final Receiver<T> onSuccess,
                                            final Receiver<Throwable> onError) {
        final Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                final T result = work.call();
                main.post(() -> onSuccess.accept(result));
            } catch (final Throwable e) {
                main.post(() -> onError.accept(e));
            }
        });
    }

    private interface Receiver<T> {
        void accept(T value);
    }

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE
    }

    public enum ShowMode {
        NOT_SHOW
    }

    public enum RotateDegrees {
        /**
         * Only these two angles exist here; the library also offers 180 and 270 degrees, both
         * ways.
         */
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }
}
