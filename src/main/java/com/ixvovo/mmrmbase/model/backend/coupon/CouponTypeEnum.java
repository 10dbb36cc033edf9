package com.ixvovo.mmrmbase.model.backend.coupon;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of a member's coupon: 1 a plain coupon, 2 a funticket (redeemed through its URL).
 */
public class CouponTypeEnum {
    public static final int COUPON = 1;
    public static final int FUNTICKET = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({COUPON, FUNTICKET})
    public @interface CouponTypeDef {}
}
