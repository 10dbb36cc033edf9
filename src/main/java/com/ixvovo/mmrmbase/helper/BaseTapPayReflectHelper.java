package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Implemented by the TapPay payment module and loaded by TapPayReflectHelper from the class name
 * in a string resource.
 */
public abstract class BaseTapPayReflectHelper {

    public abstract void openTapPayCardListPage(Context context);

    public abstract void showTapPaySettingDialog(Context context);
}
