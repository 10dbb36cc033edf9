package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": per requested item, the redeem status of each of its rewards.
 */
public class MyRewardRedeemStatusResponse extends BaseResponse<List<MyRewardRedeemInfoBean>> {

    @Override
    public List<MyRewardRedeemInfoBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
