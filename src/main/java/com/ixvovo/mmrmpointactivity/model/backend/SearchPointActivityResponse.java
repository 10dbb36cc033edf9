package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the ids of the point activities found, with the server's time; "next":
 * the offset of the following page, or null after the last one.
 */
public class SearchPointActivityResponse extends BaseResponse<SearchPointActivityResponse.Results> {
    private Integer next;

    @Override
    public Results getData() {
        return results == null ? new Results() : results;
    }

    public boolean isEmpty() {
        return getData().getPoint_activity_ids().isEmpty();
    }

    public int getNext() {
        return next == null ? 0 : next;
    }

    public static class Results {
        private List<Integer> point_activity_ids;
        private String system_datetime;

        public List<Integer> getPoint_activity_ids() {
            return point_activity_ids == null ? new ArrayList<>() : point_activity_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
