package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the member's point history, newest first; "next": the offset of the
 * following page, or null after the last one.
 */
public class PointHistoryResponse extends BaseResponse<List<PointHistoryBean>> {
    private Integer next;

    @Override
    public List<PointHistoryBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public int getNext() {
        return next == null ? 0 : next;
    }
}
