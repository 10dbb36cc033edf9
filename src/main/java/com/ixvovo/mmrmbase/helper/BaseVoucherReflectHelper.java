package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the voucher module and loaded by VoucherReflectHelper from the class name in a
 * string resource.
 */
public abstract class BaseVoucherReflectHelper {

    public abstract void openMyVoucherBoxExchangeListPage(Context context);

    public abstract void openMyVoucherBoxDistributeListPage(Context context);

    public abstract void openVoucherDetailPage(Context context, int voucherId);
}
