/*
 * The no-argument constructor and private fields are there for reflective mapping from database
 * records. For that mapping, field names must match the record keys, including image_name with its
 * underscore.
 */
package newwave.videomaker.statusmaker.model;

import java.io.Serializable;

/**
 * One wallpaper of a category in the realtime database: the full image, its thumbnail and the
 * name it is saved under.
 */
public class Single_Pojo_Model implements Serializable {
    private String wallpaper;
    private String thumbnail;
    private String image_name;

    public Single_Pojo_Model() {
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage_name() {
        return image_name;
    }
}
