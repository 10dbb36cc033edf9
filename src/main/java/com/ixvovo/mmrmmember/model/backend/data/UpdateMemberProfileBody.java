/*
 * Sends profile changes as a MemberProfileDataBean under member_profile, the same bean type that
 * registration uses, with the member token taken from MemberHelper at construction.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * The profile fields to change (member/update_member_profile).
 */
public class UpdateMemberProfileBody extends BaseParameterBody<UpdateMemberProfileBody.Params> {

    public UpdateMemberProfileBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        /**
         * Which profile fields are sent depends on what the caller fills in the bean; this class
         * adds no checks.
         */
        private MemberProfileDataBean member_profile;

        public void setMember_profile(MemberProfileDataBean member_profile) {
            this.member_profile = member_profile;
        }
    }
}
