package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

/**
 * Implemented by the wallet module and loaded by TSWalletReflectHelper from the class name in a
 * string resource.
 */
public abstract class BaseTSWalletReflectHelper {

    /**
     * Passed to isBindCard. No wallet module in this tree calls it back, so it declares no
     * callbacks yet.
     */
    public interface IsBindCardCallback {
    }

    /**
     * Passed to getCardPayCode. No wallet module in this tree calls it back, so it declares no
     * callbacks yet.
     */
    public interface CardPayCodeCallback {
    }

    public abstract void showWalletSettingDialog(Context context);

    public abstract void openWalletManageCardPage(Context context);

    public abstract void openWalletSelectCardPage(Context context);

    public abstract void openWalletCardListPage(Context context);

    public abstract void isBindCard(Context context, IsBindCardCallback callback);

    public abstract void getCardPayCode(Context context, String amount, String cardToken, CardPayCodeCallback callback);

    public abstract void showWalletBarcode(Activity activity, String barcodeString, String amount);

    public abstract void openPaymentPasswordVerificationPage(Context context, String crpId);

    public abstract void openCardPayPage(Activity activity, String crpId);

    public abstract String generateCardPayCode(CardPayCodeData data);
}
