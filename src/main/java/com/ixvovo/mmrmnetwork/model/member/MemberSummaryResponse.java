/*
 * Results holds the three summaries, and each Results field is named after the key it maps to in
 * the answer.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the member's point, level and coupon summaries.
 */
public class MemberSummaryResponse extends BaseResponse<MemberSummaryResponse.Results> {

    public static class Results {
        private PointSummaryBean point_summary;
        private LevelSummaryBean level_summary;
        private CouponSummaryBean coupon_summary;

        /**
         * Unlike most beans here, these getters have no fallback: a summary missing from the
         * answer comes back null, so callers check each before reading it.
         */
        public PointSummaryBean getPoint_summary() {
            return point_summary;
        }

        public LevelSummaryBean getLevel_summary() {
            return level_summary;
        }

        public CouponSummaryBean getCoupon_summary() {
            return coupon_summary;
        }
    }
}
