/*
 * The empty public constructor lets the realtime database client build instances and fill
 * thumbnail by reflection. Being Serializable lets one travel in an intent.
 */
package newwave.videomaker.statusmaker.model;

import java.io.Serializable;

/**
 * One "Double" wallpaper in the realtime database; its thumbnail is also the image previewed.
 */
public class Pojo_Model implements Serializable {
    private String thumbnail;

    public Pojo_Model() {
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
