/*
 * Gathers the point activity list screen's view ids in fields that are public and not final, so
 * they can be reassigned at run time.
 */
package com.ixvovo.mmrmpointactivity;

import com.ixvovo.mmrmbase.R;

/**
 * View ids of the point activity list screen.
 */
public abstract class PointActivityIdResources {
    public static int toolbarId = R.id.point_activity_list_toolbar;
    public static int recyclerViewId = R.id.point_activity_list_recycler;
    public static int refreshLayoutId = R.id.point_activity_list_refresh;
    public static int hintTextId = R.id.point_activity_list_hint;
}
