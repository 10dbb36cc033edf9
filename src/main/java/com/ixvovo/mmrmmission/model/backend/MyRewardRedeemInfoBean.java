package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The redeem status of each reward of one item (a milestone), by the item's id.
 */
public class MyRewardRedeemInfoBean {
    private int id;
    private List<MyRewardRedeemStatusBean> my_reward_redeem_status;

    public int getId() {
        return id;
    }

    public List<MyRewardRedeemStatusBean> getMy_reward_redeem_status() {
        return my_reward_redeem_status == null ? new ArrayList<>() : my_reward_redeem_status;
    }
}
