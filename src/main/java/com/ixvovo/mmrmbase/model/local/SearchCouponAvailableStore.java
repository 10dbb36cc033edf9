package com.ixvovo.mmrmbase.model.local;

/**
 * The "coupon_available_store" section of the search config: the search drawer of that list screen.
 */
public class SearchCouponAvailableStore extends SearchModel {
}
