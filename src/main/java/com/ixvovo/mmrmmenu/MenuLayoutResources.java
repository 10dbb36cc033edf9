/*
 * Maps layout names used in the menu module to layout resource ids. Some are fixed numbers, and
 * the rest are read from the base module's R.layout class.
 */
package com.ixvovo.mmrmmenu;

public abstract class MenuLayoutResources {
    public static int layoutId1 = 2131493100;
    public static int layoutId2 = 2131493101;
    public static int layoutId3 = 2131493102;
    /**
     * MenuProductListActivity.getContentView returns this id, so bindViews looks up its views in
     * this layout.
     */
    public static int contentLayoutId = 2131493103;
    public static int layoutId5 = 2131493104;
    public static int layoutId6 = 2131493105;
    public static int layoutId7 = 2131493106;
    public static int layoutId8 = 2131493107;
    public static int layoutId9 = 2131493108;
    public static int layoutId10 = 2131493109;
    public static int layoutId11 = 2131493110;
    public static int layoutId12 = 2131493111;
    public static int layoutId13 = 2131493286;
    /**
     * From here down the values come from the base module's R class, so they follow that module's
     * layouts instead of a fixed number.
     */
    public static int activityMenuList = com.ixvovo.mmrmbase.R.layout.activity_menu_list;
    public static int listHeader = com.ixvovo.mmrmbase.R.layout.menu_list_header;
    public static int sectionHeader = com.ixvovo.mmrmbase.R.layout.cms_section_header;
    public static int cardItem = com.ixvovo.mmrmbase.R.layout.menu_card_item;
    public static int activity_menu_detail = com.ixvovo.mmrmbase.R.layout.activity_menu_detail;
    public static int menu_detail_layout_title_info = com.ixvovo.mmrmbase.R.layout.menu_detail_title_info;
    public static int menu_detail_formview = com.ixvovo.mmrmbase.R.layout.menu_detail_formview;
    public static int menu_detail_webview = com.ixvovo.mmrmbase.R.layout.menu_detail_webview;
    public static int menuCategoryListLayout = com.ixvovo.mmrmbase.R.layout.activity_menu_category_list;
    public static int menuItem = com.ixvovo.mmrmbase.R.layout.menu_product_item;
}
