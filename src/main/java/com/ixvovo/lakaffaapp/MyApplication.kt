/*
 * Application subclass that registers extra button ids from ButtonIdInterceptor with the general,
 * drawer, navigation and member-home button registries, and a custom form item id, then starts
 * AppConfigManager when the process is created. The two register methods are overrides, so
 * BaseMyApplication decides when they run. In onCreate the ready listener is attached before
 * initialize is called, and events that the config manager later hands to its callback are passed
 * on to onEventReceived with their context and bundle.
 */
package com.ixvovo.lakaffaapp

import config.AppConfigManager
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import buttonid.ButtonIdManager
import com.ixvovo.lakaffaapp.helper.CustomFormItemIdHandler
import com.ixvovo.lakaffaapp.interceptor.ButtonIdInterceptor
import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.helper.FormItemIdHandler
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum
import com.ixvovo.mmrmhome.buttonid.NavigationButtonIdEnum
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum

class MyApplication: BaseMyApplication() {
    override fun registerCustomButtonId() {
        ButtonIdManager.addCustomButtonId(ButtonIdInterceptor.SETTING_HOME_MEMBER)
        ButtonIdManager.addCustomButtonId(ButtonIdInterceptor.SETTING_HOME_PASSWORD)
        ButtonIdManager.addCustomButtonId(ButtonIdInterceptor.SETTING_HOME_WALLET)

        DrawerButtonIdEnum.addCustomButtonId(ButtonIdInterceptor.DRAWER_BUTTON_LIGHT_GENERATION)
        DrawerButtonIdEnum.addCustomButtonId(ButtonIdInterceptor.DRAWER_BUTTON_WALLET)

        NavigationButtonIdEnum.addCustomButtonId(ButtonIdInterceptor.NAVIGATION_BUTTON_WALLET)

        MemberHomeButtonIdEnum.addCustomButtonId(ButtonIdInterceptor.MEMBER_HOME_WALLET)

        // Registers the referral-code item id from CustomFormItemIdHandler (100) with
        // FormItemIdHandler, paired with the value 999.
        FormItemIdHandler.putItemIdHandler(
            CustomFormItemIdHandler.ITEM_ID_REFERRAL_CODE_DECO,
            999
        )
    }

    override fun registerCustomFormItemId() {
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is added before initialize so it is already in place when initialization
        // starts.
        AppConfigManager.getInstance().addOnReadyListener { onReady() }
        AppConfigManager.getInstance().initialize(
            this,
            false,
            "release",
            "3.12.0"
        ) { context, bundle ->
            onEventReceived(
                context,
                bundle
            )
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install belongs in attachBaseContext, which runs before onCreate, so classes in
        // secondary dex files can be loaded by everything started from onCreate.
        MultiDex.install(this)
    }

    private fun onReady() {
    }

    private fun onEventReceived(context: Context, bundle: Bundle) {
    }
}
