/*
 * Holds the reward module's view ids for the reward list screen and its item cards.
 */
package rewardres;

import com.ixvovo.mmrmbase.R;

/**
 * View ids of the reward module's layouts.
 */
public abstract class ViewIds {
    public static int rewardRecyclerView = R.id.my_reward_recycler_view;
    public static int swipeRefresh = R.id.my_reward_swipe_refresh;
    /**
     * The segmentation bar and its giving and refund tabs.
     */
    public static int segmentationBar = R.id.my_reward_segmentation_bar;
    public static int givingTab = R.id.my_reward_giving_tab;
    public static int refundTab = R.id.my_reward_refund_tab;
    /**
     * Views of one reward card: card, title, subtitle, meta form and action button.
     */
    public static int rewardCard = R.id.my_reward_card;
    public static int rewardTitle = R.id.my_reward_title;
    public static int rewardSubtitle = R.id.my_reward_subtitle;
    public static int rewardMetaForm = R.id.my_reward_meta_form;
    public static int rewardActionButton = R.id.my_reward_action_button;
}
