package com.ixvovo.mmrmmember.model.backend;

/**
 * Checks the payment password (member/verify_payment_password).
 * Its parameters are InitPaymentPasswordBody's.
 */
public class VerifyPaymentPasswordBody extends InitPaymentPasswordBody {

    public VerifyPaymentPasswordBody(Params params) {
        super(params);
    }
}
