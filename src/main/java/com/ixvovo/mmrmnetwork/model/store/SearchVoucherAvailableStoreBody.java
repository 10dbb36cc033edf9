/*
 * Builds the store-availability request for one voucher, sent without a member access token.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Asks where a voucher can be used.
 */
public class SearchVoucherAvailableStoreBody extends BaseParameterBody<SearchVoucherAvailableStoreBody.Params> {

    public SearchVoucherAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int voucher_id;

        /**
         * The id is fixed at construction; there is no setter, only getVoucher_id for reading it
         * back.
         */
        public Params(int voucherId) {
            this.voucher_id = voucherId;
        }

        public int getVoucher_id() {
            return voucher_id;
        }
    }
}
