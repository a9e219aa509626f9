/*
 * A read-only holder. getMsg returns the list itself, or null when the answer carried no msg.
 */
package newwave.videomaker.statusmaker.model;

import java.util.ArrayList;

/**
 * Answer of the category list call: the categories under "msg".
 */
public class ModelCategoryResponse {
    private ArrayList<ModelCategoryImgage> msg;

    public ArrayList<ModelCategoryImgage> getMsg() {
        return msg;
    }
}
