/*
 * Reads the redeem-type reply, turning a missing results field into an empty list for callers.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the redeem types of the running point activities.
 */
public class BriefPointActivityTypeResponse extends BaseResponse<List<BriefPointActivityTypeBean>> {

    @Override
    public List<BriefPointActivityTypeBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        // True both for an empty list and for a null results field.
        return getData().isEmpty();
    }
}
