package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Reports that the member completed an in-app or third-party task once more. Sent with the logged-in member's access token.
 */
public class AppCompleteBody extends BaseParameterBody<AppCompleteBody.Params> {

    public AppCompleteBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String app_id;
        private String source_no;
        private int mission_id;
        private int provider_type;

        public Params(String appId, String sourceNo, int missionId, int providerType) {
            app_id = appId;
            source_no = sourceNo;
            mission_id = missionId;
            provider_type = providerType;
        }
    }
}
