package com.ixvovo.mmrmpointactivity;

/**
 * These public static fields are read by reflection in PointActivityResourceChecker.
 */
public abstract class PointActivityStringResources {

    public static int pointActivityListTitleId = 2131887175;
    public static int pointActivityDetailRouteId = 2131887247;
    public static int pointActivityRedeemTitleId = 2131887274;
    public static int pointActivityMainRouteId = 2131887277;
    public static int pointActivityEmptyMessageId = 2131887324;

}
