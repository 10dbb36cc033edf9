/*
 * Shows a form where the user enters a payment password twice, checks it, and submits it through
 * MemberReflectHelper. onCreate reads the SETTING_HOME extra, sets the title and logo, then fills
 * a FormAdapter with two password items, a hint, spacers and a confirm button. The button
 * validates the form before setPaymentPassword runs. When that succeeds, the keyguard setting is
 * checked, and biometric enrollment is offered only if its status was never set. Navigation then
 * goes to settings home or the wallet card list, depending on isSettingHome. On resume, when not
 * opened from settings home and the wallet has cards, member verification runs, and cancelling it
 * closes the screen.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import config.AppConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.helper.BiometricEnum
import com.ixvovo.lakaffaapp.helper.BiometricHelper
import com.ixvovo.lakaffaapp.helper.WalletFormKitHelper
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.formitem.PasswordItem
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import app.drawables.DrawableFactory
import form.FormAdapter
import app.ui.form.CardField
import app.ui.form.TextField
import app.ui.form.DividerField
import databinding.ActivityWalletSettingPasswordBinding

/**
 * 錢包-設定交易密碼
 */
@Route(path = "/app/WalletSettingPasswordActivity")
class WalletSettingPasswordActivity : BaseActivity() {

    /**
     * Assigned only in getContentViewWithViewBinding; initViews and initRecyclerView read it, so
     * they depend on that having run first.
     */
    private lateinit var binding: ActivityWalletSettingPasswordBinding
    /**
     * The four items are kept as fields because the click listener and setPaymentPassword read the
     * password inputs after the form is built.
     */
    private lateinit var mPasswordItem: PasswordItem
    private lateinit var mConfirmPasswordItem: PasswordItem
    private lateinit var mHintItem: TextField
    private lateinit var mConfirmItem: CardField
    /**
     * Stays false unless the launching intent carries SETTING_HOME; it picks the navigation target
     * and turns off member verification in onResume.
     */
    private var isSettingHome: Boolean = false

    override fun getContentView(): Int = 0

    override fun getContentViewWithViewBinding(): View {
        binding = ActivityWalletSettingPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initIntentData runs first so isSettingHome is set before onResume, which always follows
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntentData()
        initViews()
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen starts verification again;
        // it is skipped when opened from settings home or when cardList is empty.
        if (!isSettingHome) {
            if (!WalletHelper.cardList.isEmpty()) {
                checkMemberVerify()
            }
        }
    }


