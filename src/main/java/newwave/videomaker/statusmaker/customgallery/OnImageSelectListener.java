/*
 * Callback that ImageAdapter calls with the tapped item after each tap.
 */
package newwave.videomaker.statusmaker.customgallery;

import newwave.videomaker.statusmaker.model.ImageItem;

public interface OnImageSelectListener {

    public void onImageSelected(ImageItem item);
}
