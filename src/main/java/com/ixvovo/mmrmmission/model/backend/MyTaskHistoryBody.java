package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The member's history of one task. Sent with the logged-in member's access token.
 */
public class MyTaskHistoryBody extends BaseParameterBody<MyTaskHistoryBody.Params> {

    public MyTaskHistoryBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int task_id;

        public Params(int taskId) {
            task_id = taskId;
        }
    }
}
