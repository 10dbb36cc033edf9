/*
 * Bridges the app to an optional wallet module loaded by reflection, in the same lazy-singleton
 * style as the subscription helper. Besides forwarding card, barcode and payment calls to the
 * loaded delegate, the single instance holds shared wallet state: the current card page, card
 * number and card token. One caller can set that state and another can read it later. The class
 * also publishes request codes, result codes and a key as constants for callers.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.model.local.CardPayCodeData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import timber.log.Timber;

public class TSWalletReflectHelper {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Wallet

    @Retention(RetentionPolicy.SOURCE)
    public @interface WalletTSCardPage {

        /**
         * String values meant for walletTSCardPage; getWalletTSCardPagePath maps each one to a
         * resource path.
         */
        String CARD_LIST = "card_list";
        String MANAGE_CARD = "manage_card";
    }

    //TSWallet
    public static final int RESULT_TSWALLET_CHANGE_CARD = 121;
    public static final int TSWALLET_CARD_PAY_REQUEST_CODE = 100;
    public static final int TSWALLET_CARD_PAY_RESULT_CODE = 110;
    public static final int TSWALLET_SELECT_CARD_REQUEST_CODE = 120;
    /**
     * Derived from the change-card result: 121 + 9 = 130, distinct from the other codes 100, 110,
     * 120 and 121.
     */
    public static final int TSWALLET_MANAGE_CARD_REQUEST_CODE = RESULT_TSWALLET_CHANGE_CARD + 9;

    public static final String PAYMENT_PASSWORD = "payment_password";
    //endregion

    private BaseTSWalletReflectHelper mBaseTSWalletReflectHelper;

    private static volatile TSWalletReflectHelper sInstance;

    /**
     * Starts at CARD_LIST, so getWalletTSCardPagePath returns the card-list path until
     * setWalletTSCardPage changes it.
     */
    private String walletTSCardPage = WalletTSCardPage.CARD_LIST;

    private String cardNumber;
    private String cardToken;

    public static TSWalletReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TSWalletReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TSWalletReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns "" instead of null when no card number was set, so callers can use the value without
     * a null check; getCardToken does the same for the token.
     */
    public String getCardNumber() {
        return cardNumber == null ? "" : cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardToken() {
        return cardToken == null ? "" : cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Requires BaseMyApplication's context, because the implementation class name is read from a
     * string resource.
     */
    private TSWalletReflectHelper() {
        try {
            // As with the subscription helper, a load failure is logged. All
            // wallet calls then become no-ops.
            mBaseTSWalletReflectHelper = (BaseTSWalletReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringIds.tswalletClassName)).newInstance();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void showWalletSettingDialog(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.showWalletSettingDialog(context);
        }
    }

    public void openWalletManageCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletManageCardPage(context);
        }
    }

    public void openWalletSelectCardPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletSelectCardPage(context);
        }
    }

    public void openWalletCardListPage(Context context) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openWalletCardListPage(context);
        }
    }

    public String getWalletTSCardPagePath(Context context) {
        // A string switch compares with equals, so any value other than the two constants,
        // including one set through setWalletTSCardPage, yields "". walletTSCardPage must not be
        // null, since switching on a null String throws NullPointerException.
        switch (walletTSCardPage) {
            case WalletTSCardPage.CARD_LIST:
                return context.getString(StringIds.walletCardListPath);
            case WalletTSCardPage.MANAGE_CARD:
                return context.getString(StringIds.walletManageCardPath);
            default:
                return "";
        }
    }

    public String getWalletTSCardPage() {
        return walletTSCardPage;
    }

    public void setWalletTSCardPage(String walletTSCardPage) {
        this.walletTSCardPage = walletTSCardPage;
    }

    /**
     * When no delegate was loaded, the callback is never invoked, so a caller waiting on it gets
     * no answer; getCardPayCode behaves the same.
     */
    public void isBindCard(Context context, BaseTSWalletReflectHelper.IsBindCardCallback callback) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.isBindCard(context, callback);
        }
    }

    public void getCardPayCode(Context context, String amount, String cardToken, BaseTSWalletReflectHelper.CardPayCodeCallback callback) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.getCardPayCode(context, amount, cardToken, callback);
        }
    }

    public void showWalletBarcode(Activity activity, String barcodeString, String amount) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.showWalletBarcode(activity, barcodeString, amount);
        }
    }

    public void openPaymentPasswordVerificationPage(Context context, String crpId) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openPaymentPasswordVerificationPage(context, crpId);
        }
    }

    public void openCardPayPage(Activity activity, String crpId) {
        if (mBaseTSWalletReflectHelper != null) {
            mBaseTSWalletReflectHelper.openCardPayPage(activity, crpId);
        }
    }

    /**
     * Unlike the other forwarding methods this one returns a result, and it falls back to "" when
     * no delegate was loaded.
     */
    public String generateCardPayCode(CardPayCodeData data) {

        if (mBaseTSWalletReflectHelper != null) {
            return mBaseTSWalletReflectHelper.generateCardPayCode(data);
        } else {
            return "";
        }

    }

}
