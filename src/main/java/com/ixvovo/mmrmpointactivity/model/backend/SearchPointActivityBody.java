/*
 * Carries the search filters and the page offset as the request parameter; the getters let callers
 * read the filters back without null checks.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the running point activities of the given brands and redeem types, one page from
 * offset.
 */
public class SearchPointActivityBody extends BaseParameterBody<SearchPointActivityBody.Params> {

    public SearchPointActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private List<String> redeem_types;
        private int offset;

        public List<Integer> getBrand_ids() {
            // Returns a new empty list when the field is null, so ids added to it change nothing;
            // set the list through setBrand_ids instead.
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

        /**
         * Left unset, the offset is 0.
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
