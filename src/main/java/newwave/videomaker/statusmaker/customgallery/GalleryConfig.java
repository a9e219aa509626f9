/*
 * Static gallery settings shared across screens, including the selection cap.
 */
package newwave.videomaker.statusmaker.customgallery;

public class GalleryConfig {
    public static int defaultLimit = 50 * 1000;
    public static boolean allowMultiple = true;
    public static int maxSelection = 9;
}
