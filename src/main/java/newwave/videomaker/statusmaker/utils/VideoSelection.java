/*
 * A single static slot. Each new choice overwrites the last one, and it stays null until something
 * is chosen, which is why the library tests reset it.
 */
package newwave.videomaker.statusmaker.utils;

import newwave.videomaker.statusmaker.model.VideoviewModel;

/**
 * The video chosen last in the library or the video list, for the screens opened from there.
 */
public class VideoSelection {
    public static VideoviewModel selected;
}
