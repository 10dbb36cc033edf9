/*
 * Shows the wallet's cards in a vertical list and lets the user pin, unbind or view the history of
 * a card with a short tap, or get a payment barcode with a long press. Rows are always rebuilt
 * from WalletHelper.cardList through WalletHelper.getSortedCardDataBean, either when
 * CardListViewModel reports through hasCardsLiveData or when onResume or a pin refills from the
 * cache. For a barcode, the chosen card is stored in WalletHelper first, then the user is checked
 * by biometrics or by the password screen, which reports back through onNewIntent.
 * requestBarcodeData then reads that stored card, passes the barcode to the view model, and each
 * barcodeLiveData value opens LandscapeBarcodeActivity. onCreate must call setupViews before
 * initViewModel because the observers use mRecyclerAdapter.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.helper.BiometricEnum
import com.ixvovo.lakaffaapp.helper.BiometricHelper
import com.ixvovo.lakaffaapp.helper.CardSettingPopupMenu
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.model.CathayCardData
import com.ixvovo.lakaffaapp.model.local.CardSettingButton
import com.ixvovo.lakaffaapp.model.local.WalletHelperListener
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import com.ixvovo.lakaffaapp.viewmodel.CardListViewModel
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import my.com.elnefen.SSMobileUtilEngine.exception.SSError
import my.com.elnefen.SSMobileWalletKit.SSMobileWalletKit
import my.com.elnefen.SSMobileWalletKit.SSMobileWalletKitListener
import my.com.elnefen.SSMobileWalletKit.integration.SSMobileWalletKitPayloadType
import my.com.elnefen.SSMobileWalletKit.vo.SSCardInfoVO
import my.com.elnefen.SSMobileWalletKit.vo.SSCardVO
import my.com.elnefen.SSMobileWalletKit.vo.SSResponseVO
import timber.log.Timber
import config.AppConfigManager
import databinding.ActivityWalletCardListBinding

/**
 * The route path lets other screens open this activity through ARouter by path string.
 */
@Route(path = "/app/WalletCardListActivity")
class WalletCardListActivity : BaseActivity() {

    companion object {

    }

    /**
     * Assigned in getContentViewWithViewBinding, so nothing may read it before the base class has
     * asked for the content view.
     */
    private lateinit var binding: ActivityWalletCardListBinding
    /**
     * Created in setupViews, and used by the LiveData observers, the popup menu and onResume, so
     * those must not run before setupViews.
     */
    private lateinit var mRecyclerAdapter: CardListAdapter
    private lateinit var mCardListVM: CardListViewModel

    /**
     * This is used only when the SDK barcode request fails, and it has a single OK button with no
     * action.
     */
    private fun showFetchFailedDialog() {
        Utility.showCommonDialog(
            this,
            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_titlefail")),
            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_interneterror")),
            getString(AppConfigManager.getInstance().getStringId("g_ok")),
            null
        )
    }

    private fun setupViews() {
        // base page title/text
        setEmptyViewContent(0, getString(AppConfigManager.getInstance().getStringId("bankcardlist_temp")) )
        setNavTitleText(AppConfigManager.getInstance().getStringId("bankcardlist_title"))
        // Both the empty and the error placeholders retry by reloading cards through the view
        // model.
        setOnEmptyViewClickListener { fetchCardList() }
        setOnErrorViewClickListener { fetchCardList() }

        val layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerAdapter = CardListAdapter(mContext)
        // A short tap opens the settings popup, and a long press starts the barcode flow in
        // onCardSelected.
        mRecyclerAdapter.setOnCardClickListener(object: CardListAdapter.OnCardClickListener {
            override fun onCardClick(dataBean: CathayCardData) {
                showCardSettingMenu(dataBean)
            }
        })
        mRecyclerAdapter.setOnCardLongClickListener(object: CardListAdapter.OnCardLongClickListener {
            override fun onCardLongClick(data: CathayCardData) {
                onCardSelected(data)
            }
        })
        binding.recyclerView.adapter = mRecyclerAdapter
        binding.recyclerView.layoutManager = layoutManager
    }

