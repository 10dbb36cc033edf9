/*
 * Holds int ids in public static, non-final fields, five fixed and three taken from the base
 * module's R.string; PointActivityResourceChecker reads them all by reflection.
 */
package com.ixvovo.mmrmpointactivity;

public abstract class PointActivityStringResources {

    public static int pointActivityListTitleId = 2131887175;
    public static int pointActivityDetailRouteId = 2131887247;
    public static int pointActivityRedeemTitleId = 2131887274;
    public static int pointActivityMainRouteId = 2131887277;
    public static int pointActivityEmptyMessageId = 2131887324;

    public static int listScreenNameId = com.ixvovo.mmrmbase.R.string.pointactivity_list_screen_name;
    public static int detailRouteId = com.ixvovo.mmrmbase.R.string.route_point_activity_detail;
    public static int redeemResultRouteId = com.ixvovo.mmrmbase.R.string.route_point_redeem_result;
}
