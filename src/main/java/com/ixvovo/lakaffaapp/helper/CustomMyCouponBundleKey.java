/*
 * String keys for a coupon's brand code, coupon number and store code.
 */
package com.ixvovo.lakaffaapp.helper;

public class CustomMyCouponBundleKey {

    // define coupon key
    public static String BRAND_CODE = "brandcode";
    public static String COUPON_NO = "coupon_no";
    public static String STORE_CODE = "store_code";
}
