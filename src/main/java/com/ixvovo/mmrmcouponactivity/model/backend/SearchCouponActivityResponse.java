package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the ids of the coupon activities found, with the server's time; "next":
 * the offset of the following page, or null after the last one.
 */
public class SearchCouponActivityResponse extends BaseResponse<SearchCouponActivityResponse.Results> {
    private Integer next;

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public boolean isEmpty() {
        return getData().getCoupon_activity_ids().isEmpty();
    }

    public int getNext() {
        return next == null ? 0 : next;
    }

    public static class Results {
        private List<Integer> coupon_activity_ids;
        private String system_datetime;

        public List<Integer> getCoupon_activity_ids() {
            return coupon_activity_ids == null ? new ArrayList<>() : coupon_activity_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
