package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the member's rewards; "next" is the offset of the following page.
 */
public class MyRewardListResponse extends BaseResponse<List<MyRewardListBean>> {
    private Integer next;

    @Override
    public List<MyRewardListBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * -1 when there is no further page.
     */
    public int getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
