/*
 * Wraps a list of coupons, and getData never hands out null, so callers can iterate at once.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested coupons.
 */
public class CouponInformationResponse extends BaseResponse<List<CouponInformationBean>> {

    @Override
    public List<CouponInformationBean> getData() {
        // When results is null this is a fresh empty list that is not stored, so adding to it
        // changes nothing.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
