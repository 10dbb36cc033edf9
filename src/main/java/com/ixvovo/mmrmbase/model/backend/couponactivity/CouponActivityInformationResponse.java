/*
 * Gives the coupon activities from results, or a fresh empty list when results is null, so callers
 * never receive null.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested coupon activities.
 */
public class CouponActivityInformationResponse extends BaseResponse<List<CouponActivityInformationBean>> {

    @Override
    public List<CouponActivityInformationBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
