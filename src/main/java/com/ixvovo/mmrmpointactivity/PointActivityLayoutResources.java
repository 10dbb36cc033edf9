package com.ixvovo.mmrmpointactivity;

import com.ixvovo.mmrmbase.R;

/**
 * Layout of the point activity list screen.
 */
public abstract class PointActivityLayoutResources {
    public static int pointActivityListLayoutId = R.layout.activity_point_activity_list;
}
