/*
 * Collects the relative paths of the Cathay Pay operations, from member lookup and init through
 * data sync, card binding and removal, transaction records, and OTP verify and resend.
 */
package com.ixvovo.lakaffaapp.network;

public final class APIName {

    /**
     * The only instance, since the constructor is private; the static paths are read without it.
     */
    public static final APIName INSTANCE = new APIName();

    private APIName() {

    }

    public static final String QUERY_MEMBER_ID = "api/cathay_pay/member";
    public static final String CATHAY_PAY_INIT = "api/cathay_pay/init";
    public static final String CATHAY_PAY_SYNC_DATA = "api/cathay_pay/sync_data";
    public static final String CATHAY_PAY_BIND_CARD = "api/cathay_pay/bind_card";
    public static final String CATHAY_PAY_REMOVE_CARD = "api/cathay_pay/remove_card";
    public static final String CATHAY_PAY_CARD_TRANSACTION_RECORDS = "api/cathay_pay/card_transaction_records";
    public static final String CATHAY_PAY_VERIFY_OTP = "api/cathay_pay/verify_otp";
    public static final String CATHAY_PAY_RESEND_OTP = "api/cathay_pay/resend_otp";

}
