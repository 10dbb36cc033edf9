/*
 * Checks whether strong biometric authentication can be used, and shows a system biometric prompt
 * whose result goes to the caller's callback. canBioUse asks BiometricManager about
 * BIOMETRIC_STRONG only and returns true solely for BIOMETRIC_SUCCESS. showBioDialog allows the
 * same BIOMETRIC_STRONG class, so canBioUse tells whether the prompt has something to authenticate
 * with. Each showBioDialog call rebuilds the executor, prompt info and prompt and stores them in
 * this object's fields, replacing whatever the previous call left there.
 */
package com.ixvovo.lakaffaapp.helper

import android.content.Context
import androidx.annotation.IntDef
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import res.R
import java.util.concurrent.Executor

/**
 * 生物辨證方式功能類
 */
object BiometricHelper {
    const val TAG = "BioHelper";
    private var biometricPrompt: BiometricPrompt? = null
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor

    // 生物狀態
    const val BIO_AVAILABLE = 1
    const val BIO_NOHARDWARE = 2
    const val BIO_NEEDENROLL = 3
    const val BIO_UNDEFINED = 4

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        BIO_AVAILABLE,
        BIO_NOHARDWARE,
        BIO_NEEDENROLL,
        BIO_UNDEFINED
    )
    annotation class BIO_AVAILABLE_STATUS

    /**
     * 是否可以使用生物辨證方式
     *
     * @param context
     * @return 可以使用時為 true
     */
    fun canBioUse(context: Context): Boolean {
        var canBioUse = false
        val biometricManager = BiometricManager.from(
            context
        )
        // Any other result, for example no hardware, no enrolled biometrics or a required security
        // update, leaves canBioUse false.
        when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                canBioUse = true
            }
        }
        return canBioUse
    }

    /**
     * 顯示生物辨證方式提示窗
     *
     * @param context
     * @param callback 辨證結果回傳
     */
    fun showBioDialog(
        context: Context,
        callback: BiometricPrompt.AuthenticationCallback?
    ) {
        // The main executor makes the callback methods run on the UI thread.
        executor = ContextCompat.getMainExecutor(context)
        // A negative button text is required whenever device credentials are not among the allowed
        // authenticators, as here with BIOMETRIC_STRONG alone.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.dialog_back_to_login).toString())
            .setSubtitle(context.getString(R.string.dialog_enter_device_authentication).toString())
            .setNegativeButtonText(context.getString(R.string.btn_cancel).toString())
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            .build()
        // Precondition: context is a FragmentActivity and callback is not null.
        biometricPrompt = BiometricPrompt(
            context as FragmentActivity, executor, callback!!
        )
        biometricPrompt!!.authenticate(promptInfo)
    }
}
