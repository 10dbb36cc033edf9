/*
 * Describes one point for display. Each object getter replaces a missing value with an empty one
 * ("", a new FeatureImage or a new list), so callers need no null checks; only the id and
 * hide_duration are primitives and default to 0 and false.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A point the app knows: title, image, content, meta and the period it circulates in (hidden when
 * hide_duration).
 */
public class PointInformationResponseBean {
    private int point_id;
    private String title;
    private String content;
    private FeatureImage feature_image;
    private List<KeyValueBean> meta;
    /**
     * Start and end of the circulation period are kept as the text the server sends; nothing here
     * parses or compares them.
     */
    private String point_circulate_start_datetime;
    private String point_circulate_end_datetime;
    private boolean hide_duration;

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * The replacement image, like the replacement list below, is built anew on each call and not
     * kept, so edits to it are lost.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getPoint_circulate_start_datetime() {
        return point_circulate_start_datetime == null ? "" : point_circulate_start_datetime;
    }

    public String getPoint_circulate_end_datetime() {
        return point_circulate_end_datetime == null ? "" : point_circulate_end_datetime;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }
}
