package com.ixvovo.mmrmpointactivity;

/**
 * Fixed layout resource ids. They must match the app's generated resource table, or a different
 * resource is used.
 */
public abstract class PointActivityLayoutIds {
    public static int firstLayoutId = 2130903073;
    public static int secondLayoutId = 2130903074;

}
