package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

/**
 * StoreResourceChecker reads every public field of this class through reflection. Any public
 * static field added here joins the string resource check.
 */
public abstract class StringIds {

    public static int appName = R.string.app_name;

    /**
     * Path that StoreAppCreateObserver uses to look up the store provider through ARouter.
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

}
