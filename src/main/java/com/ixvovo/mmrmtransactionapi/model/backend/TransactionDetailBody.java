/*
 * Request body that carries one transaction id and the member's access token; the constructor
 * hands both to the base class.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks for one of the member's transactions.
 */
public class TransactionDetailBody extends BaseParameterBody<TransactionDetailBody.Params> {

    public TransactionDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        /**
         * Stays 0 unless setTransaction_id is called, so an unset Params asks for transaction 0.
         */
        private int transaction_id;

        public void setTransaction_id(int transaction_id) {
            this.transaction_id = transaction_id;
        }
    }
}
