package com.ixvovo.mmrmcouponactivity.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One redeem type ("point", "free", "redeem_code") of the running coupon activities; for "point",
 * the ids of the points and external points the activities take.
 */
public class BriefCouponActivityTypeBean {
    private String redeem_type;
    private List<Integer> point_ids;
    private List<Integer> external_point_ids;

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public List<Integer> getPoint_ids() {
        return point_ids == null ? new ArrayList<>() : point_ids;
    }

    public List<Integer> getExternal_point_ids() {
        return external_point_ids == null ? new ArrayList<>() : external_point_ids;
    }
}
