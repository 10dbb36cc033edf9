/*
 * Payment contract for starting, refunding and modifying a payment with callbacks, for listing
 * payment methods and for receiving activity results.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.Marker;
import com.ixvovo.mmrmbase.model.local.PaymentData;
import com.ixvovo.mmrmbase.model.local.PaymentMethodBean;
import com.ixvovo.mmrmbase.MarkerInterface;

import java.util.List;

public abstract class BasePaymentReflectHandler {

    public abstract void startPayment(Context context, PaymentData paymentData, MarkerInterface callBack);

    public abstract void startRefund(Context context, String receiptNo, Marker callBack);

    public abstract void modifyPayment(Context context, String receiptNo, PaymentData paymentData, MarkerInterface callBack);

    /**
     * Returns whatever setPaymentMethod builds and calls it again on every request, so nothing is
     * cached here.
     */
    public List<PaymentMethodBean> getPaymentMethod(Context context) {
        return setPaymentMethod(context);
    }

    public abstract List<PaymentMethodBean> setPaymentMethod(Context context);

    /**
     * Takes an activity result's request code, result code and intent so the subclass can handle
     * them.
     */
    public abstract void activityResult(Context context, int requestCode, int resultCode, final Intent intent);
}
