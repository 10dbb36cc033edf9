/*
 * Routes the user into the wallet flow. On each resume it either reports the wallet as ready or
 * starts member login. The view model's isFinished LiveData then drives the chain of login, wallet
 * init and unlock. isPaymentPasswordExist picks the exit: password setup, the settings dialog,
 * biometric setup or the card list. The settingHome extra switches both the resume shortcut and
 * the final destination. Router paths are looked up by string id through AppConfigManager, and
 * most exits call finish() after navigating.
 */
package com.ixvovo.lakaffaapp.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.helper.BiometricEnum
import com.ixvovo.lakaffaapp.helper.BiometricHelper
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.prefs.PrefsHelper
import com.ixvovo.lakaffaapp.viewmodel.WalletInitViewModel
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import config.AppConfigManager
import app.ui.form.BaseField
import app.ui.form.DividerField
import app.ui.form.TextField
import databinding.WalletInitBinding
import com.ixvovo.mmrmbase.helper.LocalConfigHelper

@Route(path = "/app/WalletInitActivity")
class WalletInitActivity : BaseActivity() {

    private lateinit var viewModel: WalletInitViewModel
    /**
     * Read once from the launching intent; defaults to false when the extra is absent.
     */
    private var settingHome = false
    private lateinit var binding: WalletInitBinding
    /**
     * Assigned only in showSettingDialog. The click listeners that dismiss it can only fire after
     * that assignment.
     */
    private lateinit var dialog: Dialog

    override fun getContentView(): Int {
        //if you want to use view binding, please "return 0"
        return 0
    }

    override fun getContentViewWithViewBinding(): View? {
        binding = WalletInitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be read before onResume checks settingHome. observeViewModel must assign
        // the lateinit viewModel before onResume uses it.
        readSettingHomeExtra()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, for example after the login screen closes. With
        // settingHome false and no initialized wallet, it requests member login again.
        if (settingHome || WalletHelper.isWalletInit()) {
            viewModel.onWalletReady()
        } else {
            viewModel.requestMemberLogin(this)
        }
    }

