package com.ixvovo.mmrmnetwork.model.level;

/**
 * A member level: its title and whether its end date is hidden.
 */
public class LevelInformationBean {
    private int level_id;
    private String title;
    private boolean hide_end_datetime;

    public int getLevel_id() {
        return level_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isHide_end_datetime() {
        return hide_end_datetime;
    }
}
