/*
 * Adds the entry list to the listed transaction's fields, so a detail can be used wherever a
 * history row is.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction with its entries (the items bought).
 */
public class TransactionDetailBean extends TransactionHistoryBean {
    private List<TransactionEntryBean> transaction_entries;

    public List<TransactionEntryBean> getTransaction_entries() {
        // When entries are absent, each call returns a new empty list, and adding to it changes
        // nothing.
        return transaction_entries == null ? new ArrayList<>() : transaction_entries;
    }
}
