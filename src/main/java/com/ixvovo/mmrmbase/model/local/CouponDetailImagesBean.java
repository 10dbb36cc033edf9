package com.ixvovo.mmrmbase.model.local;

/**
 * The "coupon_detail" section of the images config.
 */
public class CouponDetailImagesBean extends BaseImagesBean {
}
