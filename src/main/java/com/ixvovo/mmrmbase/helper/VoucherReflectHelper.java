/*
 * Holds one lazily created instance whose constructor resolves the implementation once. A failed
 * load stays null for the life of the process and is only logged at debug level. Each of the three
 * public methods passes its arguments on unchanged.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import timber.log.Timber;

/**
 * Loads the voucher implementation by a class name taken from resources. If that class cannot be
 * loaded, every method quietly does nothing.
 */
public class VoucherReflectHelper {

    private BaseVoucherReflectHelper mBaseVoucherReflectHelper;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VoucherReflectHelper sInstance;

    public static VoucherReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VoucherReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VoucherReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private VoucherReflectHelper() {
        try {
            // Needs a public no-argument constructor. A class of the wrong type fails the cast and
            // lands in the catch.
            mBaseVoucherReflectHelper = (BaseVoucherReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringIds.voucherClassName)).newInstance();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void openMyVoucherBoxExchangeListPage(Context context) {
        if (mBaseVoucherReflectHelper != null) {
            mBaseVoucherReflectHelper.openMyVoucherBoxExchangeListPage(context);
        }
    }

    public void openMyVoucherBoxDistributeListPage(Context context) {
        if (mBaseVoucherReflectHelper != null) {
            mBaseVoucherReflectHelper.openMyVoucherBoxDistributeListPage(context);
        }
    }

    /**
     * voucherId is passed through as given; nothing checks it here.
     */
    public void openVoucherDetailPage(Context context, int voucherId) {
        if (mBaseVoucherReflectHelper != null) {
            mBaseVoucherReflectHelper.openVoucherDetailPage(context, voucherId);
        }
    }
}
