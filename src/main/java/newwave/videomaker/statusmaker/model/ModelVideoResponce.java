/*
 * code is kept as text, so callers compare it with the string 200 rather than a number. msg stays
 * null when the answer has none.
 */
package newwave.videomaker.statusmaker.model;

import java.util.ArrayList;

/**
 * Answer of the category video call: "200" in code when msg holds a page of videos.
 */
public class ModelVideoResponce {
    private String code;
    private ArrayList<VideoviewModel> msg;

    public String getCode() {
        return code;
    }

    public ArrayList<VideoviewModel> getMsg() {
        return msg;
    }
}
