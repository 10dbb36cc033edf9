/*
 * Drives a third-party mobile wallet SDK together with the app's relay API from one process-wide
 * singleton that holds the member id, the synced card list and a few flags. Each SDK operation
 * (init, bind card, remove card, sync) hands a request payload to a listener callback. The helper
 * posts that payload to the matching relay endpoint, and when the reply carries an SDK payload it
 * passes it back into the SDK through walletProcessPayload, which reports the final SSResponseVO
 * to the caller's WalletHelperListener. Any SDK callback that asks for a sync goes through
 * walletSyncData, whose flag lets only one SDK sync start at a time. State is read and written
 * from these callbacks without any locking.
 */
package com.ixvovo.lakaffaapp.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.model.CathayCardData
import com.ixvovo.lakaffaapp.model.CathayPayBindCardBody
import com.ixvovo.lakaffaapp.model.CathayPayBindCardResponse
import com.ixvovo.lakaffaapp.model.CathayPayInitBody
import com.ixvovo.lakaffaapp.model.CathayPayInitResponse
import com.ixvovo.lakaffaapp.model.CathayPayRemoveCardBody
import com.ixvovo.lakaffaapp.model.CathayPayRemoveCardResponse
import com.ixvovo.lakaffaapp.model.CathayPayResendOTPBody
import com.ixvovo.lakaffaapp.model.CathayPayResendOTPResponse
import com.ixvovo.lakaffaapp.model.CathayPaySyncDataBody
import com.ixvovo.lakaffaapp.model.CathayPaySyncDataResponse
import com.ixvovo.lakaffaapp.model.CathayPayVerifyOTPBody
import com.ixvovo.lakaffaapp.model.CathayPayVerifyOTPResponse
import com.ixvovo.lakaffaapp.model.QueryMemberIdBody
import com.ixvovo.lakaffaapp.model.QueryMemberIdResponse
import com.ixvovo.lakaffaapp.model.local.MemberIdListener
import com.ixvovo.lakaffaapp.model.local.WalletHelperListener
import com.ixvovo.lakaffaapp.network.LakaffaRelayAPI
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import com.ixvovo.wmaapikit.network.RequestCallback
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper
import my.com.elnefen.SSMobileUtilEngine.exception.SSError
import my.com.elnefen.SSMobileWalletKit.SSMobileWalletBindCardListener
import my.com.elnefen.SSMobileWalletKit.SSMobileWalletKit
import my.com.elnefen.SSMobileWalletKit.SSMobileWalletKitListener
import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType
import my.com.elnefen.SSMobileWalletKit.util.NullArgumentException
import my.com.elnefen.SSMobileWalletKit.vo.SSButton
import my.com.elnefen.SSMobileWalletKit.vo.SSCardInfoVO
import my.com.elnefen.SSMobileWalletKit.vo.SSCardVO
import my.com.elnefen.SSMobileWalletKit.vo.SSConfigVO
import my.com.elnefen.SSMobileWalletKit.vo.SSDesignVO
import my.com.elnefen.SSMobileWalletKit.vo.SSFont
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO
import my.com.elnefen.SSMobileWalletKit.vo.SSTopBar
import my.com.elnefen.SSMobileWalletKit.vo.SSTopBarTitle
import my.com.elnefen.SSMobileWalletKit.vo.SSUiOTP
import timber.log.Timber
import java.util.regex.Pattern

object WalletHelper {

    /**
     * Log tag passed to Timber when the SDK throws NullArgumentException in bind-card and
     * remove-card.
     */
    const val TAG = "WalletHelper"

    const val PAY_DATA = "PayData"

    /**
     * Written only by performQueryMemberIdRequest when a reply has a non-empty payload; starts as
     * an empty string. The wallet methods below take memberId as a parameter and do not read this
     * field.
     */
    var memberId = ""


    /**
     * Backing store for cardList. It is cleared when a sync request is sent and refilled from a
     * sync reply, so its contents follow the latest sync.
     */
    private val mCardDataList = mutableListOf<CathayCardData>()

    /**
     * Returns the same list instance typed as read-only, so a reference held by a caller sees
     * later clears and refills.
     */
    val cardList: List<CathayCardData>
        get() = mCardDataList

