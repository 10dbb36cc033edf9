package com.ixvovo.mmrmbase.model.local;

/**
 * The "coupon_activity" section of the search config. Nothing in the start of the app reads its search
 * items yet, so it declares none.
 */
public class SearchCouponActivity {
}
