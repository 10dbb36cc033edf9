package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPasswordBody;

/**
 * Changes the payment password (member/update_payment_password).
 * Its parameters are UpdateMemberPasswordBody's.
 */
public class UpdatePaymentPasswordBody extends UpdateMemberPasswordBody {

    public UpdatePaymentPasswordBody(Params params) {
        super(params);
    }
}
