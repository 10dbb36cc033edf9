/*
 * Wraps the ids of the missions to fetch, and whether to ask for their full detail, as the request
 * parameter.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Asks for the given missions; full_info adds the detail fields.
 */
public class MissionInformationBody extends BaseParameterBody<MissionInformationBody.Params> {

    public MissionInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> mission_ids;
        private boolean full_info;

        /**
         * The id list is stored as passed, not copied.
         */
        public Params(List<Integer> missionIds, boolean fullInfo) {
            mission_ids = missionIds;
            full_info = fullInfo;
        }
    }
}
