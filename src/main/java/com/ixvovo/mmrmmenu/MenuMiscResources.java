/*
 * Keeps dimension resource ids for the menu module; all but keyValueTextSize are fixed numbers,
 * and that one is read from the base module's R.dimen.
 */
package com.ixvovo.mmrmmenu;

public abstract class MenuMiscResources {
    public static int menuMiscId1 = 2131165348;
    public static int menuItemImageSize = 2131165798;
    public static int menuCategoryImageSize = 2131165799;
    public static int menuMiscId4 = 2131166044;
    public static int keyValueTextSize = com.ixvovo.mmrmbase.R.dimen.menu_key_value_text_size;
}
