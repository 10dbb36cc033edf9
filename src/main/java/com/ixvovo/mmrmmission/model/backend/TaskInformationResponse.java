/*
 * Exposes the response's results as a list of tasks that is never null, since missing results
 * become a new empty list.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": the requested tasks.
 */
public class TaskInformationResponse extends BaseResponse<List<TaskInformationBean>> {

    @Override
    public List<TaskInformationBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    public boolean isEmpty() {
        // Goes through getData, so this is true both when results is absent and when it is an
        // empty list.
        return getData().isEmpty();
    }
}
