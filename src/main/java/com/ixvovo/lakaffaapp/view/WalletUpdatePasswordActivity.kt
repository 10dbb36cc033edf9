/*
 * Builds the screen for changing a wallet payment password. Old, new and confirm password fields
 * and a confirm button are stacked with spacers in a FormAdapter shown by the binding's
 * RecyclerView. Tapping the button validates the form, shows any error text in a dialog, and
 * otherwise sends the old and new inputs through MemberReflectHelper. On success the user is
 * routed to the setting home. A separate reset view routes to the reset-password screen instead.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Context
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
import app.ui.form.CardField
import app.ui.form.DividerField
import databinding.WalletUpdatePasswordBinding

@Route(path = "/app/WalletUpdatePasswordActivity")
class WalletUpdatePasswordActivity : BaseActivity() {
    /**
     * Assigned only in getContentViewWithViewBinding; setupViews and setupForm read it, so
     * touching it before that call throws the lateinit exception.
     */
    private lateinit var binding: WalletUpdatePasswordBinding
    /**
     * These three items are created in setupForm and read again only when the button is tapped, by
     * validateAndSubmit and submitPasswordUpdate.
     */
    private lateinit var oldPasswordItem: PasswordItem
    private lateinit var newPasswordItem: PasswordItem
    private lateinit var confirmPasswordItem: PasswordItem
    private lateinit var confirmButton: CardField

    /**
     * No layout resource id is given here; the screen's view is the inflated binding root returned
     * below.
     */
    override fun getContentView(): Int = 0

    override fun getContentViewWithViewBinding(): View {
        binding = WalletUpdatePasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both setup steps dereference binding, so they must run after the binding has been
        // inflated.
        setupViews()
        setupForm()
    }

    private fun setupViews() {
        setNavTitleText(
            AppConfigManager.getInstance().getStringResId(
                "walletupdatepwd_title"
            )
        )
        // Lets a user who no longer knows the old password leave this form and reset it instead.
        binding.resetPasswordView.setOnClickListener { onResetPasswordClick() }
    }

    private fun setupForm() {
        // keyLine becomes the button's top and bottom card padding, and topMargin its left and
        // right frame padding.
        val keyLine =
            mContext.resources.getDimensionPixelOffset(R.dimen.common_padding_14)
        val topMargin =
            resources.getDimensionPixelSize(R.dimen.common_margin_size_10)
        val walletFormAdapter =
            FormAdapter()
        val walletFormKitHelper: BaseFormKitHelper<String> =
            WalletFormKitHelper(mContext)

        // The chained setters give back a more general form item, so the result is cast back; the
        // cast throws if the helper's item is not a PasswordItem.
        oldPasswordItem = walletFormKitHelper.getDefaultSettingPaymentPasswordItem(
            DrawableFactory
                .getInstance()
                .getDividerDrawable()
        )
            .setTitleText(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_oldpwd"
                )
            )
            .setEmptyErrorMessage(
                Utility.getItemEmptyErrorText(
                    mContext,
                    AppConfigManager.getInstance().getStringResId("walletupdatepwd_oldpwd")
                )
            )
            .setHint(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_p_oldpwd"
                )
            ) as PasswordItem

        // 舊資料是否需要跳過 auth 相關格式驗證
        val isAuthRelatedFormValidationDisabledForOldData =
            AppConfigManager.getInstance().getConfig().isAuthRelatedFormValidationDisabledForOldData()
        // When the flag is true, the old field gets no regex, so an existing password in an older
        // format can still be typed and submitted.
        if (!isAuthRelatedFormValidationDisabledForOldData) {
            // The regex is attached only when the format error text is non-empty, so the pattern
            // and its message are applied together or not at all.
            if (!TextUtils.isEmpty(getString(R.string.wallet_wrong_payment_pwd_format))) {
                oldPasswordItem.setRegexPattern(getString(R.string.wallet_payment_pwd_regex))
                oldPasswordItem.setRegexErrorMessage(getString(R.string.wallet_wrong_payment_pwd_format))
            }
        }

        // Unlike the old field, no regex is attached to the new password here.
        newPasswordItem = walletFormKitHelper.getDefaultSettingPaymentPasswordItem(
            DrawableFactory
                .getInstance()
                .getDividerDrawable()
        )
            .setTitleText(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_newpwd"
                )
            )
            .setEmptyErrorMessage(
                Utility.getItemEmptyErrorText(
                    mContext,
                    AppConfigManager.getInstance().getStringResId("walletupdatepwd_newpwd")
                )
            )
            .setHint(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_p_newpwd"
                )
            ) as PasswordItem

        // This value is checked only against the new password in validateAndSubmit; its
        // empty-error text is what the form reports when it is left blank.
        confirmPasswordItem = walletFormKitHelper.getDefaultSettingPaymentPasswordItem(
            DrawableFactory
                .getInstance()
                .getDividerDrawable()
        )
            .setTitleText(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_confirmnewpwd"
                )
            )
            .setHint(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_p_confirmnewpwd"
                )
            )
            .setEmptyErrorMessage(
                Utility.getItemEmptyErrorText(
                    mContext,
                    AppConfigManager.getInstance().getStringResId("walletupdatepwd_confirmnewpwd")
                )
            ) as PasswordItem

        // The click listener captures the local adapter, so validation runs against the same
        // adapter that holds these items.
        confirmButton = CardField(mContext)
            .setTextRes(
                AppConfigManager.getInstance().getStringResId(
                    "walletupdatepwd_b_ok"
                )
            )
            .setTextColor(
                ContextCompat.getColor(
                    mContext,
                    AppConfigManager.getInstance()
                        .getColorResId("common_btn_background_inside_main_text")
                        .toInt()
                )
            )
            .setTextSize(R.dimen.m)
            .setCardPadding(
                0, keyLine, 0,
                keyLine
            )
            .setFramePadding(topMargin, 0, topMargin, 0)
            .setCardColor(
                ContextCompat.getColor(
                    mContext,
                    AppConfigManager.getInstance()
                        .getColorResId("common_btn_background_inside_main_background")
                        .toInt()
                )
            )
            .setCardClickListener { validateAndSubmit(walletFormAdapter) }

        // Items render in insertion order: old, spacer of size 10, new, spacer of size 10,
        // confirm, spacer of size 20, button, spacer of size 20.
        walletFormAdapter.addItem(oldPasswordItem)
        walletFormAdapter.addItem(
            DividerField(mContext)
                .setSpacerHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_10))
        )
        walletFormAdapter.addItem(newPasswordItem)
        walletFormAdapter.addItem(
            DividerField(mContext)
                .setSpacerHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_10))
        )
        walletFormAdapter.addItem(confirmPasswordItem)
        walletFormAdapter.addItem(
            DividerField(mContext)
                .setSpacerHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20))
        )
        walletFormAdapter.addItem(confirmButton)
        walletFormAdapter.addItem(
            DividerField(mContext)
                .setSpacerHeight(resources.getDimensionPixelOffset(R.dimen.common_margin_size_20))
        )

        binding.formRecyclerView.setAdapter(walletFormAdapter)
    }

    /**
     * Exactly one of the two checks runs. If any required item is blank, Utility builds the
     * empty-field message from the adapter. Only when every required item is filled does
     * WalletHelper compare the new and confirm inputs, given the inconsistency text to use. The
     * old password is never compared with the new one here.
     */
    private fun validateAndSubmit(walletFormAdapter: FormAdapter) {
        val emptyErrorMessage = StringBuilder()
        emptyErrorMessage.append(
            if (!walletFormAdapter.isRequiredFilled()) {
                Utility.getFormEmptyErrorMessage(walletFormAdapter)
            } else {
                WalletHelper.paymentPasswordValidation(
                    mContext,
                    newPasswordItem.getInputString(),
                    confirmPasswordItem.getInputString(),
                    getString(
                        AppConfigManager.getInstance().getStringResId(
                            "walletupdatepwd_e_inconsistpwd"
                        )
                    )
                )
            }
        )
        // Any non-empty text shows a dialog with no listener, and the form stays open for
        // correction; only an empty result submits.
        if (!TextUtils.isEmpty(emptyErrorMessage.toString())) {
            Utility.showCommonDialog(mContext, emptyErrorMessage.toString(), null)
        } else {
            submitPasswordUpdate()
        }
    }

    /**
     * 點擊重設交易密碼
     */
    private fun onResetPasswordClick(): Unit =
        navigateToResetPassword()

    /**
     * 前往重設交易密碼
     */
    private fun navigateToResetPassword() {
        // The route path is read from configuration, and SETTING_HOME is passed as true to the
        // reset screen.
        ARouter
            .getInstance()
            .build(
                getString(
                    AppConfigManager.getInstance().getStringResId(
                        "router_wallet_reset_password"
                    )
                )
            )
            .withBoolean(WalletBundleKey.SETTING_HOME, true)
            .navigation(mContext)
    }

    /**
     * 送出更新
     */
    private fun submitPasswordUpdate() {
        // The callback wraps the request in the progress dialog and acts only on success.
        MemberReflectHelper
            .getInstance()
            .updatePaymentPassword(
                mContext,
                oldPasswordItem.inputString,
                newPasswordItem.inputString,
                object : BaseMemberReflectHelper.UpdatePaymentPasswordCallback {
                    override fun onStartLoad() = showProgressDialog()
                    override fun onFinishLoad() = dismissProgressDialog()
                    override fun onSuccess() {
                        // With CLEAR_TOP and SINGLE_TOP, an existing setting home in the task is
                        // reused and the activities above it, including this one, are removed.
                        ARouter
                            .getInstance()
                            .build(
                                getActivityContext().getString(
                                    AppConfigManager.getInstance().getStringResId(
                                        "router_setting_home"
                                    )
                                )
                            )
                            .withFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                            .navigation(getActivityContext())
                    }

                    // Returns the outer activity's mContext, so the route string and the
                    // navigation use the activity rather than the callback object.
                    private fun getActivityContext(): Context = mContext
                }
            )
    }
}
