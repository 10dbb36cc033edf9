/*
 * String keys for wallet values: the pay card ID, payment-password verification, terms agreement
 * and a settings-home entry. The private constructor makes INSTANCE the only instance.
 */
package com.ixvovo.lakaffaapp.helper;

public final class WalletBundleKey {

    public static final WalletBundleKey INSTANCE = new WalletBundleKey();

    private WalletBundleKey() {
    }

    // BundleKey
    public static final String PAY_CARD_ID = "pay_card_id";
    public static final String VERIFY_PAYMENT_PASSWORD = "verify_payment_password";
    public static final String TERMS_AGREE = "wallet_terms_agree";
    public static final String SETTING_HOME = "setting_home";
}
