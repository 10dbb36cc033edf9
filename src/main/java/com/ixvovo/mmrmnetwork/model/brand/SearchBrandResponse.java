/*
 * getData returns the found brand ids, or a new empty list when results is missing. getResults
 * still returns the raw value.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the ids of the brands found.
 */
public class SearchBrandResponse extends BaseResponse<List<Integer>> {

    @Override
    public List<Integer> getData() {
        return results == null ? new ArrayList<>() : results;
    }
}
