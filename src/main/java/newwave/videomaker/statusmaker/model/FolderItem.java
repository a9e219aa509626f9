/*
 * Groups images under one folder name. The list starts empty, and callers add images to it
 * directly.
 */
package newwave.videomaker.statusmaker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A bucket of images: its name and the images in it.
 */
public class FolderItem {
    public String name;
    public List<ImageItem> images = new ArrayList<>();

    public FolderItem(String name) {
        this.name = name;
    }
}
