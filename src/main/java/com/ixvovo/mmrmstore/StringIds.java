/*
 * Exposes the store module's string resource ids from com.ixvovo.mmrmbase.R. StoreResourceChecker
 * gets these public fields by reflection and passes them to its base checker, so adding, renaming
 * or removing a field here changes what that checker is given.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract class StringIds {

    public static int appName = R.string.app_name;

    /**
     * Its string is the ARouter path that StoreAppCreateObserver uses to reach the store provider.
     */
    public static int storeProviderPath = R.string.route_store_provider;
    public static int storePhone = R.string.store_phone;
    public static int storeAddress = R.string.store_address;
    public static int storeDistance = R.string.store_distance;
    public static int storeServicesHeader = R.string.store_services_header;
    public static int storeBusinessHourTitle = R.string.store_business_hour_title;
    public static int storeBusinessHourHoliday = R.string.store_business_hour_holiday;
    public static int storeBusinessHourNoHoliday = R.string.store_business_hour_no_holiday;
    public static int storeCategoryDataHeader = R.string.store_category_data_header;
    public static int searchBarText = R.string.search_bar_text;
    public static int storeRedemptionTipText = R.string.store_redemption_tip_text;

    public static int ga_store_list = R.string.ga_store_list;
    public static int route_standard_store_detail = R.string.route_standard_store_detail;
    public static int route_simple_store_detail = R.string.route_simple_store_detail;
    /**
     * The city and district keys each appear three times under different names, all reading
     * search_key_city or search_key_district; the two detail routes are likewise duplicated below.
     */
    public static int search_key_district = R.string.search_key_district;
    public static int search_key_city = R.string.search_key_city;
    public static int cityRequestKey = R.string.search_key_city;
    public static int districtRequestKey = R.string.search_key_district;
    public static int city_request_key = R.string.search_key_city;
    public static int district_request_key = R.string.search_key_district;
    public static int screenName = R.string.ga_recommend_store;
    public static int simple_store_detail_route = R.string.route_simple_store_detail;
    public static int standard_store_detail_route = R.string.route_standard_store_detail;
    public static int router_menu = R.string.router_menu;
    public static int router_menu_fusion = R.string.router_menu_fusion;
    /**
     * router_hot_sales reads route_edm and router_thirdparty reads route_intercept, so these field
     * names do not match the resource names.
     */
    public static int router_hot_sales = R.string.route_edm;
    public static int router_thirdparty = R.string.route_intercept;
}