    private fun initViewModel() {
        mCardListVM = viewModelProvider.get(CardListViewModel::class.java)

        observeDefaultLiveData(mCardListVM)

        mCardListVM.apiErrorLiveData.observe(this) {
            Utility.showRequestFailureDialog(mContext, it.isApiFailure, it.getFailureMsg())
        }

        // The Boolean only chooses between list and empty view, and the rows come from
        // WalletHelper.cardList, not from the LiveData value. The adapter is cleared first in both
        // branches so that a repeat emission does not duplicate rows.
        mCardListVM.hasCardsLiveData.observe(this) { isNotEmpty ->
            if (isNotEmpty) {
                mRecyclerAdapter.clear()
                // toMutableList hands the sorter a new list, not the shared cardList itself.
                val item = WalletHelper.getSortedCardDataBean(mContext, WalletHelper.cardList.toMutableList())
                mRecyclerAdapter.addAll(item)
                updateEmptyStatus(false)
            }
            else {
                mRecyclerAdapter.clear()
                updateEmptyStatus(true)
            }
        }

        mCardListVM.barcodeLiveData.observe(this) {
            LandscapeBarcodeActivity.start(mContext, it)
        }

    }

    private fun navigateToPasswordVerification() {
        ARouter.getInstance()
            .build(getString(AppConfigManager.getInstance().getStringId("router_wallet_auth_password")))
            .navigation()
    }

