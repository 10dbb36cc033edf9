package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the running coupon activities of the given brands and redeem types (for "point", of
 * the given points), one page from offset.
 */
public class SearchCouponActivityBody extends BaseParameterBody<SearchCouponActivityBody.Params> {

    public SearchCouponActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private List<String> redeem_types;
        private List<Integer> point_ids;
        private List<Integer> external_point_ids;
        private int offset;

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public List<String> getRedeem_types() {
            return redeem_types == null ? new ArrayList<>() : redeem_types;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }

        public List<Integer> getPoint_ids() {
            return point_ids == null ? new ArrayList<>() : point_ids;
        }

        public void setPoint_ids(List<Integer> point_ids) {
            this.point_ids = point_ids;
        }

        public List<Integer> getExternal_point_ids() {
            return external_point_ids == null ? new ArrayList<>() : external_point_ids;
        }

        public void setExternal_point_ids(List<Integer> external_point_ids) {
            this.external_point_ids = external_point_ids;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
