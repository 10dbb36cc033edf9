package com.ixvovo.mmrmpointactivity;

/**
 * Fixed array resource ids. They must match the app's generated resource table, or a different
 * resource is used.
 */
public abstract class PointActivityArrayIds {
    public static int imageResourceArray = 2130903073;
    public static int stringResourceArray = 2130903074;

}
