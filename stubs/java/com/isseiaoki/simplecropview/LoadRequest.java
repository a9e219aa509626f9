// Stand-in for SimpleCropView's LoadRequest: decodes an image from a Uri into the crop view.
package com.isseiaoki.simplecropview;

import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {
    private final CropImageView cropImageView;
    private final Uri sourceUri;
    private RectF initialFrameRect;

    LoadRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    /** A frame, in the image's pixels, to show instead of the mode's centered one. */
    public LoadRequest initialFrameRect(RectF initialFrameRect) {
        this.initialFrameRect = initialFrameRect;
        return this;
    }

    /** The image is always decoded at a bounded size, so there is no separate thumbnail pass. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        return this;
    }

    public void execute(LoadCallback callback) {
        cropImageView.loadFrom(sourceUri, initialFrameRect, callback);
    }
}
