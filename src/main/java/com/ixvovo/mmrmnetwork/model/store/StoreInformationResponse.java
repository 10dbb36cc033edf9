/*
 * Wraps the list of store records the server returns.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested stores.
 */
public class StoreInformationResponse extends BaseResponse<List<StoreInformationBean>> {

    @Override
    public List<StoreInformationBean> getData() {
        // Falls back to a new empty list, never null, when results is missing.
        return results == null ? new ArrayList<>() : results;
    }
}
