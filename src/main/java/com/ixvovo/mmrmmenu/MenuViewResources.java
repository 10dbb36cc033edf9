/*
 * Maps view names to view ids for the menu screens. Some are fixed numbers, some are read from the
 * base module's R.id, and some copy other fields of this class.
 */
package com.ixvovo.mmrmmenu;

public abstract class MenuViewResources {
    public static int viewId1 = 2131296571;
    /**
     * Read by MenuProductListActivity.bindViews for the category path text.
     */
    public static int categoryPathTextId = 2131296784;
    public static int viewId3 = 2131296858;
    public static int viewId4 = 2131296969;
    public static int viewId5 = 2131296970;
    public static int viewId6 = 2131296971;
    public static int viewId7 = 2131296972;
    public static int viewId8 = 2131296973;
    public static int viewId9 = 2131296974;
    public static int viewId10 = 2131296977;
    public static int menuItemPriceId = 2131296979;
    public static int menuItemSummaryId = 2131296980;
    public static int menuItemTitleId = 2131296981;
    public static int viewId14 = 2131296982;
    public static int viewId15 = 2131296983;
    public static int viewId16 = 2131296984;
    public static int menuItemImageId = 2131296985;
    /**
     * Read by MenuProductListActivity.bindViews for the product grid.
     */
    public static int productRecyclerViewId = 2131296986;
    public static int viewId19 = 2131297070;
    public static int viewId20 = 2131297071;
    public static int viewId21 = 2131297206;
    public static int viewId22 = 2131297207;
    public static int viewId23 = 2131297208;
    public static int viewId24 = 2131297209;
    public static int viewId25 = 2131297289;
    public static int viewId26 = 2131297342;
    /**
     * The entries from here on read the base module's R.id, so their values follow that module's
     * layouts.
     */
    public static int menuListToolbar = com.ixvovo.mmrmbase.R.id.menu_list_toolbar;
    public static int menuListRecyclerView = com.ixvovo.mmrmbase.R.id.menu_list_recycler_view;
    public static int headerTitle = com.ixvovo.mmrmbase.R.id.menu_list_header_title;
    public static int itemRoot = com.ixvovo.mmrmbase.R.id.rootLayout;
    public static int cardImage = com.ixvovo.mmrmbase.R.id.menu_card_image;
    /**
     * These aliases copy the int value when the class is initialized, so assigning menuItemImageId
     * or the others later does not change them.
     */
    public static int itemImage = menuItemImageId;
    public static int itemTitle = menuItemTitleId;
    public static int itemSummary = menuItemSummaryId;
    public static int itemPrice = menuItemPriceId;
    public static int pager_image = com.ixvovo.mmrmbase.R.id.menu_detail_pager_image;
    public static int indicator_pager_image = com.ixvovo.mmrmbase.R.id.menu_detail_indicator;
    public static int cv_content = com.ixvovo.mmrmbase.R.id.menu_detail_content;
    public static int scroll_view = com.ixvovo.mmrmbase.R.id.menu_detail_scroll_view;
    public static int layout_toolbar = com.ixvovo.mmrmbase.R.id.menu_detail_layout_toolbar;
    public static int view_app_bar = com.ixvovo.mmrmbase.R.id.menu_detail_app_bar;
    public static int back_button = com.ixvovo.mmrmbase.R.id.menu_detail_back_button;
    public static int txt_title = com.ixvovo.mmrmbase.R.id.menu_detail_title;
    public static int txt_summary = com.ixvovo.mmrmbase.R.id.menu_detail_summary;
    public static int txt_price = com.ixvovo.mmrmbase.R.id.menu_detail_price;
    public static int console_webview = com.ixvovo.mmrmbase.R.id.menu_detail_web_view;
    public static int recyclerView = com.ixvovo.mmrmbase.R.id.menu_category_recycler_view;
    /**
     * Unlike itemImage, this reads the base module's id instead of menuItemImageId. The three
     * fields below share their values with itemTitle, itemSummary and itemPrice.
     */
    public static int menuItemImage = com.ixvovo.mmrmbase.R.id.menu_product_image;
    public static int menuItemTitle = menuItemTitleId;
    public static int menuItemSummary = menuItemSummaryId;
    public static int menuItemPrice = menuItemPriceId;
}
