package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmmember.model.backend.InitPaymentPasswordBody;

/**
 * Checks the member password (member/verify_member_password).
 * Its parameters are InitPaymentPasswordBody's.
 */
public class VerifyMemberPasswordBody extends InitPaymentPasswordBody {

    public VerifyMemberPasswordBody(Params params) {
        super(params);
    }
}
