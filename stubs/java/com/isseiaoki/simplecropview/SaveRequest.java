// Stand-in for SimpleCropView's SaveRequest: compresses a bitmap into a Uri.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

/**
 * There is no compressQuality option here, unlike the library's SaveRequest.
 */
public class SaveRequest {
    private final CropImageView cropImageView;
    private final Bitmap image;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    SaveRequest(CropImageView cropImageView, Bitmap image) {
        this.cropImageView = cropImageView;
        this.image = image;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public void execute(Uri saveUri, SaveCallback callback) {
        cropImageView.saveTo(image, compressFormat, saveUri, callback);
    }
}
