package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the member's achievements; "next" is the offset of the following page.
 */
public class SearchMyAchievementResponse extends BaseResponse<List<MyAchievementBean>> {
    private Integer next;

    @Override
    public List<MyAchievementBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * -1 when there is no further page.
     */
    public Integer getNext() {
        return next != null ? next : -1;
    }
}
