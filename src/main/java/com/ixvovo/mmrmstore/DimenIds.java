/*
 * Exposes the store screens' dimension resource ids as static fields, all read from
 * com.ixvovo.mmrmbase.R, for search, map, detail, list item and dialog layout code.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract  class DimenIds {

    public static int searchStoreThumbnailWidth = R.dimen.search_store_thumbnail_width;
    public static int searchStoreThumbnailHeight = R.dimen.search_store_thumbnail_height;
    public static int searchStoreMapFabWidth = R.dimen.search_store_map_fab_width;
    public static int storePrivilegeUsedTipWidth = R.dimen.store_privilege_used_tip_width;
    public static int imgStoreMapRandomStoreWidth = R.dimen.img_store_map_random_store_width;
    public static int imgStoreMapRandomStoreTop = R.dimen.img_store_map_random_store_top;
    public static int endorserStoreThumbnailHeight = R.dimen.endorser_store_thumbnail_height;


    // List items of ui.listitem (ImageListItemView, TextListItemView)
    public static int list_image_width = R.dimen.list_image_width;
    public static int list_image_height = R.dimen.list_image_height;
    /**
     * The separator and brand button fields read store_toolbar_ dimensions, and the field names
     * drop that prefix.
     */
    public static int separatorHorizontalMargin = R.dimen.store_toolbar_separator_horizontal_margin;
    public static int separatorVerticalMargin = R.dimen.store_toolbar_separator_vertical_margin;
    public static int brandButtonTextSize = R.dimen.store_toolbar_brand_button_text_size;
    /**
     * sideMargin reads the store detail side margin, and the two dialog_item fields read the store
     * dialog item padding and text size.
     */
    public static int sideMargin = R.dimen.store_detail_side_margin;
    public static int dialog_item_padding = R.dimen.store_dialog_item_padding;
    public static int dialog_item_text_size = R.dimen.store_dialog_item_text_size;
}
