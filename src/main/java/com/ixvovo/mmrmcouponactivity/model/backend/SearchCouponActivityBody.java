package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the running coupon activities of the given brands and redeem types (for "point", of
 * the given points), one page from offset. Its parameters are the point activity search's and
 * the points.
 */
public class SearchCouponActivityBody extends BaseParameterBody<SearchCouponActivityBody.Params> {

    public SearchCouponActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params extends SearchPointActivityBody.Params {
        private List<Integer> point_ids;
        private List<Integer> external_point_ids;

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
    }
}
