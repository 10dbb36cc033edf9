package com.ixvovo.mmrmnetwork.model.store;

/**
 * "results": the stores where the voucher can be used, or all_brands_avaliable when it is valid in
 * every brand's stores; the same shape as the coupon's answer.
 */
public class SearchVoucherAvailableStoreResponse extends SearchCouponAvailableStoreResponse {
}