    private fun readSettingHomeExtra() {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey(WalletBundleKey.SETTING_HOME)) {
                settingHome = intent.extras!!.getBoolean(WalletBundleKey.SETTING_HOME)
            }
        }
    }

    private fun observeViewModel() {
        viewModel = viewModelProvider.get(WalletInitViewModel::class.java)
        observeDefaultLiveData(viewModel)
        viewModel.run {
            // When not finished, the checks run in order: an empty memberId means login, a member
            // without an initialized wallet means init, and otherwise unlock. For example, a known
            // memberId with isWalletInit() false leads to requestWalletInit.
            isFinished.observe(
                this@WalletInitActivity
            ) { isFinished ->
                if (isFinished) {
                    viewModel.onWalletReady()
                } else {
                    if (WalletHelper.memberId.isEmpty()) {
                        viewModel.requestMemberLogin(this@WalletInitActivity)
                    } else if (!WalletHelper.isWalletInit()) {
                        viewModel.requestWalletInit(this@WalletInitActivity)
                    } else {
                        viewModel.requestWalletUnlock(this@WalletInitActivity)
                    }
                }
            }
            // A true value continues to proceedAfterInit. A false value sends the user to set a
            // transaction password first.
            isPaymentPasswordExist.observe(
                this@WalletInitActivity,
                { isPaymentPasswordExist ->
                    if (isPaymentPasswordExist) {
                        proceedAfterInit()
                    } else {
                        openPasswordSetting()
                    }
                }
            )
        }
    }

    private fun proceedAfterInit() {
        if (settingHome) {
            showSettingDialog()
        } else {
            //If bio haven't set yet , go to bio dialog immediately
            if (PrefsHelper.getBiometricStatus(mContext) == BiometricEnum.BIO_NOT_SET_YET.value) {
                setupBiometric()
            } else {
                openCardList()
            }
        }
    }

    private fun openPasswordSetting() {
        val routerPath: Postcard
        //這邊開啟交易密碼設定
        if (settingHome) {
            // Both branches build the same route. Only the settings-home case forwards
            // SETTING_HOME=true, so the password screen keeps that context.
            routerPath = ARouter.getInstance().build(
                getString(AppConfigManager.getInstance().getStringId("router_wallet_setting_password"))
            )
                .withBoolean(WalletBundleKey.SETTING_HOME, true)
        } else {
            routerPath = ARouter.getInstance().build(
                getString(AppConfigManager.getInstance().getStringId("router_wallet_setting_password"))
            )
        }
        routerPath.navigation()
        // Finishing removes this gate from the back stack after handing off.
        finish()
    }

    private fun setupBiometric() {
        // Devices that cannot use biometrics are marked BIO_DISABLE. Later entries then skip this
        // prompt entirely.
        if (BiometricHelper.canBioUse(mContext)) {
            BiometricHelper.showBioDialog(mContext,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // Any error, including the user dismissing the prompt, stores BIO_DISABLE
                        // and still continues to the card list.
                        PrefsHelper.setBiometricStatus(mContext, BiometricEnum.BIO_DISABLE)
                        openCardList()
                    }

                    // A single failed match leaves the prompt open. Status and navigation are
                    // unchanged until success or an error.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        //按下確認掃描成功
                        PrefsHelper.setBiometricStatus(mContext, BiometricEnum.BIO_ENABLE)
                        openCardList()
                    }
                })
        } else {
            //不支援認證，停用生物辨識後跳轉
            PrefsHelper.setBiometricStatus(mContext, BiometricEnum.BIO_DISABLE)
            openCardList()
        }
    }

    private fun openCardList() {
        //開啟錢包卡片列表，並且把目前的Activity頁面finish
        ARouter.getInstance()
            .build(getString(AppConfigManager.getInstance().getStringId("router_wallet_card_list")))
            .navigation()
        finish()
    }

    /**
     * Builds the form rows in order: divider, update-password row, divider, biometrics row. Title
     * and cancel text come from AppConfigManager string ids.
     */
    private fun showSettingDialog() {
        val items = ArrayList<BaseField>()
        items.add(createSeparatorLine())
        val updateTextId =
            AppConfigManager.getInstance().getStringId("settinghome_a_updatepwd")
        val updateString = getString(updateTextId)
        val updatePwdItem = createHeaderItem(updateString)
        updatePwdItem.view.setOnClickListener {
            dialog.dismiss()
            ARouter.getInstance()
                .build(getString(AppConfigManager.getInstance().getStringId("router_wallet_update_password")))
                .navigation()
            finish()
        }
        items.add(updatePwdItem)

        items.add(createSeparatorLine())
        val openFaceTextId =
            AppConfigManager.getInstance().getStringId("settinghome_a_enablebiometricsauth")
        val openFaceString = getString(openFaceTextId)
        val openFaceItem = createHeaderItem(openFaceString)
        openFaceItem.view.setOnClickListener {
            dialog.dismiss()
            // Opens the system Settings without finishing. On return, onResume sees settingHome
            // true and calls onWalletReady again, so the dialog is rebuilt.
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
        items.add(openFaceItem)
        val titleTextId =
            AppConfigManager.getInstance().getStringId("settinghome_a_title")
        val titleString = getString(titleTextId)
        // The trailing lambda finishes the activity when the dialog is cancelled.
        dialog = Utility.showFormDialog(
            mContext,
            titleString, getString(AppConfigManager.getInstance().getStringId("g_cancel")), items
        ) { finish() }
    }

    private fun createHeaderItem(header: String): TextField {
        // The same dimension is used for top and bottom padding, with no horizontal padding.
        val padding = mContext.resources.getDimensionPixelSize(R.dimen.common_padding_8)
        val item = TextField(mContext)
            .setPadding(0, padding, 0, padding)
            .setTitleText(header)
            .setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.form_dialog_option_text_color
                )
            )
            .setTextSize(R.dimen.m)
        // Centers the option text within its row.
        item.titleView.gravity = Gravity.CENTER
        return item
    }

    private fun createSeparatorLine(): DividerField {
        return DividerField(mContext)
            .setHeight(LocalConfigHelper.dpToPx(mContext, 1))
            .setLineColor(
                ContextCompat.getColor(
                    mContext,
                    AppConfigManager.getInstance()
                        .getColorResId("common_complete_content_separate_line").toInt()
                )
            )
    }
}
