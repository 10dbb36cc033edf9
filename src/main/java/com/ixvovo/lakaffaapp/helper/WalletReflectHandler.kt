package com.ixvovo.lakaffaapp.helper

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.model.local.PayBarcodeData
import com.ixvovo.lakaffaapp.view.LandscapeBarcodeActivity
import com.ixvovo.mmrmbase.helper.BaseTSWalletReflectHelper
import com.ixvovo.mmrmbase.model.local.CardPayCodeData
import config.AppConfigManager

/**
 * The wallet handler TSWalletReflectHelper loads (string tswallet_reflect_class): the base module's
 * wallet entries open this app's wallet. The card pages start at the wallet init screen, which
 * logs in, initialises the wallet and checks the payment password before it opens the card list,
 * where a card is picked, pinned, unbound or paid with; its settings mode shows the setting dialog.
 */
class WalletReflectHandler : BaseTSWalletReflectHelper() {

    private fun open(context: Context, route: String, settingHome: Boolean = false) {
        ARouter.getInstance().build(context.getString(AppConfigManager.getInstance().getStringId(route)))
            .withBoolean(WalletBundleKey.SETTING_HOME, settingHome)
            .navigation(context)
    }

    override fun showWalletSettingDialog(context: Context) = open(context, "router_wallet_init", true)

    override fun openWalletManageCardPage(context: Context) = open(context, "router_wallet_init")

    override fun openWalletSelectCardPage(context: Context) = open(context, "router_wallet_init")

    override fun openWalletCardListPage(context: Context) = open(context, "router_wallet_init")

    override fun openCardPayPage(activity: Activity, crpId: String?) = open(activity, "router_wallet_init")

    override fun openPaymentPasswordVerificationPage(context: Context, crpId: String?) =
        open(context, "router_wallet_auth_password")

    override fun showWalletBarcode(activity: Activity, barcodeString: String?, amount: String?) {
        val card = WalletHelper.getBarCodeCardInfo()
        LandscapeBarcodeActivity.start(activity, PayBarcodeData().apply {
            payBarcode = barcodeString ?: ""
            creditCardName = card.issuerName
            creditCardNumber = card.maskedPan
            memberBarcode = WalletHelper.memberId
            memberNumber = WalletHelper.memberId
        })
    }

    // The callbacks declare nothing to answer with, and the pay code data carries nothing.
    override fun isBindCard(context: Context, callback: IsBindCardCallback?) {}

    override fun getCardPayCode(context: Context, amount: String?, cardToken: String?, callback: CardPayCodeCallback?) {}

    override fun generateCardPayCode(data: CardPayCodeData?) = ""
}
