/*
 * Asks for the wallet payment password and checks it before the card list opens. onCreate reads
 * the allowed retry count from the local config, then builds a form with a password field and a
 * confirm card. Tapping the card stores the input in paymentPassword and sends it to
 * MemberReflectHelper. The listener counts shown failures against retryCount and shows or hides
 * the progress dialog as the request starts and ends. On success it opens the card list.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import config.AppConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.helper.WalletFormKitHelper
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.formitem.PasswordItem
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmbase.model.local.LocalConfigBean
import app.drawables.DrawableFactory
import form.FormAdapter
import app.ui.form.CardField
import app.ui.form.DividerField
import databinding.WalletAuthPasswordBinding
import com.ixvovo.mmrmbase.helper.LocalConfigHelper

@Route(path = "/app/WalletAuthPassword")
class WalletAuthPassword : BaseActivity() {

    private lateinit var binding: WalletAuthPasswordBinding

    private lateinit var passwordItem: PasswordItem
    private lateinit var confirmItem: CardField

    // Remaining attempts before the user is sent to reset the password
    private var retryCount = 0
    private var fromSettingHome = false
    /**
     * Each onStartLoad adds a tag and each onFinishLoad removes one. The progress dialog is hidden
     * only when no tags remain.
     */
    private val loadingTags: MutableList<String> = ArrayList()
    /**
     * Holds the input from the last valid submission so requestVerifyPassword can send it. It
     * stays empty until the confirm card is tapped with a filled form.
     */
    private var paymentPassword = ""

    override fun getContentViewWithViewBinding(): View {
        binding = WalletAuthPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentView(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readArguments runs first, so retryCount comes from the config before any password can be
        // submitted.
        readArguments()
        setupNavBar()
        setupPasswordForm()
    }

    private fun readArguments() {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey(WalletBundleKey.SETTING_HOME)) {
                fromSettingHome = intent.extras!!.getBoolean(WalletBundleKey.SETTING_HOME)
            }
        }
        val configBean = LocalConfigHelper.readObject(
            BaseMyApplication.getContext(),
            AppConfigManager.getInstance().getLocalConfigName(),
            LocalConfigBean::class.java
        )
        // With a configured value of 3, the third failure that shows an error brings retryCount to
        // 0 and opens the reset prompt.
        retryCount = configBean.wallettappay_payment_password_retry_times.toInt()
    }

    private fun setupNavBar() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("walletauthpwd_title"))

        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableResId("btn_nav_close_std_n")) {
            onBackPressed()
        }
        // Forgot password leads to the same reset route that the retry cap leads to.
        binding.forgotPassword.setOnClickListener {
            navigateToResetPassword()
        }
    }

    private fun setupPasswordForm() {
        val buttonHorizontalPadding = mContext.resources.getDimensionPixelOffset(R.dimen.common_padding_14)
        val margin = resources.getDimensionPixelSize(R.dimen.common_margin_size_10)
        val formAdapter = FormAdapter()
        // The chain is cast to PasswordItem because its inputString is read when the confirm card
        // is tapped.
        passwordItem = WalletFormKitHelper(mContext)
            .getDefaultSettingPaymentPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
            .setTitleText(AppConfigManager.getInstance().getStringResId("walletauthpwd_pwd"))
            .setEmptyErrorMessage(Utility.getItemEmptyErrorText(
                mContext,
                AppConfigManager.getInstance().getStringResId("walletauthpwd_pwd")
            ))
            .setHint(AppConfigManager.getInstance().getStringResId("walletauthpwd_p_pwd")) as PasswordItem
        // The card is the form's submit button, styled with the app's main button text and
        // background colours.
        confirmItem = CardField(mContext)
            .setTextRes(AppConfigManager.getInstance().getStringResId("walletauthpwd_b_ok"))
            .setTextColor(AppConfigManager.getInstance().getColor("common_btn_background_inside_main_text").toInt())
            .setTextSize(R.dimen.m)
            .setCardPadding(0, buttonHorizontalPadding, 0, buttonHorizontalPadding)
            .setCardColor(AppConfigManager.getInstance().getColor("common_btn_background_inside_main_background").toInt())
            .setCardClickListener { view ->
                if (!formAdapter.isValid()) {
                    // Some form field is empty: show the form's error message
                    Utility.showCommonDialog(
                        mContext,
                        Utility.getFormEmptyErrorMessage(formAdapter), null
                    )
                    // Returning here keeps an empty password from ever reaching the verification
                    // request.
                    return@setCardClickListener
                }
                onPasswordSubmitted(passwordItem.inputString)
            }
        // The items are stacked as the password field, a 10-unit spacer, the confirm card and a
        // 12-unit spacer.
        formAdapter.addItem(passwordItem)
        formAdapter.addItem(
            DividerField(mContext).setHeight(
                resources.getDimensionPixelOffset(R.dimen.common_margin_size_10)
            )
        )
        formAdapter.addItem(confirmItem)
        formAdapter.addItem(
            DividerField(mContext).setHeight(
                resources.getDimensionPixelOffset(R.dimen.common_margin_size_12)
            )
        )
        binding.formList.setAdapter(formAdapter)
        // The cast expects the card's view to sit in a LinearLayout. The 10-unit margin on both
        // sides insets the button from the list edges.
        val params = confirmItem.view.layoutParams as LinearLayout.LayoutParams
        params.setMargins(margin, 0, margin, 0)
        confirmItem.view.layoutParams = params
    }

    private fun onPasswordSubmitted(password: String) {
        paymentPassword = password
        requestVerifyPassword()
    }

    private fun requestVerifyPassword() {
        val reflectHelper = MemberReflectHelper.getInstance()
        reflectHelper.verifyPaymentPassword(mContext, paymentPassword, object : BaseMemberReflectHelper.VerifyPaymentPasswordListener {
            override fun onFailure(showErrMsg: Boolean, errCode: String, errMsg: String) {
                // Only failures flagged to show a message use up an attempt. Other failures change
                // nothing and show nothing.
                if (showErrMsg) {
                    retryCount--
                    if (retryCount <= 0) {
                        Utility.showCommonDialog(
                            mContext,
                            getString(AppConfigManager.getInstance().getStringResId("walletauthpwd_e_retrycap"))
                        ) { navigateToResetPassword() }
                    } else {
                        Utility.showCommonDialog(mContext, errMsg, null)
                    }
                }
            }

            override fun onFinishLoad() {
                // The tag is removed before the check, so the dialog closes once this request was
                // the last one pending.
                loadingTags.remove("verifyPayment")
                dismissProgressIfIdle()
            }

            override fun onStartLoad() {
                loadingTags.add("verifyPayment")
                showProgressDialog()
            }

            override fun onSuccess() {
                navigateToCardList()
            }
        }, false)
    }

    private fun dismissProgressIfIdle() {
        if (loadingTags.isEmpty()) {
            dismissProgressDialog()
        }
    }

    /**
     * The route path comes from a string resource looked up by name, so the target can change
     * through configuration.
     */
    private fun navigateToResetPassword() {
        ARouter.getInstance()
            .build(getString(AppConfigManager.getInstance().getStringResId("router_wallet_reset_password")))
            .navigation()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a card list already in the task and drops the activities
     * above it, this screen included. The VERIFY_PAYMENT_PASSWORD extra tells the card list that
     * the password was accepted.
     */
    private fun navigateToCardList() {
        ARouter.getInstance()
            .build(getString(AppConfigManager.getInstance().getStringResId("router_wallet_card_list")))
            .withBoolean(WalletBundleKey.VERIFY_PAYMENT_PASSWORD, true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(mContext)
    }

}