    /**
     * Changed only through setWalletInit. No SDK callback in this object sets it, so it reflects
     * only what callers record.
     */
    private var isWalletInit = false

    // Guards against starting a second SDK sync while one is still running
    private var mIsWalletSDKSyncData = false

    fun isWalletInit() = isWalletInit

    fun setWalletInit(isWalletInit: Boolean) {
        WalletHelper.isWalletInit = isWalletInit
    }

    /**
     * Starts as a default-constructed CathayCardData; this object only stores it and hands it
     * back.
     */
    private var barCodeCardInfo = CathayCardData()

    fun getBarCodeCardInfo() = barCodeCardInfo

    fun setBarCodeCardInfo(data: CathayCardData) {
        barCodeCardInfo = data
    }

    /**
     * Builds the SDK's UI styling: three buttons, a top bar and OTP label colours, all resolved
     * from app resources through the given context. The buttons are added in a fixed order, and
     * that list is what the SDK receives as buttonDesigns.
     */
    private fun getCustomDesignVO(context: Context): SSDesignVO {
        val designVO = SSDesignVO()

        SSFont().apply {
            color = Color.WHITE
            size = 18f
        }.let {
            designVO.buttonDesigns = mutableListOf<SSButton>().apply {
                add(SSButton().apply {
                    font = it
                    buttonText = "下一步"
                    backgroundColor = ContextCompat.getColor(context, R.color.project_main)
                })

                add(SSButton().apply {
                    font = it
                    buttonText = "重新發送"
                    backgroundColor = ContextCompat.getColor(context, R.color.fixed_dark_gray)
                })

                add(SSButton().apply {
                    font = it
                    buttonText = "下一步"
                    backgroundColor = ContextCompat.getColor(context, R.color.fixed_dark_gray)
                })
            }
        }

        // Top bar: white background, the standard back icon, and a black size-18 title whose text
        // is the add-bank-card title string.
        SSTopBar().apply {
            color = ContextCompat.getColor(context, R.color.fixed_white)

            backButtonImageView = ContextCompat.getDrawable(context, R.mipmap.btn_nav_back_std_n)

            SSFont().apply {
                color = Color.BLACK
                size = 18f
            }.let {
                title = SSTopBarTitle().apply {
                    font = it
                    text = context.getString(R.string.bankcardadd_title)
                }
            }
        }.let {
            designVO.topBarDesign = it
        }

        // Only the two OTP label colours are set here; other OTP UI fields keep the SDK's
        // defaults.
        SSUiOTP().apply {
            labelPacFontColor = ContextCompat.getColor(context, R.color.wallet_title)
            labelTimerFontColor = ContextCompat.getColor(context, R.color.project_main)

        }.let {
            designVO.customOTPUi = it
        }

        return designVO
    }

    // Moves the stored default card to the front of the list
    fun getSortedCardDataBean(
        context: Context,
        cardDataList: MutableList<CathayCardData>
    ): List<CathayCardData> {
        // Works in place: the list passed in is reordered and returned as the same instance.
        // Example: ids [A, B, C] with stored default C become [C, A, B]. With no stored id, or no
        // matching card, the list comes back unchanged. If several cards share the id, only the
        // first one found is moved.
        PrefsHelper.getCardId(context).let { defaultCardId ->
            if (!TextUtils.isEmpty(defaultCardId)) {
                cardDataList.firstOrNull { TextUtils.equals(defaultCardId, it.cardId) }?.let {
                    cardDataList.remove(it)
                    cardDataList.add(0, it)
                }
            }
        }
        return cardDataList
    }

    /**
     * Returns an empty string when the input passes and a message otherwise. An empty or null
     * password returns an empty string without any check. A password that fails the regex from
     * resources gets the format message plus a newline, and the confirmation is then not compared.
     * A password that matches the regex but differs from confirmPassword gets errorMessage.
     */
    fun paymentPasswordValidation(
        context: Context,
        password: String?,
        confirmPassword: String?,
        errorMessage: String?
    ): String {
        return StringBuilder().apply {
            if (!TextUtils.isEmpty(password)) {
                if (!Pattern.matches(
                        context.getString(R.string.wallet_payment_pwd_regex),
                        password
                    )
                ) {
                    append(context.getString(R.string.wallet_wrong_payment_pwd_format))
                    append("\n")
                } else if (!TextUtils.equals(password, confirmPassword)) {
                    append(errorMessage)
                }
            }
        }.toString()
    }

