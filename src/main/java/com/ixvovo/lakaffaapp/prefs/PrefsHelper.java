package com.ixvovo.lakaffaapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovo.lakaffaapp.helper.BiometricEnum;

import config.AppConfigManager;

/**
 * The wallet's settings on this device: the pinned (default) card, the biometric choice and the
 * wallet terms agreement.
 */
public final class PrefsHelper {

    private static final String KEY_CARD_ID = "wallet_default_card_id";
    private static final String KEY_BIOMETRIC_STATUS = "wallet_biometric_status";
    private static final String KEY_TERMS_AGREED = "wallet_terms_agreed";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConfigManager.getInstance().getPrefsName("wallet"), Context.MODE_PRIVATE);
    }

    /**
     * The id of the card pinned to the top of the list, or an empty string.
     */
    public static String getCardId(Context context) {
        return prefs(context).getString(KEY_CARD_ID, "");
    }

    public static void pinCard(Context context, String cardId) {
        prefs(context).edit().putString(KEY_CARD_ID, cardId).apply();
    }

    /**
     * One of the BiometricEnum values; BIO_NOT_SET_YET until a choice is stored.
     */
    public static int getBiometricStatus(Context context) {
        return prefs(context).getInt(KEY_BIOMETRIC_STATUS, BiometricEnum.BIO_NOT_SET_YET.getValue());
    }

    public static void setBiometricStatus(Context context, BiometricEnum status) {
        prefs(context).edit().putInt(KEY_BIOMETRIC_STATUS, status.getValue()).apply();
    }

    public static boolean isTermsAgreed(Context context) {
        return prefs(context).getBoolean(KEY_TERMS_AGREED, false);
    }

    public static void setTermsAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_TERMS_AGREED, agreed).apply();
    }
}
