/*
 * A plain holder with public mutable fields, set once by the constructor and read directly by
 * whatever shows the rows.
 */
package newwave.videomaker.statusmaker.model;

/**
 * One row of a drawer or banner strip: an icon resource and its name (a banner's name is its link).
 */
public class DataModel {
    public int icon;
    public String name;

    public DataModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
