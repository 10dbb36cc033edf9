/*
 * Never returns null data.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the requested transaction.
 */
public class TransactionDetailResponse extends BaseResponse<TransactionDetailBean> {

    @Override
    public TransactionDetailBean getData() {
        // Missing results give an empty bean: id 0, brand 0, empty strings and no entries.
        return results == null ? new TransactionDetailBean() : results;
    }
}
