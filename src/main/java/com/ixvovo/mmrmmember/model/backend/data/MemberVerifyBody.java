/*
 * Sends the verify code of a pending mobile change with the member token that MemberHelper holds
 * when the body is built; ResendMemberVerifyBody requests a replacement code.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The verify code of a mobile change (member/member_verify).
 */
public class MemberVerifyBody extends BaseParameterBody<MemberVerifyBody.Params> {

    public MemberVerifyBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        /**
         * Set through setVerify_code, unlike LoginVerifyBody, whose Params takes the code in its
         * constructor.
         */
        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
