/*
 * Four fixed int values and four fields taken from this package's R.color entries; statusBarColor
 * maps to common_navigation_bar_background.
 */
package resources;

public abstract class ColorIds {
    public static int res_7f070096 = 2131165334;
    public static int res_7f0700a4 = 2131165348;
    public static int res_7f070102 = 2131165442;
    public static int res_7f070377 = 2131166071;

    /**
     * Colours looked up by name.
     */
    public static int divider = R.color.divider;
    public static int item_text = R.color.item_text;
    public static int row_text = R.color.row_text;
    public static int statusBarColor = R.color.common_navigation_bar_background;
}
