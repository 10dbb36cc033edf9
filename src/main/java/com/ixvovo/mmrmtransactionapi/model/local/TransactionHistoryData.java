/*
 * Local model for one row of the transaction history list. viewType marks the row as a section
 * header or a transaction, and the list adapter uses it to choose a layout. The model carries
 * display fields (title, amount string, icon URL or resource, datetime and key-value metadata) and
 * the backend bean it came from. Getters return an empty string, an empty list or a new bean in
 * place of null, so callers need no null checks.
 */
package com.ixvovo.mmrmtransactionapi.model.local;

import helper.AmountHelper;

import android.content.Context;

import androidx.annotation.IntDef;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransactionHistoryData {

    /**
     * Used both as RecyclerView view types and as the only values allowed by
     * TransactionHistoryListViewTypeDef.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_TRANSACTION_DATA = 12;

    private TransactionHistoryBean transactionHistoryBean;
    private int viewType;
    private int transactionId;
    private String datetime;
    private String iconUrl;
    private int iconRes;
    private String title;
    private String amount;
    private List<KeyValueBean> txMeta;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    /**
     * Parses the datetime string with AmountHelper's date-time format. If the string does not
     * parse, the exception is swallowed and the Calendar keeps the current time.
     */
    public Calendar getDatetimeCalendar(Context context) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = AmountHelper.getDateTimeFormat(context).parse(getDatetime());
            calendar.setTime(date);
        } catch (ParseException ignore) {
        }
        return calendar;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public TransactionHistoryBean getTransactionHistoryBean() {
        // When the field is null, each call returns a new empty bean, so changes made to that
        // object are not stored.
        return transactionHistoryBean == null ? new TransactionHistoryBean() : transactionHistoryBean;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public List<KeyValueBean> getTxMeta() {
        // When the field is null, each call returns a new list, so adding to it stores nothing in
        // this object.
        return txMeta == null ? new ArrayList<>() : txMeta;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionHistoryBean(TransactionHistoryBean transactionHistoryBean) {
        this.transactionHistoryBean = transactionHistoryBean;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTxMeta(List<KeyValueBean> txMeta) {
        this.txMeta = txMeta;
    }

    public void setViewType(@TransactionHistoryListViewTypeDef int viewType) {
        this.viewType = viewType;
    }

    /**
     * A lint-time check on setViewType arguments; it adds no runtime check.
     */
    @IntDef({VIEW_TYPE_SECTION_HEADER, VIEW_TYPE_TRANSACTION_DATA})
    public @interface TransactionHistoryListViewTypeDef {
    }
}
