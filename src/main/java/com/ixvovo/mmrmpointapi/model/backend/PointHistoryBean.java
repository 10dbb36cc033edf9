package com.ixvovo.mmrmpointapi.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One change of the member's points: transaction id and type, the signed amount, when, and extra
 * key/value lines.
 */
public class PointHistoryBean {
    private String transaction_id;
    private String transaction_type;
    private String amount;
    private String datetime;
    private List<KeyValueBean> meta;

    public String getTransaction_id() {
        return transaction_id == null ? "" : transaction_id;
    }

    public String getTransaction_type() {
        return transaction_type == null ? "" : transaction_type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
