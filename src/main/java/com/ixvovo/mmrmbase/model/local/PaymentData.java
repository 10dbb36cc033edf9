/*
 * Carries the details of one payment, such as brand, store, program, amount, merchandise, order
 * number, method and item, together with a PaymentManagerMetaParser that supplies the meta and
 * external-meta key/value lists. The string and list getters return "" or an empty list in place
 * of null. Both external-meta lookups read from getExternal_meta. The redeem dates are today's
 * start and end, formatted by AmountHelper.
 */
package com.ixvovo.mmrmbase.model.local;

import com.annimon.stream.Stream;

import helper.AmountHelper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.PaymentManagerMetaParser;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentData
{
    private Integer brandId;
    private String brandName;
    private String programName;
    private Integer storeId;
    private String storeName;
    private int paymentAmount;
    private List<String> merchandise;
    private String orderNo;
    private String paymentMethodId;
    private String paymentMethodName;
    private String paymentItem;
    private PaymentManagerMetaParser metaParser;

    public Integer getBrandId()
    {
        return brandId;
    }

    public String getBrandName()
    {
        return brandName == null ? "" : brandName;
    }

    public Map<String, String> getExternalMetaMap()
    {
        Map<String, String> stringMap = new HashMap<>();
        // When keys repeat, each put overwrites the earlier one, so the last entry with a given
        // key wins.
        Stream.of(getExternal_meta()).forEach(metaBean -> stringMap.put(metaBean.getKey(), metaBean.getValue()));

        return stringMap;
    }

    public String getExternalMetaValue(String key)
    {
        // TextUtils.equals treats two nulls as equal, so a null key matches an entry whose key is
        // null; the first match wins.
        return Stream.of(getExternal_meta())
                .filter(metaBean -> TextUtils.equals(metaBean.getKey(), key))
                .findFirst()
                .orElse(new KeyValueBean())
                .getValue();
    }

    public List<KeyValueBean> getExternal_meta()
    {
        // Reads the field directly rather than going through getMetaParser, so setMetaParser must
        // have been given a non-null parser before this is called; getMeta has the same
        // requirement.
        return metaParser.getExternalMeta();
    }

    public List<String> getMerchandise()
    {
        return merchandise == null ? new ArrayList<>() : merchandise;
    }

    public List<KeyValueBean> getMeta()
    {
        return metaParser.getMeta();
    }

    public PaymentManagerMetaParser getMetaParser()
    {
        // The fallback parser is created anew on each call and never stored, so changes made to it
        // are lost.
        return metaParser == null ? new PaymentManagerMetaParser() : metaParser;
    }

    public String getOrderNo()
    {
        return orderNo == null ? "" : orderNo;
    }

    public int getPaymentAmount()
    {
        return paymentAmount;
    }

    public String getPaymentItem()
    {
        return paymentItem == null ? "" : paymentItem;
    }

    public String getPaymentMethodId()
    {
        return paymentMethodId == null ? "" : paymentMethodId;
    }

    public String getPaymentMethodName()
    {
        return paymentMethodName == null ? "" : paymentMethodName;
    }

    public String getProgramName()
    {
        return programName == null ? "" : programName;
    }

    public String getRedeemEndDate(Context context)
    {
        // Gives the last second of the current day in the device's default time zone; a call at
        // 10:15 yields today 23:59:59.000, and the date format decides how much of that is shown.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);

        return AmountHelper.getDateFormat(context).format(calendar.getTime());
    }

    public String getRedeemStartDate(Context context)
    {
        // Gives the first instant of the current day, 00:00:00.000, so the pair of redeem dates
        // covers the whole of today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return AmountHelper.getDateFormat(context).format(calendar.getTime());
    }

    public Integer getStoreId()
    {
        return this.storeId;
    }

    public String getStoreName()
    {
        return this.storeName == null ? "" : this.storeName;
    }

    public void setBrandId(Integer brandId)
    {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void setMerchandise(List<String> merchandise)
    {
        this.merchandise = merchandise;
    }

    public void setMetaParser(PaymentManagerMetaParser metaParser)
    {
        this.metaParser = metaParser;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public void setPaymentAmount(int paymentAmount)
    {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentItem(String paymentItem)
    {
        this.paymentItem = paymentItem;
    }

    public void setPaymentMethodId(String paymentMethodId)
    {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodName(String paymentMethodName)
    {
        this.paymentMethodName = paymentMethodName;
    }

    public void setProgramName(String programName)
    {
        this.programName = programName;
    }

    public void setStoreId(Integer storeId)
    {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }
}
