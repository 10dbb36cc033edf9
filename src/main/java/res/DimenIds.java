package res;

/**
 * Dimensions of the reward detail screen.
 */
public abstract class DimenIds {
    public static int couponSpacing = R.dimen.my_reward_detail_item_spacing;
    public static int pointSpacing = R.dimen.my_reward_detail_item_spacing;
    public static int keyValueTextSize = R.dimen.key_value_text_size;
    public static int ticketLeftWidth = R.dimen.my_reward_detail_ticket_left_width;
    public static int ticketLeftHeight = R.dimen.my_reward_detail_ticket_left_height;
}
