package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * "results": one page of the member's transactions, newest first; "next" is the offset of the
 * following page.
 */
public class TransactionHistoryResponse extends BaseResponse<List<TransactionHistoryBean>> {
    private Integer next;

    @Override
    public List<TransactionHistoryBean> getData() {
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * -1 when there is no further page.
     */
    public int getNext() {
        return next != null ? next : -1;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }
}
