/*
 * Seven fixed int values and three fields copying layout IDs from this package's R class: a bottom
 * sheet menu, a version information dialog and a coupon activity layout.
 */
package resources;

public abstract class LayoutIds {
    public static int res_7f0c001d = 2131492893;
    public static int res_7f0c001e = 2131492894;
    public static int res_7f0c0020 = 2131492896;
    public static int res_7f0c00a5 = 2131493029;
    public static int res_7f0c00ba = 2131493050;
    public static int res_7f0c0192 = 2131493266;
    public static int res_7f0c0193 = 2131493267;

    /**
     * Layouts looked up by name.
     */
    public static int bottom_sheet_menu = R.layout.bottom_sheet_menu;
    public static int dialog_version_info = R.layout.dialog_version_info;
    public static int activityMyCoupon = R.layout.activity_my_coupon;
}
