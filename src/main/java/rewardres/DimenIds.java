package rewardres;

import com.ixvovo.mmrmbase.R;

/**
 * Dimension resource ids of the reward module.
 */
public abstract class DimenIds {
    public static int metaTextSize = R.dimen.my_reward_meta_text_size;
}
