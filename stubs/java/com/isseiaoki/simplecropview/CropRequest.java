// Stand-in for SimpleCropView's CropRequest: cuts the crop frame out of the shown image.
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Unlike the library, this request has no output size options.
 */
public class CropRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;

    CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public void execute(CropCallback callback) {
        cropImageView.cropFrom(sourceUri, callback);
    }
}
