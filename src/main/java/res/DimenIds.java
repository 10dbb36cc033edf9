/*
 * Holds reassignable dimension ids for the reward detail and brand screens. Each field is an
 * independent static, so reassigning one alias never changes another that started with the same
 * resource.
 */
package res;

/**
 * Dimensions of the reward detail screen.
 */
public abstract class DimenIds {
    /**
     * Both spacings start as the same dimen, but they are separate fields, so coupon rows and
     * point rows can later be given different spacing.
     */
    public static int couponSpacing = R.dimen.my_reward_detail_item_spacing;
    public static int pointSpacing = R.dimen.my_reward_detail_item_spacing;
    public static int keyValueTextSize = R.dimen.key_value_text_size;
    public static int ticketLeftWidth = R.dimen.my_reward_detail_ticket_left_width;
    public static int ticketLeftHeight = R.dimen.my_reward_detail_ticket_left_height;
    public static int titleTextSize = R.dimen.brand_more_information_title_text_size;
    public static int readMoreTextSize = R.dimen.brand_more_information_read_more_text_size;
    public static int dialogRowPadding = R.dimen.brand_dialog_row_padding;
    public static int dialogRowTextSize = R.dimen.brand_dialog_row_text_size;
    public static int distanceTextSize = R.dimen.brand_distance_text_size;
    /**
     * Snake-case name, like mask_color in ColorIds, for the ticket mask's text size.
     */
    public static int mask_text_size = R.dimen.brand_ticket_mask_text_size;
    public static int popupButtonPadding = R.dimen.brand_popup_button_padding;
    public static int popupButtonTextSize = R.dimen.brand_popup_button_text_size;
    public static int popupImageHeight = R.dimen.brand_popup_image_height;
    public static int popupImageWidth = R.dimen.brand_popup_image_width;
    public static int popupImagePadding = R.dimen.brand_popup_image_padding;
}
