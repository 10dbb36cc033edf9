package com.ixvovo.mmrmbase.model.local;

/**
 * The "coupon_activity_detail" section of the images config.
 */
public class CouponActivityDetailImagesBean extends BaseImagesBean {
}
