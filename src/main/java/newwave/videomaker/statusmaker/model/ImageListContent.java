/*
 * Keeps the gallery selection in static fields, so it lasts for the whole process. Nothing here
 * clears the list or resets the flag.
 */
package newwave.videomaker.statusmaker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's selection, shared by the grid and the photo step: selected paths in the order
 * they were chosen.
 */
public class ImageListContent {
    public static final List<String> SELECTED_IMAGES = new ArrayList<>();
    /**
     * Set when a tap asked for one image more than GalleryConfig.maxSelection allows.
     */
    public static boolean bReachMaxNumber = false;

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    public static void toggleImageSelected(String path) {
        // remove returns false when the path was absent. One call therefore deselects a chosen
        // path or appends a new one at the end, and no limit is checked here.
        if (!SELECTED_IMAGES.remove(path)) {
            SELECTED_IMAGES.add(path);
        }
    }
}