    /**
     * The card must be stored before verification, because requestBarcodeData reads it back from
     * WalletHelper, possibly only after the password screen returns through onNewIntent.
     */
    private fun onCardSelected(data: CathayCardData) {
        WalletHelper.setBarCodeCardInfo(data)

        // Biometrics are offered only when the saved status equals BIO_ENABLE's value, and any
        // other value goes straight to the password screen.
        if(PrefsHelper.getBiometricStatus(mContext) == BiometricEnum.BIO_ENABLE.value) {
            BiometricHelper.showBioDialog(mContext, object : BiometricPrompt.AuthenticationCallback(){
                // Any prompt error, including the user cancelling, falls back to the password
                // screen.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    navigateToPasswordVerification()
                }
                // A single failed match does nothing here, so the prompt stays open for another
                // try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                }
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    requestBarcodeData()
                }
            })
        }
        else{
            navigateToPasswordVerification()
        }

    }

    /**
     * This builds the SDK request from WalletHelper.memberId and the card id stored by
     * onCardSelected. The barcode itself arrives asynchronously in onRequestCompletion.
     */
    private fun requestBarcodeData() {
        val cardInfoVO = SSCardInfoVO()
        cardInfoVO.memberId = WalletHelper.memberId
        val cardVO = SSCardVO()
        cardVO.cardId = WalletHelper.getBarCodeCardInfo().cardId
        cardInfoVO.card = cardVO
        SSMobileWalletKit.requestBarcodeData(this, cardInfoVO, object :
            SSMobileWalletKitListener {
            override fun onRequestCompletion(barcode: String) {
                Timber.tag("WalletHelper").d("Barcode : %s", barcode)
                mCardListVM.setBarcode(barcode)
                // After a barcode is issued, the view model's card data is cleared and reloaded.
                onBarcodeCompleted()
            }

            // Response payloads are ignored for barcode requests.
            override fun onResponseCompletion(responseVO: SSResponseVO?) {
            }

            override fun onError(error: SSError?) {
                showFetchFailedDialog()
            }

            // When the SDK signals that data should be synced, the card list is fetched again.
            override fun SSMobileWalletKitShouldSyncData() {
                fetchCardList()
            }

            // Dismissal of the SDK's own error dialog needs no handling.
            override fun onErrorDialogDismissed(type: SSMobileWalletKitPayloadType?, error: SSError?
            ) { }
        })
    }

    /**
     * The view model's cards are cleared and then refreshed, in that order.
     */
    private fun onBarcodeCompleted() {
        mCardListVM.clearCardData()
        mCardListVM.refreshCards()
    }

    private fun updateEmptyStatus(isEmpty: Boolean) {
        setEmptyStatus(isEmpty)
    }

    /**
     * The popup reports a position, and the when branches below rely on the order of these adds: 0
     * pin, 1 unbind, 2 history.
     */
    private fun showCardSettingMenu(data: CathayCardData) {
        val buttonList = mutableListOf<CardSettingButton>()
        buttonList.add(
            CardSettingButton(
                getString(AppConfigManager.getInstance().getStringId("bankcardlist_b_stick")),
                AppConfigManager.getInstance().getDrawableId("btn_wallet_pop_top_n")
            )
        )
        buttonList.add(
            CardSettingButton(
                getString(AppConfigManager.getInstance().getStringId("bankcardlist_b_unbind")),
                AppConfigManager.getInstance().getDrawableId("btn_wallet_pop_delete_n")
            )
        )
        buttonList.add(
            CardSettingButton(
                getString(AppConfigManager.getInstance().getStringId("bankcardlist_b_cost")),
                AppConfigManager.getInstance().getDrawableId("btn_wallet_pop_txhistory_n")
            )
        )

        val cardSettingPopupMenu = CardSettingPopupMenu(mContext)
            .setCardSettingButtonList(buttonList)
            .setOnPopMenuClickListener { position ->
                when (position) {
                    // The pin is saved in prefs by card id. The list is then rebuilt from the
                    // cached cardList with no fetch, so the new pin takes effect through
                    // getSortedCardDataBean.
                    0 -> {
                        // pin card
                        PrefsHelper.pinCard(mContext, data.cardId)
                        mRecyclerAdapter.clear()
                        val item = WalletHelper.getSortedCardDataBean(mContext, WalletHelper.cardList.toMutableList())
                        mRecyclerAdapter.addAll(item)
                    }
                    1 -> {
                        // remove card
                        Utility.showTwoButtonCommonDialog(
                            mContext,
                            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_titleunbind")),
                            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_msg")),
                            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_unbind")),
                            {
                                // Each of the three callbacks below dismisses this progress
                                // dialog.
                                showProgressDialog()

                                WalletHelper.removeCard(this, WalletHelper.memberId, data.cardId,
                                    object : WalletHelperListener {
                                        override fun onSuccess(responseVO: SSResponseVO?) {
                                            Timber.tag("WalletHelper").d("remove card onSuccess")
                                            dismissProgressDialog()
                                            // On success the list is fetched again, so the unbound
                                            // card disappears from the screen.
                                            fetchCardList()
                                        }

                                        override fun onAPIFailure(
                                            isApiFailure: Boolean,
                                            failureCode: String?,
                                            failureMsg: String?
                                        ) {
                                            Timber.tag("WalletHelper").d("remove card onAPIFailure")
                                            dismissProgressDialog()
                                            Utility.showRequestFailureDialog(mContext, isApiFailure, failureMsg)
                                        }

                                        // An SDK failure only hides the progress dialog and shows
                                        // no message.
                                        override fun onSDKFailure(error: SSError?) {
                                            Timber.tag("WalletHelper").d("remove card onSDKFailure")
                                            dismissProgressDialog()
                                        }
                                    })
                            },
                            getString(AppConfigManager.getInstance().getStringId("bankcardlist_a_nexttime")), {
                                /* do nothing */
                            }
                        )
                    }
                    // The history screen receives the card id under WalletBundleKey.PAY_CARD_ID.
                    2 -> {
                        // card history
                        ARouter.getInstance()
                            .build(getString(AppConfigManager.getInstance().getStringId("router_wallet_history")))
                            .withString(WalletBundleKey.PAY_CARD_ID, data.cardId)
                            .navigation()
                    }
                }
            }
            .build()

        cardSettingPopupMenu.show()

    }

    private fun fetchCardList() {
        mCardListVM.loadCards(this)
    }

    private fun onTermsAgreed() {
        mCardListVM.acceptTerms(this)
    }

    /**
     * It returns 0 because the layout is supplied by getContentViewWithViewBinding instead.
     */
    override fun getContentView(): Int {
        return 0
    }

    override fun getContentViewWithViewBinding(): View {
        binding = ActivityWalletCardListBinding.inflate(layoutInflater)

        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setupViews creates the adapter before initViewModel registers the observers that fill
        // it.
        setupViews()
        initViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The two flags are checked independently. If both are true, the barcode request starts
        // before terms acceptance, and a false or absent flag does nothing.
        if (intent?.extras != null) {
            if (intent.extras!!.containsKey(WalletBundleKey.VERIFY_PAYMENT_PASSWORD)) {
                if (intent.extras!!.getBoolean(WalletBundleKey.VERIFY_PAYMENT_PASSWORD)) {
                    requestBarcodeData()
                }
            }
            if (intent.extras!!.containsKey(WalletBundleKey.TERMS_AGREE)) {
                if (intent.extras!!.getBoolean(WalletBundleKey.TERMS_AGREE)) {
                    onTermsAgreed()
                }
            }
        }
    }
    /**
     * This runs on every resume. With an initialised wallet the adapter is cleared, then refilled
     * from the cache, or fetched if the cache is empty, which leaves the list blank until the load
     * returns. Without an initialised wallet, initWallet is started instead.
     */
    override fun onResume() {
        super.onResume()

        if (WalletHelper.isWalletInit()) {
            mRecyclerAdapter.clear()
            if (WalletHelper.cardList.isEmpty()) {
                fetchCardList()
            }
            else {
                val item = WalletHelper.getSortedCardDataBean(mContext, WalletHelper.cardList.toMutableList())
                mRecyclerAdapter.addAll(item)
            }
        } else {
            mCardListVM.initWallet(this)
        }
    }
}
