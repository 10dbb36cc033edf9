/*
 * Gives four layout resource ids from R short ordinal names as reassignable static fields.
 */
package app.resources;

public abstract class LayoutIds {

    public static int layoutOne = R.layout.main_layout00_host_alpha;
    public static int layoutTwo = R.layout.delegate_layout03_default;
    public static int layoutThree = R.layout.main_layout01_action_bar_alpha;
    public static int layoutFour = R.layout.main_layout02_bottom_nav_alpha;
}