    /**
     * Asks the relay for this user's member id with an empty request body. Only a reply whose
     * payload is not empty stores the id and calls onSuccess. A successful reply with an empty
     * payload calls neither listener method.
     */
    fun performQueryMemberIdRequest(
        context: Context,
        listener: MemberIdListener
    ) {

        val body = QueryMemberIdBody(QueryMemberIdBody.RequestBody())

        LakaffaRelayAPI.queryMemberId(body, RequestCallbackWrapper(
            context,
            object : RequestCallback<QueryMemberIdResponse> {
                override fun onRequestSuccess(response: QueryMemberIdResponse?) {
                    if (response?.isPayloadEmpty() == false) {
                        // toString turns the member_id field into the stored string, and that same
                        // value is passed to the listener.
                        memberId = response.payload?.member_id.toString()
                        listener.onSuccess(memberId)
                    }
                }

                override fun onRequestFailure(isServerError: Boolean, code: String?, message: String?) {
                    listener.onAPIFailure(isServerError, code, message)
                }

                override fun onRequestDone(result: String?) {

                }
            }))
    }

    /**
     * Public entry points forward straight to the private implementations below; they add no
     * checks of their own.
     */
    fun init(activity: Activity, memberID: String, listener: WalletHelperListener?) {
        walletSDKInit(activity, memberID, listener)
    }

    /**
     * The argument order differs from walletProcessPayload, which takes payload before memberId.
     */
    fun processPayload(activity: Activity, memberId: String, payload: String, listener: WalletHelperListener?) {
        walletProcessPayload(activity, payload, memberId, listener)
    }

    fun removeCard(activity: Activity, memberId: String, cardId: String, listener: WalletHelperListener?) {
        walletRemoveCard(activity, memberId, cardId, listener)
    }

    fun bindCard(activity: Activity, memberId: String, listener: WalletHelperListener?) {
        walletBindCard(activity, memberId, listener)
    }

    fun syncData(activity: Activity, memberId: String, listener: WalletHelperListener?) {
        walletSyncData(activity,memberId,listener)
    }

    /**
     * Opens the SDK's bind-card flow with the custom design. The card-submit and resend-OTP
     * requests are sent with a null listener, so the caller hears nothing about their outcome.
     * Only the OTP-verify step, plus SDK errors and sync requests, carry the caller's listener
     * through to a result.
     */
    private fun walletBindCard(activity: Activity, memberId: String, listener: WalletHelperListener?) {

        val context = activity.applicationContext
        // Colours and drawables are resolved with the application context, while the design's
        // parentActivity and the SDK call use the activity itself.
        val designVO = getCustomDesignVO(context)

        designVO.parentActivity = activity

        try {
            SSMobileWalletKit.bindCard(activity, memberId, designVO, object :
                SSMobileWalletBindCardListener {

                override fun onRequestCompletion(strRequestPayload: String?) {}

                override fun onResponseCompletion(ssResponseVO: SSResponseVO?) {}

                override fun onError(ssError: SSError?) {
                    listener?.onSDKFailure(ssError)
                }

                override fun onErrorDialogDismissed(
                    ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                    ssError: SSError?
                ) {}

                override fun SSMobileWalletKitDidCancelBindCard() {}

                override fun SSMobileWalletKitDidResendOTP(strRequestPayload: String) {
                    // Null listener: a failed resend is not reported to the caller, and a
                    // successful reply goes to walletProcessPayload with no listener either.
                    performReSendOTPRequest(activity, memberId, strRequestPayload, null)
                }

                override fun SSMobileWalletKitDidSubmitBindCard(strRequestPayload: String) {
                    // Null listener here too. If this request fails with the sync flag set, the
                    // sync that follows also runs without the caller's listener.
                    performBindCardRequest(activity, memberId, strRequestPayload, null)
                }

                override fun SSMobileWalletKitDidSubmitOTP(strRequestPayload: String) {
                    // This is the step where the caller's listener goes back in, so a successful
                    // OTP verify ends in listener.onSuccess through walletProcessPayload.
                    performVerifyOTPRequest(activity, memberId, strRequestPayload, listener)
                }

                override fun SSMobileWalletKitDidDismissScreen(
                    ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                    ssError: SSError?
                ) {}

                override fun SSMobileWalletKitShouldSyncData() {
                    walletSyncData(activity, memberId, listener)
                }
            })
        } catch (e: NullArgumentException) {
            // The exception is only logged; the listener gets no failure callback, unlike
            // walletSDKInit.
            Timber.tag(TAG).e(e.toString())
        }
    }

