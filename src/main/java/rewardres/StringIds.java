package rewardres;

import com.ixvovo.mmrmbase.R;

/**
 * String resource ids of the reward module. RewardResourceChecker reads every public field of
 * this class through reflection.
 */
public abstract class StringIds {
    /**
     * Where a redeem's result dialog leads: back to the reward list, which reloads its first page.
     */
    public static int redeemResultRoute = R.string.route_my_reward;
    public static int rewardDetailRoute = R.string.route_my_reward_detail;
}
