/*
 * There is no setter or constructor argument, so only reflective parsing can fill category.
 */
package newwave.videomaker.statusmaker.model;

/**
 * One category of the library strip, as the category list answer names it.
 */
public class ModelCategoryImgage {
    private String category;

    public String getCategory() {
        return category;
    }
}
