/*
 * Exposes view ids from com.ixvovo.mmrmbase.R.id for the store screens: store detail, privilege
 * redemption times, recommend list, search location, list items, and the shared toolbar, container
 * and bottom bar views.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract  class ViewIds {

    /**
     * The fields up to storeDetailCategoryData read store_ ids named for the detail page's app
     * bar, backdrop, name, hours, contact rows, parking, call and navigation buttons, map, network
     * and category data.
     */
    public static int storeAppbar = R.id.store_appbar;
    public static int storeBackdrop = R.id.store_backdrop;
    public static int storeName = R.id.store_name;
    public static int storeOpenStatus = R.id.store_open_status;
    public static int storeOpenNow = R.id.store_open_now;
    public static int storeBusinessHour = R.id.store_business_hour;
    public static int storePhone = R.id.store_phone;
    public static int storeAddress = R.id.store_address;
    public static int storeDistance = R.id.store_distance;
    public static int storeMotorParking = R.id.store_motor_parking;
    public static int storeCarParking = R.id.store_car_parking;
    public static int storePhoneButton = R.id.store_phone_button;
    public static int storeGoogleNaviButton = R.id.store_google_navi_button;
    public static int storeBasicDataLayout = R.id.store_basic_data_layout;
    public static int storeTopLayout = R.id.store_top_layout;
    public static int storeDetailStoreMap = R.id.store_detail_store_map;
    public static int storeDetailNetwork = R.id.store_detail_network;
    public static int storeDetailCategoryData = R.id.store_detail_category_data;
    public static int storeRecyclerView = R.id.store_recycler_view;
    public static int storeBannerImageView = R.id.store_banner_image_view;
    public static int storeSearchNewButton = R.id.store_search_new_button;
    public static int lookStoreDetailTextView = R.id.look_store_detail_text_view;
    /**
     * The store_privilege_redemption_ ids pair a plain id with a txt_ id for close hour, last past
     * hour and from hour. They add a txt_ business hour id, an img_ close hour id and a txt_ no
     * hour id.
     */
    public static int storePrivilegeRedemptionData = R.id.store_privilege_redemption_data;
    public static int storePrivilegeRedemptionCloseHour = R.id.store_privilege_redemption_close_hour;
    public static int storePrivilegeRedemptionTxtCloseHour = R.id.store_privilege_redemption_txt_close_hour;
    public static int storePrivilegeRedemptionTxtBussinessHour = R.id.store_privilege_redemption_txt_bussiness_hour;
    public static int storePrivilegeRedemptionLastPastHour = R.id.store_privilege_redemption_last_past_hour;
    public static int storePrivilegeRedemptionTxtLastPastHour = R.id.store_privilege_redemption_txt_last_past_hour;
    public static int storePrivilegeRedemptionImgCloseHour = R.id.store_privilege_redemption_img_close_hour;
    public static int storePrivilegeRedemptionTxtNoHour = R.id.store_privilege_redemption_txt_no_hour;
    public static int storePrivilegeRedemptionFromHour = R.id.store_privilege_redemption_from_hour;
    public static int storePrivilegeRedemptionTxtFromHour = R.id.store_privilege_redemption_txt_from_hour;
    public static int storePrivilegeChannelData = R.id.store_privilege_channel_data;
    /**
     * These are the recommend category and recycler view ids, followed by the image and text ids
     * of the search location row.
     */
    public static int storeRecommendCategory = R.id.store_recommend_category;
    public static int storeRecommendRecyclerView = R.id.store_recommend_recycler_view;
    public static int storeSearchLocationImg = R.id.store_search_location_img;
    public static int storeSearchLocationTxt = R.id.store_search_location_txt;


    // List items of ui.listitem (ImageListItemView, TextListItemView)
    public static int item_image = R.id.item_image;
    public static int tv_title = R.id.tv_title;
    public static int tv_subtitle = R.id.tv_subtitle;
    public static int tv_content = R.id.tv_content;
    public static int tv_detail = R.id.tv_detail;
    public static int tv_footer = R.id.tv_footer;
    public static int separator_line = R.id.separator_line;
    public static int left_image = R.id.left_image;
    public static int root_layout = R.id.root_layout;
    // Store list, recommend and detail screens
    public static int toolbar = R.id.toolbar;
    /**
     * fragment_container and fragmentContainer below read the same id, so code may use either
     * name.
     */
    public static int fragment_container = R.id.fragment_container;
    public static int form_view = R.id.form_view;
    public static int recycler_view = R.id.recycler_view;
    public static int content_view = R.id.content_view;
    public static int tv_tel = R.id.tv_tel;
    public static int tv_address = R.id.tv_address;
    public static int tv_email = R.id.tv_email;
    public static int web_view = R.id.web_view;
    /**
     * store_list_toolbar and store_form_view are store-specific ids, separate from the generic
     * toolbar and form_view above.
     */
    public static int store_list_toolbar = R.id.store_list_toolbar;
    public static int store_form_view = R.id.store_form_view;
    public static int fragmentContainer = R.id.fragment_container;
    public static int storeListView = R.id.store_list_view;
    /**
     * This is the bottom bar group: the bar, its unselect and select buttons, and a separator id.
     */
    public static int bottomBar = R.id.bottom_bar;
    public static int unselectButton = R.id.unselect_button;
    public static int selectButton = R.id.select_button;
    public static int bottomSeparator = R.id.bottom_separator;
}
