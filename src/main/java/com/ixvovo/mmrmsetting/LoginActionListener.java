/*
 * Bridges payment-setting button actions to SettingHomeActivity, opening the wallet or TapPay
 * settings flow only when the user is logged in; otherwise the action is silently ignored.
 */
package com.ixvovo.mmrmsetting;

import buttons.ButtonActionHandler;

import com.ixvovo.mmrmbase.LoginChecker;

class LoginActionListener implements ButtonActionHandler.PaymentSettingListener {
    LoginActionListener(SettingHomeActivity outer) {
        this.outer = outer;
    }

    final SettingHomeActivity outer;

    @Override
    public void onWalletSetting() {
        if (LoginChecker.isLogin(this.outer.mContext)) {
            this.outer.openWalletSettings();
        }
    }

    @Override
    public void onTapPaySetting() {
        if (LoginChecker.isLogin(this.outer.mContext)) {
            this.outer.openTapPaySettings();
        }
    }
}
