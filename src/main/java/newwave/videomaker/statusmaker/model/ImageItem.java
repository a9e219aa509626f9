/*
 * One grid entry. A null path is the only thing that marks the camera tile, and isCamera tests
 * exactly that.
 */
package newwave.videomaker.statusmaker.model;

/**
 * One image of the gallery grid, by file path. A camera tile has no path.
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public boolean isCamera() {
        return path == null;
    }
}
