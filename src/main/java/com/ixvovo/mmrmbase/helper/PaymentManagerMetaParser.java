/*
 * Holds two lists of key/value entries and writes a card number or a payment tool into the
 * matching entry of each list. Entries in the meta list are matched against key names given to the
 * three-argument setMeta. Entries in the external list are matched against the two fixed key
 * constants. So setMeta(list, cardKey, toolKey) must run before setCardNo or setPaymentTool if the
 * meta list is to be updated. Both setters change the value of the KeyValueBean objects already
 * held in the lists and never add entries.
 */
package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentManagerMetaParser {

    /**
     * Fixed keys used only for lookups in the external meta list.
     */
    public static final String EXTERNAL_META_CREDIT_CARD_NUMBER_KEY = "credit_card";
    public static final String EXTERNAL_META_PAYMENT_TOOL_KEY = "payment_tool";

    private List<KeyValueBean> meta;
    private List<KeyValueBean> external_meta;

    // meta card number & payment tool
    private String mCardNumberKey = "";
    /**
     * Key names for lookups in the meta list, supplied by the three-argument setMeta.
     */
    private String mPaymentToolKey = "";

    // =============================================================================================
    // Setter / Getter Method(s)
    // =============================================================================================
    public List<KeyValueBean> getExternalMeta() {
        // When no list is set, a fresh empty list is returned each time, so adding to it stores
        // nothing in this object.
        return external_meta == null ? new ArrayList<KeyValueBean>() : external_meta;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<KeyValueBean>() : meta;
    }

    public void setExternalMeta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    /**
     * In each list only the first entry whose key matches is updated, so later duplicates keep
     * their old value; if no key matches, that list is left unchanged.
     */
    public void setCardNo(final String card_no) {
        // meta
        ListStream.of(meta)
                .filter(item -> TextUtils.equals(item.getKey(), mCardNumberKey))
                .findFirst()
                .ifPresent(item -> item.setValue(card_no));

        // external meta
        ListStream.of(external_meta)
                .filter(item -> TextUtils.equals(item.getKey(), EXTERNAL_META_CREDIT_CARD_NUMBER_KEY))
                .findFirst()
                .ifPresent(item -> item.setValue(card_no));
    }

    /**
     * Same lookup as setCardNo, but using the payment tool keys; only the first match in each list
     * is changed.
     */
    public void setPaymentTool(final String payment_tool) {
        // meta
        ListStream.of(meta)
                .filter(item -> TextUtils.equals(item.getKey(), mPaymentToolKey))
                .findFirst()
                .ifPresent(item -> item.setValue(payment_tool));

        // external meta
        ListStream.of(external_meta)
                .filter(item -> TextUtils.equals(item.getKey(), EXTERNAL_META_PAYMENT_TOOL_KEY))
                .findFirst()
                .ifPresent(item -> item.setValue(payment_tool));
    }

    /**
     * Unlike the one-argument setMeta, this also replaces both lookup keys, which decides which
     * meta entries the card and tool setters update.
     */
    public void setMeta(List<KeyValueBean> meta, String creditCardNumber, String paymentTool) {
        this.meta = meta;
        this.mCardNumberKey = creditCardNumber;
        this.mPaymentToolKey = paymentTool;
    }
}
