/*
 * Holds reassignable colour ids for the coupon and ticket masks and for dialog row text.
 */
package res;

/**
 * Colours of the reward detail's redeemed mask.
 */
public abstract class ColorIds {
    public static int maskColor = R.color.coupon_mask;
    public static int maskTextColor = R.color.mask_text;
    public static int dialogRowText = R.color.brand_dialog_row_text;
    /**
     * The snake-case pair points at the ticket-mask colours, not the coupon-mask ones above.
     */
    public static int mask_color = R.color.brand_ticket_mask;
    public static int mask_text_color = R.color.brand_ticket_mask_text;
}
