/*
 * A mutable pair filled through setters, with both fields null until they are set. The setter
 * stores the list it is given, not a copy, so later changes to that list show up in the row.
 */
package newwave.videomaker.statusmaker.model;

import java.util.ArrayList;

/**
 * One row of the game zone: its header title and the items it shows (null for a banner row).
 */
public class SectionDataModel {
    private String headerTitle;
    private ArrayList<SingleItemModel> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
