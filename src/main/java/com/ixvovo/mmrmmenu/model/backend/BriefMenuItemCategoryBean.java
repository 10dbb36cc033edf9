package com.ixvovo.mmrmmenu.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One item category of a menu. previous_id is the parent category, 0 at the top level.
 */
public class BriefMenuItemCategoryBean {
    private int category_id;
    private int menu_id;
    private String title;
    private int previous_id;
    private List<Integer> menu_item_ids;

    public int getCategory_id() {
        return category_id;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getPrevious_id() {
        return previous_id;
    }

    public List<Integer> getMenu_item_ids() {
        return menu_item_ids == null ? new ArrayList<>() : menu_item_ids;
    }
}
