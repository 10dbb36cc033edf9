package com.ixvovo.mmrmcouponactivity;

/**
 * Styleable attributes of CouponListToolbar. They are not final, so any code may reassign them.
 */
public abstract class StyleableIds {
    public static int[] couponListToolbar = com.ixvovo.mmrmbase.R.styleable.CouponListToolbar;
    public static int counter = com.ixvovo.mmrmbase.R.styleable.CouponListToolbar_counter;
}
