package res;

/**
 * Colours of the reward detail's redeemed mask.
 */
public abstract class ColorIds {
    public static int maskColor = R.color.coupon_mask;
    public static int maskTextColor = R.color.mask_text;
}
