package com.ixvovo.mmrmpointactivity.helper;

/**
 * Process-wide flag: set when a redeem has changed what the point activity list shows; the list
 * clears it and reloads on its next resume.
 */
public class PointActivityController {
    public static boolean POINT_ACTIVITY_LIST_REFRESH = false;
}
