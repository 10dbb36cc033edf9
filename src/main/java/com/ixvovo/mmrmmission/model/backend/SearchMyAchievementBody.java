package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * One page of the member's achievements from offset. Sent with the logged-in member's access token.
 */
public class SearchMyAchievementBody extends BaseParameterBody<SearchMyAchievementBody.Params> {

    public SearchMyAchievementBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private Integer offset;

        public Params(Integer offset) {
            this.offset = offset;
        }
    }
}
