/*
 * Holds one mission category from the category response; its getters replace a null title or id
 * list with empty values.
 */
package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A mission category and the ids of its missions.
 */
public class MissionCategoryBean {
    private int category_id;
    private String title;
    private List<Integer> mission_ids;

    public int getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Integer> getMission_ids() {
        // A null id list becomes a new empty list on each call, so anything added to it is not
        // kept.
        return mission_ids == null ? new ArrayList<>() : mission_ids;
    }
}
