package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the stores of the given brands, in the city and district the search drawer's area
 * picker writes (its option request keys "city" and "district").
 */
public class SearchStoreBody extends BaseParameterBody<SearchStoreBody.Params> {

    public SearchStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private String city;
        private String district;

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }
    }
}
