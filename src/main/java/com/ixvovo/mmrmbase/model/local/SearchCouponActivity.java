package com.ixvovo.mmrmbase.model.local;

/**
 * The "coupon_activity" section of the search config: the search drawer of that list screen.
 */
public class SearchCouponActivity extends SearchModel {
}
