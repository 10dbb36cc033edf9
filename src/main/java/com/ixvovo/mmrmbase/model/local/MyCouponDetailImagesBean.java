package com.ixvovo.mmrmbase.model.local;

/**
 * The "my_coupon_detail" section of the images config.
 */
public class MyCouponDetailImagesBean extends BaseImagesBean {
}
