/*
 * Wraps the ids of the stores a search found.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the ids of the stores found.
 */
public class SearchStoreResponse extends BaseResponse<List<Integer>> {

    @Override
    public List<Integer> getData() {
        // Falls back to an empty, unstored list when results is null, so isEmpty also reports true
        // for a missing answer.
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
