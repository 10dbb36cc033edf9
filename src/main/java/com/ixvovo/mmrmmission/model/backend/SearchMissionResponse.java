package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of running mission ids; "next" is the offset of the following page.
 */
public class SearchMissionResponse extends BaseResponse<SearchMissionResponse.Results> {
    private Integer next;

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    /**
     * -1 when there is no further page.
     */
    public Integer getNext() {
        return next != null ? next : -1;
    }

    public static class Results {
        private List<Integer> mission_ids;

        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<>() : mission_ids;
        }
    }
}
