/*
 * Holds string resource ids for menu routes. MenuProductListActivity reads the first to route to
 * an item's detail, and MenuResourceChecker lists these fields by reflection.
 */
package com.ixvovo.mmrmmenu;

public abstract class MenuStringResources {
    /**
     * Resolved with getString to get the ARouter path for the item detail screen.
     */
    public static int menuItemDetailRouteStringId = 2131886871;
    public static int menuStringId2 = 2131886872;
    public static int menuDetailRoute = com.ixvovo.mmrmbase.R.string.route_menu_detail;
    public static int productCategoryRoute = com.ixvovo.mmrmbase.R.string.route_menu_product_list;
}
