package com.ixvovo.lakaffaapp.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.model.local.MemberIdListener
import com.ixvovo.lakaffaapp.model.local.WalletHelperListener
import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.LoginChecker
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmbase.model.local.AlertMessage
import my.com.elnefen.SSMobileUtilEngine.exception.SSError
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO

/**
 * The steps before the wallet opens: member login and wallet member id, SDK init, and whether a
 * payment password exists. isFinished false asks the screen for the next step, true means the
 * wallet is ready.
 */
class WalletInitViewModel(application: Application) : BaseViewModel(application) {

    val isFinished = MutableLiveData<Boolean>()
    val isPaymentPasswordExist = MutableLiveData<Boolean>()

    /**
     * Opens the login screen when no member is logged in; otherwise fetches the wallet member id.
     */
    fun requestMemberLogin(activity: Activity) {
        if (!LoginChecker.loginCheck(activity, "")) {
            return
        }
        addLoadingTag(LOADING_MEMBER_ID)
        WalletHelper.performQueryMemberIdRequest(activity, object : MemberIdListener {
            override fun onSuccess(memberId: String) {
                removeLoadingTag(LOADING_MEMBER_ID)
                isFinished.value = false
            }

            override fun onAPIFailure(showErrorDialog: Boolean, responseCode: String?, responseMessage: String?) {
                removeLoadingTag(LOADING_MEMBER_ID)
                postAlert(AlertMessage("", responseMessage))
            }
        })
    }

    fun requestWalletInit(activity: Activity) {
        addLoadingTag(LOADING_WALLET_INIT)
        WalletHelper.init(activity, WalletHelper.memberId, object : WalletHelperListener {
            override fun onSuccess(ssResponseVO: SSResponseVO?) {
                removeLoadingTag(LOADING_WALLET_INIT)
                WalletHelper.setWalletInit(true)
                isFinished.value = true
            }

            override fun onAPIFailure(isEReceipt: Boolean, txnCode: String?, errorCode: String?) {
                removeLoadingTag(LOADING_WALLET_INIT)
                postAlert(AlertMessage("", errorCode))
            }

            override fun onSDKFailure(ssError: SSError?) {
                removeLoadingTag(LOADING_WALLET_INIT)
                postAlert(AlertMessage("", ssError?.message ?: ""))
            }
        })
    }

    /**
     * The SDK keeps an initialised wallet open for its member, so there is nothing more to unlock.
     */
    fun requestWalletUnlock(activity: Activity) {
        isFinished.value = true
    }

    /**
     * Asks the server whether the member has a payment password.
     */
    fun onWalletReady() {
        MemberReflectHelper.getInstance().checkPaymentPassword(BaseMyApplication.getLastActivity(),
            object : BaseMemberReflectHelper.CheckPaymentPasswordCallback {
                override fun onStartLoad() {
                    addLoadingTag(LOADING_PAYMENT_PASSWORD)
                }

                override fun onFinishLoad() {
                    removeLoadingTag(LOADING_PAYMENT_PASSWORD)
                }

                override fun onSuccess() {
                    isPaymentPasswordExist.value = true
                }

                override fun onFailure() {
                    isPaymentPasswordExist.value = false
                }
            })
    }

    companion object {
        private const val LOADING_MEMBER_ID = "wallet_member_id"
        private const val LOADING_WALLET_INIT = "wallet_init"
        private const val LOADING_PAYMENT_PASSWORD = "wallet_payment_password"
    }
}
