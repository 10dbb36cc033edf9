package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for the verify code of a payment password update (member/send_payment_password_update_verify_code).
 */
public class SendPaymentPasswordUpdateVerifyCodeBody extends BaseParameterBody<Object> {

    public SendPaymentPasswordUpdateVerifyCodeBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
