/*
 * Screen for resetting the wallet payment password: the user enters the login password and a new
 * payment password twice. onCreate reads the SETTING_HOME extra into settingHome before building
 * the navigation bar and the form, because the nav icon, back handling and success destination all
 * depend on it. The confirm card validates the form, then either shows an error dialog or calls
 * resetPassword. resetPassword sends the login and new passwords to MemberReflectHelper, shows a
 * progress dialog while it loads, and on success routes with CLEAR_TOP|SINGLE_TOP to either the
 * settings home or the wallet card list.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lakaffaapp.app.R
import com.ixvovo.lakaffaapp.helper.WalletFormKitHelper
import com.ixvovo.lakaffaapp.helper.WalletHelper
import com.ixvovo.lakaffaapp.helper.WalletBundleKey
import com.ixvovo.mmrmbase.BaseActivity
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.formitem.PasswordItem
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.alibaba.android.arouter.launcher.ARouter
import config.AppConfigManager
import app.drawables.DrawableFactory
import form.FormAdapter
import databinding.ActivityWalletResetPasswordBinding
import app.ui.form.CardField
import app.ui.form.DividerField
import app.ui.form.TextField

@Route(path = "/app/WalletResetPasswordActivity")
class WalletResetPasswordActivity : BaseActivity() {

    private lateinit var loginPasswordItem: PasswordItem
    private lateinit var passwordItem: PasswordItem
    private lateinit var confirmPasswordItem: PasswordItem
    /**
     * Stays false unless the launching intent carries SETTING_HOME; it picks the nav icon, the
     * back behaviour and the route taken after a successful reset.
     */
    private var settingHome: Boolean = false

    private lateinit var binding: ActivityWalletResetPasswordBinding

    /**
     * The layout comes from the view binding in getContentViewWithViewBinding rather than from a
     * resource id.
     */
    override fun getContentView(): Int = 0

    override fun getContentViewWithViewBinding(): View? {
        // setupNavigation and setupFormItems read binding.logoImage and binding.formList, so
        // binding must be inflated before they run.
        binding = ActivityWalletResetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        // When settingHome is true, back behaves normally. Otherwise it opens the wallet card list
        // route with CLEAR_TOP|SINGLE_TOP, which reuses an existing instance in the task and
        // clears the activities above it.
        if (settingHome) {
            super.onBackPressed()
        } else {
            ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringRes("router_wallet_card_list")))
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(mContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupNavigation, which chooses the back or close icon from settingHome.
        loadIntentExtras()
        setupNavigation()
        setupFormItems()
    }

    private fun loadIntentExtras() {
        if (null != intent && null != intent.extras) {
            // The containsKey check keeps the false default when the key is absent, rather than
            // reading a missing boolean.
            if (intent.extras!!.containsKey(WalletBundleKey.SETTING_HOME)) {
                settingHome = intent.extras!!.getBoolean(WalletBundleKey.SETTING_HOME)
            }
        }
    }

    private fun setupFormItems() {
        val padding14 = mContext.resources.getDimensionPixelOffset(R.dimen.common_padding_14)
        val padding10 = resources.getDimensionPixelSize(R.dimen.common_margin_size_10)

        val adapter = FormAdapter()
        val formKitHelper: BaseFormKitHelper<String> = WalletFormKitHelper(mContext)

        loginPasswordItem = formKitHelper.getDefaultSettingPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringRes("walletresetpwd_loginpwd"))
                .setHint(AppConfigManager.getInstance().getStringRes("walletresetpwd_p_loginpwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, getString(AppConfigManager.getInstance().getStringRes("walletresetpwd_loginpwd"))))
                .let { it as PasswordItem }

        // The new password and confirmation items come from the payment-password factory, so they
        // share its input settings. The login item above comes from the general password factory.
        passwordItem = formKitHelper.getDefaultSettingPaymentPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringRes("walletresetpwd_pwd"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringRes("walletresetpwd_pwd")))
                .setHint(AppConfigManager.getInstance().getStringRes("walletresetpwd_p_pwd"))
                .let { it as PasswordItem }

        confirmPasswordItem = formKitHelper.getDefaultSettingPaymentPasswordItem(DrawableFactory.getInstance().getDividerDrawable())
                .setTitleText(AppConfigManager.getInstance().getStringRes("walletresetpwd_pwdconfirm"))
                .setHint(AppConfigManager.getInstance().getStringRes("walletresetpwd_p_pwdconfirm"))
                .setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, AppConfigManager.getInstance().getStringRes("walletresetpwd_pwdconfirm")))
                .let { it as PasswordItem }

        val hintItem = TextField(mContext).setTextSize(R.dimen.s)
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("background_text_second")!!.toInt()))
                .setPadding(padding14, 0, padding14, 0)
                .setText(AppConfigManager.getInstance().getStringRes("walletresetpwd_f_hint"))

        val confirmButton = CardField(mContext).setTextRes(AppConfigManager.getInstance().getStringRes("walletresetpwd_b_confirm"))
                .setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_btn_background_inside_main_text")!!.toInt()))
                .setTextSize(R.dimen.m)
                .setCardPadding(0, padding14, 0, padding14)
                .setFramePadding(padding10, 0, padding10, 0)
                .setCardColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorRes("common_btn_background_inside_main_background")!!.toInt()))
                .setCardClickListener { view ->
                    val errorMsg = StringBuilder()
                            .append(if (!adapter.isAllFilled()) Utility.getFormEmptyErrorMessage(adapter) else WalletHelper.paymentPasswordValidation(mContext, passwordItem.inputString, confirmPasswordItem.inputString, getString(AppConfigManager.getInstance().getStringRes("walletresetpwd_e_inconsistpwd"))))
                            .toString()

                    // Any message blocks the request and is shown in a dialog; only an empty
                    // message reaches resetPassword.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Utility.showCommonDialog(mContext, errorMsg, null)
                    } else {
                        resetPassword()
                    }
                }

        // Insertion order is display order: login, 10 gap, new, 10 gap, confirm, 20 gap, hint, 20
        // gap, button.
        adapter.addItem(loginPasswordItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_10)))
        adapter.addItem(passwordItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_10)))
        adapter.addItem(confirmPasswordItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20)))
        adapter.addItem(hintItem)
        adapter.addItem(DividerField(mContext).setHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20)))
        adapter.addItem(confirmButton)

        // The adapter is fully populated before it is attached, and the click listener above
        // captures this same adapter for isAllFilled.
        binding.formList.setAdapter(adapter)
    }

    private fun setupNavigation() {
        setNavTitleText(AppConfigManager.getInstance().getStringRes("walletresetpwd_title"))
        binding.logoImage.setImageResource(AppConfigManager.getInstance().getDrawableRes("img_common_form_logo_n"))
        // Shows a back icon when settingHome is true and a close icon otherwise; both call
        // onBackPressed, so the icon tap follows the same routing as the system back key.
        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableRes(if (settingHome) "btn_nav_back_std_n" else "btn_nav_close_std_n")) { view -> onBackPressed() }
    }

    private fun resetPassword() {
        // Only the login password and the new password are sent; the confirmation field is used
        // solely by the validation in the click listener.
        MemberReflectHelper.getInstance().resetPaymentPassword(mContext, loginPasswordItem.inputString, passwordItem.inputString, object : BaseMemberReflectHelper.ResetPaymentPasswordCallback {
            override fun onSuccess() {
                (if (settingHome) {
                    ARouter.getInstance().build(mContext.getString(AppConfigManager.getInstance().getStringRes("router_setting_home")))
                } else {
                    ARouter.getInstance().build(getString(AppConfigManager.getInstance().getStringRes("router_wallet_card_list"))).withBoolean(WalletBundleKey.VERIFY_PAYMENT_PASSWORD, true)
                }).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(mContext)
            }

            // The progress dialog opened here is closed in onFinishLoad, so the two calls bracket
            // the request.
            override fun onStartLoad() {
                showProgressDialog()
            }

            override fun onFinishLoad() {
                dismissProgressDialog()
            }
        })
    }
}
