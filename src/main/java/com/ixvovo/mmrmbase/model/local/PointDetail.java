package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "point_detail" section of the buttons config. Each getter returns an empty list for a key the
 * file lacks.
 */
public class PointDetail {
    private List<ButtonBean> bottom_button;

    public List<ButtonBean> getBottom_button() {
        return bottom_button == null ? new ArrayList<>() : bottom_button;
    }
}
