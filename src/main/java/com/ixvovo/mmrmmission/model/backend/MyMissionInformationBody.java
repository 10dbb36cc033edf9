/*
 * Builds the request for the member's progress in the listed missions; the member token is
 * attached in the constructor, so callers pass only the mission ids.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * The member's progress in the given missions. Sent with the logged-in member's access token.
 */
public class MyMissionInformationBody extends BaseParameterBody<MyMissionInformationBody.Params> {

    public MyMissionInformationBody(Params params) {
        setRequestParameter(params);
        // The token is read when the body is built, so a body made before a login or logout
        // carries the token of that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private List<Integer> mission_ids;

        /**
         * The id list is stored as passed, not copied.
         */
        public Params(List<Integer> missionIds) {
            mission_ids = missionIds;
        }
    }
}
