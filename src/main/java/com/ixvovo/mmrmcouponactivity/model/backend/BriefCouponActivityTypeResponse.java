/*
 * Wraps the list of redeem types so that getData never returns null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the redeem types of the running coupon activities.
 */
public class BriefCouponActivityTypeResponse extends BaseResponse<List<BriefCouponActivityTypeBean>> {

    @Override
    public List<BriefCouponActivityTypeBean> getData() {
        // A missing results field gives a fresh empty list, and isEmpty then returns true.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
