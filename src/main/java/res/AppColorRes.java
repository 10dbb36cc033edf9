package res;

/**
 * Colours of the my-coupon screens. They are not final, so any code may reassign them.
 */
public abstract class AppColorRes {
    public static int couponMask = R.color.coupon_mask;
    public static int couponMaskText = R.color.mask_text;
    public static int primaryText = R.color.common_list_main_text;
}
