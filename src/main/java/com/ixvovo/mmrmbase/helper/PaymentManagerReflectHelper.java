/*
 * Lazily created singleton that loads a payment handler class whose name comes from a string
 * resource, then forwards activity results, payment method lookups, payment start and change, and
 * refunds to it. If loading fails for any reason the exception is swallowed and the handler stays
 * null. Every forwarding method then does nothing, and getPaymentMethod returns an empty list. The
 * handler is loaded once, on the first getInstance call, so the application context must already
 * be available then.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.Marker;
import com.ixvovo.mmrmbase.model.local.PaymentData;
import com.ixvovo.mmrmbase.model.local.PaymentMethodBean;
import com.ixvovo.mmrmbase.MarkerInterface;

import java.util.ArrayList;
import java.util.List;

public class PaymentManagerReflectHelper {

    /** single object */
    private static volatile PaymentManagerReflectHelper sInstance;

    /** reflex object */
    private BasePaymentReflectHandler mBasePaymentReflectHandler;

    /**
     * The named class needs a public no-argument constructor and must extend
     * BasePaymentReflectHandler; a missing class, a failed constructor or a wrong type all land in
     * the empty catch.
     */
    private PaymentManagerReflectHelper() {
        try {
            //反射加載類
            String reflectClassName = BaseMyApplication.getContext().getString(StringIds.payment_reflect_class);
            mBasePaymentReflectHandler = (BasePaymentReflectHandler) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {

        }
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the inner check stops two threads that both passed the first check from building two
     * instances.
     */
    public static PaymentManagerReflectHelper getInstance() {
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (PaymentManagerReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PaymentManagerReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * activity result use this function
     *
     * @param activity    activity from onActivityResult
     * @param requestCode code from onActivityResult
     * @param resultCode  code from onActivityResult
     * @param data        data from onActivityResult
     */
    public void activityResult(Context activity, int requestCode, int resultCode, Intent data) {
        // Results are passed on only when a handler loaded, so without one onActivityResult data
        // from payment screens is dropped.
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.activityResult(activity, requestCode, resultCode, data);
        }
    }

    public List<PaymentMethodBean> getPaymentMethod(Context activity) {
        if (mBasePaymentReflectHandler != null) {
            return mBasePaymentReflectHandler.getPaymentMethod(activity);
        }
        // A new empty list on every call when no handler is loaded, so callers may add to it
        // without affecting later calls.
        return new ArrayList<PaymentMethodBean>();
    }

    public void modifyPayment(Context activity, String amount, PaymentData paymentData, MarkerInterface mark) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.modifyPayment(activity, amount, paymentData, mark);
        }
    }

    public void startPayment(Context activity, PaymentData paymentData, MarkerInterface mark) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.startPayment(activity, paymentData, mark);
        }
    }

    /**
     * Start the refund process
     */
    public void startRefund(Context activity, String amount, Marker mark) {
        if (mBasePaymentReflectHandler != null) {
            mBasePaymentReflectHandler.startRefund(activity, amount, mark);
        }
    }
}
