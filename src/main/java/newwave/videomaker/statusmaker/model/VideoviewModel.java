/*
 * A read-only holder with no setters, so instances come from parsing the video answer. Field names
 * such as video_link must match that answer's keys, and whole lists of these go into intents as
 * the mdata extra.
 */
package newwave.videomaker.statusmaker.model;

import java.io.Serializable;

/**
 * One library video: its title, thumbnail URL and video URL. It travels in intents, so it is
 * Serializable.
 */
public class VideoviewModel implements Serializable {
    private String title;
    private String videoThumb;
    private String video_link;

    public String getTitle() {
        return title;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideo_link() {
        return video_link;
    }
}
