/*
 * Exposes the store module's layout resource ids, all read from com.ixvovo.mmrmbase.R, for the
 * store detail, store search and map, list item, recommend store and voucher available store
 * screens.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract class LayoutIds {

    public static int activityStoreDetail = R.layout.activity_store_detail;
    public static int fragmentStoreDetail = R.layout.fragment_store_detail;
    public static int layoutStoreUriLinearlayout = R.layout.layout_store_uri_linearlayout;
    public static int layoutStoreUriImageview = R.layout.layout_store_uri_imageview;
    public static int layoutStoreUriTextview = R.layout.layout_store_uri_textview;
    public static int activitySearchStore = R.layout.activity_search_store;
    public static int fragmentSearchStore = R.layout.fragment_search_store;
    public static int itemSearchCard = R.layout.item_search_card;
    public static int layoutStoreSearchMap = R.layout.layout_store_search_map;
    /**
     * fragmentStoreListInfoWindowActivity reads fragment_store_list_info_window_activity, which is
     * not the fragment_store_list layout below.
     */
    public static int fragmentStoreListInfoWindowActivity = R.layout.fragment_store_list_info_window_activity;
    public static int layoutSearchNearbyStoreListCard = R.layout.layout_search_nearby_store_list_card;


    // List items of ui.listitem (ImageListItemView, TextListItemView)
    public static int item_image_list = R.layout.item_image_list;
    public static int item_text_list = R.layout.item_text_list;
    /**
     * From here the field names copy the resource names in snake case, except
     * recommendStoreLayout.
     */
    public static int activity_store = R.layout.activity_store;
    public static int fragment_store_list = R.layout.fragment_store_list;
    public static int fragment_recommend_store = R.layout.fragment_recommend_store;
    /**
     * activity_simple_style_store_detail is a separate layout from activityStoreDetail at the top.
     */
    public static int activity_simple_style_store_detail = R.layout.activity_simple_style_store_detail;
    public static int layout_store_info = R.layout.layout_store_info;
    public static int layout_store_content = R.layout.layout_store_content;
    public static int activity_voucher_available_store = R.layout.activity_voucher_available_store;
    /**
     * recommendStoreLayout reads activity_recommend_store, a different resource from
     * fragment_recommend_store above.
     */
    public static int recommendStoreLayout = R.layout.activity_recommend_store;
}
