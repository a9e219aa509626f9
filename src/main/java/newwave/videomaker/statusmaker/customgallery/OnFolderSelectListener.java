/*
 * Callback through which a chosen gallery folder is handed to its handler.
 */
package newwave.videomaker.statusmaker.customgallery;

import newwave.videomaker.statusmaker.model.FolderItem;

public interface OnFolderSelectListener {

    public void onFolderSelected(FolderItem folder);
}
