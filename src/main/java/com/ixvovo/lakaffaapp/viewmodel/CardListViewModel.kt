package com.ixvovo.lakaffaapp.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.model.ApiError
import com.ixvovo.lakaffaapp.model.CathayCardData
import com.ixvovo.lakaffaapp.model.local.PayBarcodeData
import com.ixvovo.lakaffaapp.model.local.WalletHelperListener
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import config.AppConfigManager
import my.com.elnefen.SSMobileUtilEngine.exception.SSError
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO

/**
 * The card list's data: it syncs the wallet's cards, binds a card once the wallet terms are
 * agreed, and turns a payment barcode into the data of the barcode screen.
 */
class CardListViewModel(application: Application) : BaseViewModel(application) {

    val apiErrorLiveData = MutableLiveData<ApiError>()
    val hasCardsLiveData = MutableLiveData<Boolean>()
    val barcodeLiveData = MutableLiveData<PayBarcodeData>()

    // An empty list leads to adding a card only once per screen, so leaving the terms or the bind
    // does not bring them back on every return.
    private var isAddCardOffered = false

    private fun listener(activity: Activity, afterSync: Boolean) = object : WalletHelperListener {
        override fun onSuccess(ssResponseVO: SSResponseVO?) {
            removeLoadingTag(LOADING_CARDS)
            refreshCards()
            if (afterSync && WalletHelper.cardList.isEmpty() && !isAddCardOffered) {
                isAddCardOffered = true
                if (PrefsHelper.isTermsAgreed(activity)) {
                    acceptTerms(activity)
                } else {
                    ARouter.getInstance()
                        .build(activity.getString(AppConfigManager.getInstance().getStringId("router_wallet_terms")))
                        .navigation(activity)
                }
            }
        }

        override fun onAPIFailure(isApiFailure: Boolean, code: String?, message: String?) {
            removeLoadingTag(LOADING_CARDS)
            apiErrorLiveData.value = ApiError(isApiFailure, code, message)
        }

        override fun onSDKFailure(ssError: SSError?) {
            removeLoadingTag(LOADING_CARDS)
            apiErrorLiveData.value = ApiError(true, ssError?.code, ssError?.message)
        }
    }

    fun initWallet(activity: Activity) {
        addLoadingTag(LOADING_CARDS)
        WalletHelper.init(activity, WalletHelper.memberId, object : WalletHelperListener {
            override fun onSuccess(ssResponseVO: SSResponseVO?) {
                removeLoadingTag(LOADING_CARDS)
                WalletHelper.setWalletInit(true)
                loadCards(activity)
            }

            override fun onAPIFailure(isApiFailure: Boolean, code: String?, message: String?) {
                listener(activity, false).onAPIFailure(isApiFailure, code, message)
            }

            override fun onSDKFailure(ssError: SSError?) {
                listener(activity, false).onSDKFailure(ssError)
            }
        })
    }

    fun loadCards(activity: Activity) {
        addLoadingTag(LOADING_CARDS)
        WalletHelper.syncData(activity, WalletHelper.memberId, listener(activity, true))
    }

    /**
     * The terms were agreed: the SDK's bind-card flow starts, and the list is synced after it.
     */
    fun acceptTerms(activity: Activity) {
        addLoadingTag(LOADING_CARDS)
        WalletHelper.bindCard(activity, WalletHelper.memberId, listener(activity, false))
    }

    fun refreshCards() {
        hasCardsLiveData.value = WalletHelper.cardList.isNotEmpty()
    }

    fun clearCardData() {
        WalletHelper.setBarCodeCardInfo(CathayCardData())
    }

    /**
     * Pairs the payment barcode with the chosen card and the wallet member number.
     */
    fun setBarcode(barcode: String) {
        val card = WalletHelper.getBarCodeCardInfo()
        barcodeLiveData.value = PayBarcodeData().apply {
            payBarcode = barcode
            creditCardName = card.issuerName
            creditCardNumber = card.maskedPan
            memberBarcode = WalletHelper.memberId
            memberNumber = WalletHelper.memberId
        }
    }

    companion object {
        private const val LOADING_CARDS = "wallet_cards"
    }
}