    /**
     * Common end point for every relay reply that carries an SDK payload. The SDK's final response
     * becomes listener.onSuccess, its errors become onSDKFailure, and its sync requests go through
     * walletSyncData. A NullArgumentException is only printed, with no listener callback.
     */
    internal fun walletProcessPayload(
        activity: Activity,
        payload: String,
        memberId: String, listener: WalletHelperListener?
    ) {
        try {
            SSMobileWalletKit.processPayload(activity, payload, memberId, object :
                SSMobileWalletKitListener {

                override fun onRequestCompletion(strRequestPayload: String) {}

                override fun onResponseCompletion(ssResponseVO: SSResponseVO?) {
                    listener?.onSuccess(ssResponseVO)
                }

                override fun onError(ssError: SSError?) {
                    listener?.onSDKFailure(ssError)
                }

                override fun onErrorDialogDismissed(
                    ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                    ssError: SSError?
                ) {}

                override fun SSMobileWalletKitShouldSyncData() {
                    walletSyncData(activity, memberId, listener)
                }
            })
        } catch (e: NullArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the SDK to prepare a card-removal request. The SDK's request payload is then sent to
     * the relay together with the card id by performUnbindCardRequest.
     */
    private fun walletRemoveCard(
        activity: Activity,
        memberId: String,
        cardId: String,
        listener: WalletHelperListener?
    ) {
        // card must be assigned before cardId is written, because the last line writes into that
        // newly created SSCardVO.
        val ssCardInfoVO = SSCardInfoVO().apply {
            this.card = SSCardVO()
            this.memberId = memberId
            this.card.cardId = cardId
        }

        try {
            SSMobileWalletKit.removeCard(activity, ssCardInfoVO, object : SSMobileWalletKitListener {
                override fun onRequestCompletion(strRequestPayload: String) {
                    performUnbindCardRequest(activity, memberId, cardId, strRequestPayload, listener)
                }

                // The removal outcome arrives through the relay reply and walletProcessPayload,
                // not through this callback.
                override fun onResponseCompletion(ssResponseVO: SSResponseVO?) {}

                override fun onError(ssError: SSError?) {
                    listener?.onSDKFailure(ssError)
                }

                override fun onErrorDialogDismissed(
                    ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                    ssError: SSError?
                ) {}

                override fun SSMobileWalletKitShouldSyncData() {
                    walletSyncData(activity, memberId, listener)
                }
            })
        } catch (e: NullArgumentException) {
            Timber.tag(TAG).e(e.toString())
        }
    }

    /**
     * Starts the SDK with the app key from string resources, logging turned off and the zh-TW
     * locale. The SDK's init payload goes to the relay through performBankInitRequest. Sync
     * requests raised during init are ignored here.
     */
    private fun walletSDKInit(activity: Activity, memberId: String, listener: WalletHelperListener?) {
        val applicationKey = activity.getString(R.string.bank_app_key)
        val ssConfigVO = SSConfigVO().apply {
            this.applicationContext = activity.applicationContext
            this.enableLogging = false
            this.applicationLocale = "zh-TW"
        }

        try {
            SSMobileWalletKit.init(activity, applicationKey, memberId, ssConfigVO, object :
                SSMobileWalletKitListener {

                override fun onRequestCompletion(strRequestPayload: String) {
                    performBankInitRequest(activity, strRequestPayload, memberId, listener)
                }

                override fun onResponseCompletion(ssResponseVO: SSResponseVO?) {}

                override fun onError(ssError: SSError?) {
                    listener?.onSDKFailure(ssError)
                }

                override fun onErrorDialogDismissed(
                    ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                    ssError: SSError?
                ) {
                }

                override fun SSMobileWalletKitShouldSyncData() {

                }

            })
        } catch (e: NullArgumentException) {
            // A null SSError is passed, so listeners must handle onSDKFailure(null) to learn that
            // init threw before it started.
            listener?.onSDKFailure(null)
            e.printStackTrace()
        }
    }

    /**
     * A call made while the flag is set is dropped with no listener callback. The flag is cleared
     * on request completion, response completion, error, sync request and exception.
     * onErrorDialogDismissed leaves it set, so an SDK path that ends only there keeps later syncs
     * blocked.
     */
    internal fun walletSyncData(activity: Activity, memberId: String, listener: WalletHelperListener?) {
        if (!mIsWalletSDKSyncData) {
            mIsWalletSDKSyncData = true
            try {
                SSMobileWalletKit.syncData(activity, memberId, object : SSMobileWalletKitListener {
                    override fun onRequestCompletion(strRequestPayload: String) {
                        // The flag is cleared before the relay request starts, so the network
                        // round trip is not guarded and another SDK sync may begin while
                        // performSyncDataRequest is still waiting.
                        mIsWalletSDKSyncData = false
                        performSyncDataRequest(activity, strRequestPayload, memberId, listener)
                    }

                    override fun onResponseCompletion(ssResponseVO: SSResponseVO?) {
                        mIsWalletSDKSyncData = false
                    }

                    override fun onError(ssError: SSError?) {
                        mIsWalletSDKSyncData = false

                        listener?.onSDKFailure(ssError)
                    }

                    override fun onErrorDialogDismissed(
                        ssMobileWalletKitPayloadType: SSMobileWalletKitPayloadType?,
                        ssError: SSError?
                    ) {}

                    override fun SSMobileWalletKitShouldSyncData() {
                        // Clearing the flag first lets the recursive call below start a new sync
                        // instead of being dropped by the guard.
                        mIsWalletSDKSyncData = false
                        walletSyncData(activity, memberId, listener)
                    }
                })

            } catch (e: NullArgumentException) {
                mIsWalletSDKSyncData = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the SDK's init payload to the relay. A successful reply passes its nested sdk_response
     * payload back to the SDK. A reply with an empty payload, or with no nested payload, ends
     * silently. A failure passes the boolean, code and message on to the listener unchanged.
     */
    internal fun performBankInitRequest(activity: Activity, payload: String, memberId: String, listener: WalletHelperListener?) {
        val body = CathayPayInitBody(CathayPayInitBody.RequestBody(payload))

        LakaffaRelayAPI.cathayPayInit(body, RequestCallbackWrapper(
            activity,
            object : RequestCallback<CathayPayInitResponse> {
                override fun onRequestSuccess(response: CathayPayInitResponse?) {
                    if (response?.isPayloadEmpty() == false) {
                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    listener?.onAPIFailure(shouldSyncData, code, message)
                }

                override fun onRequestDone(result: String?) {}
            }))
    }

    /**
     * Same relay-then-SDK pattern as the other requests. On failure it differs: when the first
     * boolean is true it starts an SDK sync instead of reporting onAPIFailure, so the listener
     * hears about the failure only when that flag is false.
     */
    internal fun performBindCardRequest(
        activity: Activity,
        memberId: String,
        payload: String,
        listener: WalletHelperListener?
    ) {

        val body = CathayPayBindCardBody(CathayPayBindCardBody.RequestBody(payload))

        // RequestCallbackWrapper receives the application context here, while the other relay
        // calls pass the activity.
        LakaffaRelayAPI.cathayPayBindCard(body, RequestCallbackWrapper(
            activity.applicationContext,
            object : RequestCallback<CathayPayBindCardResponse> {
                override fun onRequestSuccess(response: CathayPayBindCardResponse?) {
                    if (response?.isPayloadEmpty() == false) {

                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    if (shouldSyncData) {
                        walletSyncData(activity, memberId, listener)
                    } else {
                        listener?.onAPIFailure(shouldSyncData, code, message)
                    }

                }

                override fun onRequestDone(result: String?) {}
            }))
    }

    /**
     * Sends the SDK's resend-OTP payload to the relay. When called from walletBindCard the
     * listener is null, so both the success and failure outcomes go unreported.
     */
    internal fun performReSendOTPRequest(
        activity: Activity,
        memberId: String,
        payload: String,
        listener: WalletHelperListener?
    ) {

        val body = CathayPayResendOTPBody(CathayPayResendOTPBody.RequestBody(payload))

        LakaffaRelayAPI.cathayPayResendOTP(body, RequestCallbackWrapper(
            activity,
            object : RequestCallback<CathayPayResendOTPResponse> {

                override fun onRequestSuccess(response: CathayPayResendOTPResponse?) {
                    if (response?.isPayloadEmpty() == false) {

                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    listener?.onAPIFailure(shouldSyncData, code, message)
                }

                override fun onRequestDone(result: String?) {}
            }))
    }

    /**
     * Posts the SDK's sync payload to the relay. A successful reply replaces the cached card list,
     * then hands any nested SDK payload back to the SDK. Failures go to the listener unchanged.
     */
    internal fun performSyncDataRequest(
        activity: Activity,
        payload: String,
        memberId: String,
        listener: WalletHelperListener?
    ) {

        // The list is emptied before the request is sent. So cardList reads empty while the sync
        // is in flight, and stays empty if the request fails or returns no cards. A reply empties
        // it again before refilling it, so two syncs in flight don't both add their cards.
        mCardDataList.clear()

        val body = CathayPaySyncDataBody(CathayPaySyncDataBody.RequestBody(payload))

        LakaffaRelayAPI.cathayPaySyncData(body, RequestCallbackWrapper(
            activity,
            object : RequestCallback<CathayPaySyncDataResponse> {

                override fun onRequestSuccess(response: CathayPaySyncDataResponse?) {
                    if (response?.isPayloadEmpty() == false) {
                        mCardDataList.clear()
                        // The list is refilled only when the reply actually has cards; a null or
                        // empty card list leaves it empty after the clear above.
                        if (!response.payload?.sdk_response?.cardList.isNullOrEmpty()) {
                            // The non-null assertion relies on the isNullOrEmpty check just above,
                            // which reads the same property chain.
                            mCardDataList.addAll(
                                response.payload?.sdk_response?.cardList!!
                            )
                        }

                        // The card list is already refilled before the SDK payload is passed on
                        // for processing.
                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    listener?.onAPIFailure(shouldSyncData, code, message)
                }

                override fun onRequestDone(result: String?) {
                }
            }))
    }

    /**
     * Unlike the other relay bodies, this one carries the card id alongside the SDK payload, so
     * the relay receives both the id and the SDK's removal request.
     */
    internal fun performUnbindCardRequest(
        activity: Activity,
        memberId: String,
        cardId: String,
        payload: String,
        listener: WalletHelperListener?
    ) {
        val body = CathayPayRemoveCardBody(CathayPayRemoveCardBody.RequestBody(cardId, payload))

        LakaffaRelayAPI.cathayPayRemoveCard(body, RequestCallbackWrapper(
            activity,
            object : RequestCallback<CathayPayRemoveCardResponse> {

                override fun onRequestSuccess(response: CathayPayRemoveCardResponse?) {
                    if (response?.isPayloadEmpty() == false) {

                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    listener?.onAPIFailure(shouldSyncData, code, message)
                }

                override fun onRequestDone(result: String?) {}
            }))
    }

    /**
     * Reached from the bind-card flow with the caller's listener. A reply with a non-empty payload
     * and a nested SDK payload goes to walletProcessPayload, where the SDK's response becomes
     * listener.onSuccess. Failures go to onAPIFailure without a sync retry.
     */
    internal fun performVerifyOTPRequest(
        activity: Activity,
        memberId: String,
        requestPayload: String,
        listener: WalletHelperListener?
    ) {

        val body = CathayPayVerifyOTPBody(CathayPayVerifyOTPBody.RequestBody(requestPayload))

        LakaffaRelayAPI.cathayPayVerifyOTP(body, RequestCallbackWrapper(
            activity,
            object : RequestCallback<CathayPayVerifyOTPResponse> {

                override fun onRequestSuccess(response: CathayPayVerifyOTPResponse?) {
                    if (response?.isPayloadEmpty() == false) {

                        response.payload?.sdk_response?.payload?.let {
                            walletProcessPayload(activity, it, memberId, listener)
                        }
                    }
                }

                override fun onRequestFailure(shouldSyncData: Boolean, code: String?, message: String?) {
                    listener?.onAPIFailure(shouldSyncData, code, message)
                }

                override fun onRequestDone(result: String?) {}
            }))
    }
}
