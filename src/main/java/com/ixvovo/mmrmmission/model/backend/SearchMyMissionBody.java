package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * One page of the ids of the missions the member takes part in, from offset; include_ended also lists missions that have ended. Sent with the logged-in member's access token.
 */
public class SearchMyMissionBody extends BaseParameterBody<SearchMyMissionBody.Params> {

    public SearchMyMissionBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private Integer offset;
        private Boolean include_ended;

        public Params(Integer offset) {
            this.offset = offset;
        }

        public Params(Integer offset, boolean includeEnded) {
            this.offset = offset;
            this.include_ended = includeEnded;
        }
    }
}
