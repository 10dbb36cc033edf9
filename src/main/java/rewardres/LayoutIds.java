package rewardres;

import com.ixvovo.mmrmbase.R;

/**
 * Layout resource ids of the reward module.
 */
public abstract class LayoutIds {
    public static int activityMyRewardList = R.layout.activity_my_reward_list;
    public static int itemMyReward = R.layout.item_my_reward;
}