    /**
     * Only onAuthenticationSucceeded is overridden, so a failed or cancelled prompt stores nothing
     * and does not navigate, leaving the user on this form.
     */
    private fun verifyPassword() {
        if (BiometricHelper.canBioUse(mContext)) {
            BiometricHelper.showBioDialog(
                mContext,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        PrefsHelper.setBiometricStatus(mContext, BiometricEnum.BIO_ENABLE)
                        goToNextSettingPage()
                    }
                })
        } else {
            // Recording BIO_DISABLE means later successful submissions no longer reach
            // verifyPassword, because the status is no longer BIO_NOT_SET_YET.
            PrefsHelper.setBiometricStatus(mContext, BiometricEnum.BIO_DISABLE)
            goToNextSettingPage()
        }
    }

    /**
     * The route key is resolved to a string resource, for example isSettingHome true gives
     * router_setting_home.
     */
    private fun goToNextSettingPage() {
        val url =
            if (isSettingHome)
                AppConfigManager.getInstance().getStringResId("router_setting_home")
            else
                AppConfigManager.getInstance().getStringResId("router_wallet_card_list")

        // With CLEAR_TOP and SINGLE_TOP, an existing instance of the destination in the task is
        // reused, and the activities above it, including this one, are removed.
        ARouter.getInstance().build(getString(url))
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .navigation(mContext)
    }

    private fun initIntentData() {
        // Extras may be null, and the key may be absent; in both cases isSettingHome keeps its
        // default.
        val bundle = intent?.extras
        bundle?.let {
            if (it.containsKey(WalletBundleKey.SETTING_HOME)) {
                isSettingHome = it.getBoolean(WalletBundleKey.SETTING_HOME)
            }
        }
    }

    private fun initViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("walletsettingpwd_title"))
        binding.ivLogo.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_form_logo_n"))
    }

    private fun initRecyclerView() {
        // paddingSize is the side padding of the hint and the vertical padding of the button card;
        // spaceSize is the side padding of the button frame.
        val paddingSize = mContext.getResources().getDimensionPixelOffset(R.dimen.common_padding_14)
        val spaceSize = resources.getDimensionPixelSize(R.dimen.common_margin_size_10)
        // The click listener captures this adapter to check isFormValid and to build the
        // empty-field message.
        var adapter = FormAdapter()

        // Both password items come from the same factory call, so they differ only in title, hint
        // and empty-field error text.
        val helper: BaseFormKitHelper<String> = WalletFormKitHelper(mContext)

        //密碼
        mPasswordItem =
                helper.getDefaultSettingPaymentPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
                    .setTitleText(AppConfigManager.getInstance().getStringResId("walletsettingpwd_pwd"))
                    .setHint(AppConfigManager.getInstance().getStringResId("walletsettingpwd_p_pwd"))
                    .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("walletsettingpwd_pwd"))) as PasswordItem

        //密碼確認
        mConfirmPasswordItem =
                helper.getDefaultSettingPaymentPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
                    .setTitleText(AppConfigManager.getInstance().getStringResId("walletsettingpwd_pwdconfirm"))
                    .setHint(AppConfigManager.getInstance().getStringResId("walletsettingpwd_p_pwdconfirm"))
                    .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringResId("walletsettingpwd_pwdconfirm"))) as PasswordItem

        //輸入提示
        val helperText = AppConfigManager.getInstance().getStringResId("walletsettingpwd_f_hint")
        // The colour id from AppConfigManager is converted with toInt before ContextCompat
        // resolves it to a colour value.
        val helperColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("background_text_second").toInt())
        mHintItem =
                TextField(mContext)
                    .setText(helperText)
                    .setTextSize(R.dimen.s)
                    .setTextColor(helperColor)
                    .setPadding(paddingSize, 0, paddingSize, 0)

        //確定
        val btnTextColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_text").toInt())
        val btnColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_inside_main_background").toInt())
        mConfirmItem =
                CardField(mContext)
                    .setTextRes(AppConfigManager.getInstance().getStringResId("walletsettingpwd_b_ok"))
                    .setTextColor(btnTextColor)
                    .setTextSize(R.dimen.m)
                    .setCardPadding(0, paddingSize, 0, paddingSize)
                    .setFramePadding(spaceSize, 0, spaceSize, 0)
                    .setCardColor(btnColor)
                    .setCardClickListener {
                        // If any required field is empty, that error is reported first; otherwise
                        // paymentPasswordValidation compares the two inputs and gets the mismatch
                        // text to use.
                        val message: String?
                        if (!adapter.isFormValid()) {
                            message = Utility.getFormEmptyErrorMessage(adapter)
                        } else {
                            message = WalletHelper.paymentPasswordValidation(
                                mContext,
                                mPasswordItem.inputString,
                                mConfirmPasswordItem.inputString,
                                getString(AppConfigManager.getInstance().getStringResId("walletsettingpwd_e_inconsistpwd"))
                            )
                        }
                        val errorText = StringBuilder().append(message).toString()

                        // An empty message means validation passed and the password is submitted;
                        // any other text is shown in a dialog and nothing is sent.
                        if (!TextUtils.isEmpty(errorText)) {
                            Utility.showCommonDialog(mContext, errorText, null)
                        } else {
                            setPaymentPassword()
                        }
                    }

        // The order of addItem calls is the order on screen: password, 10 spacer, confirmation, 20
        // spacer, hint, 20 spacer, button.
        adapter.addItem(mPasswordItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_10)))
        adapter.addItem(mConfirmPasswordItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20)))
        adapter.addItem(mHintItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20)))
        adapter.addItem(mConfirmItem)

        binding.recyclerView.setAdapter(adapter)
    }

    /**
     * Only the first field is sent, because the click handler has already checked that both
     * entries match.
     */
    private fun setPaymentPassword() {
        val helper = MemberReflectHelper.getInstance()
        helper.initPaymentPassword(
            mContext,
            mPasswordItem.inputString,
            object : BaseMemberReflectHelper.InitPaymentPasswordCallback {
                // onStartLoad and onFinishLoad pair up to show and hide the progress dialog around
                // the request.
                override fun onStartLoad() {
                    showProgressDialog()
                }

                override fun onFinishLoad() {
                    dismissProgressDialog()
                }

                override fun onSuccess() {
                    val helper = MemberReflectHelper.getInstance()
                    // The keyguard check gets the same password, and its callback decides the next
                    // step: the biometric prompt on first setup, or navigation straight away.
                    helper.checkKeyguardSetting(mContext, mPasswordItem.inputString) {
                        if (PrefsHelper.getBiometricStatus(mContext) == BiometricEnum.BIO_NOT_SET_YET.value) {
                            verifyPassword()
                        } else {
                            goToNextSettingPage()
                        }
                    }
                }
            }
        )
    }

    private fun checkMemberVerify() {
        // Start and success handlers do nothing, so after verification succeeds the user stays on
        // the form.
        val verifyListener = object : BaseMemberReflectHelper.MemberVerifyListener {

            override fun onVerificationStart() {
                //進行驗證
            }

            override fun onVerificationFailure(showAgain: Boolean, code: String, msg: String) {
                // Retrying reuses this same listener, so failures can repeat the dialog until
                // verification succeeds or the user cancels.
                Utility.showRequestFailureDialog(mContext, showAgain, msg) {
                    MemberReflectHelper.getInstance().startVerify(mContext, this)
                }
            }

            override fun onVerificationSuccess(msg: String) {
                //驗證成功繼續操作
            }

            override fun onCancelClick() {
                //取消即退出
                finish()
            }
        }

        MemberReflectHelper.getInstance().startVerify(mContext, verifyListener)
    }
}
