/*
 * Holds one transaction row behind null-safe getters: strings come back as "", the meta list comes
 * back as an empty list, and the two ids default to 0.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the member's transactions as listed. transaction_type "normal" is a purchase; other
 * types (e.g. refunds) count against the member.
 */
public class TransactionHistoryBean {
    /**
     * There are no setters or constructor, so these fields keep 0 or null unless they are filled
     * from parsed response data.
     */
    private int transaction_id;
    private int brand_id;
    /**
     * A null type reads as "", so it never equals "normal".
     */
    private String transaction_type;
    private String datetime;
    /**
     * Kept as text, not a number; getAmount does no parsing.
     */
    private String amount;
    private String note;
    private List<KeyValueBean> meta;

    public int getTransaction_id() {
        return transaction_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public List<KeyValueBean> getMeta() {
        // Returns a fresh empty list on each call when meta is absent.
        return meta == null ? new ArrayList<>() : meta;
    }
}
