package com.ixvovo.mmrmnetwork.model.store;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Asks for the stores with the given ids, with the information query_info names: "summary" for
 * list items, "all" for the full detail.
 */
public class StoreInformationBody extends BaseParameterBody<StoreInformationBody.Params> {

    public static final String QUERY_INFO_SUMMARY = "summary";
    public static final String QUERY_INFO_ALL = "all";

    public StoreInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> store_ids;
        private String query_info;

        public void setStore_ids(List<Integer> store_ids) {
            this.store_ids = store_ids;
        }

        public void setQuery_info(@StoreInfoQueryDef String query_info) {
            this.query_info = query_info;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({QUERY_INFO_SUMMARY, QUERY_INFO_ALL})
    public @interface StoreInfoQueryDef {}
}
