/*
 * Turns ARouter navigations whose extras set is_intercept to true into a different action, chosen
 * by a route code and a button id. Navigations with no extras, or without that flag, continue
 * unchanged. For intercepted ones, process matches intercept_route_code with that screen's button
 * id key. It then opens the wallet, light generation, member profile or password route from the
 * last activity, and interrupts the original navigation.
 */
package com.ixvovo.lakaffaapp.interceptor

import config.AppConfigManager
import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.mmrmbase.BaseMyApplication
import com.ixvovo.mmrmbase.LoginChecker
import com.ixvovo.lakaffaapp.view.LightGenerationPortalActivity
import com.ixvovo.lakaffaapp.helper.WalletBundleKey

@Interceptor(name = "/app/HomeButtonInterceptor", priority = 101)
class ButtonIdInterceptor : IInterceptor {

    /**
     * Button ids are unique only within one route code: 100 is wallet for drawer, navigation and
     * member but member profile for setting home, and 101 is light generation in the drawer but
     * password in setting home.
     */
    companion object {
        const val DRAWER_BUTTON_WALLET = 100
        const val NAVIGATION_BUTTON_WALLET = 100
        const val MEMBER_HOME_WALLET = 100
        const val SETTING_HOME_MEMBER = 100
        const val SETTING_HOME_PASSWORD = 101
        const val SETTING_HOME_WALLET = 102
        const val DRAWER_BUTTON_LIGHT_GENERATION = 101
    }

    private var mContext: Context? = null

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.extras == null || !postcard.extras.getBoolean("is_intercept")) {
            callback.onContinue(postcard)
        } else {
            postcard.extras.run {
                val interceptRouteCode = this.getInt("intercept_route_code")
                var activity = BaseMyApplication.getLastActivity()
                // Route codes: 2 = drawer, 3 = navigation, 4 = member, 10 = setting home
                if(interceptRouteCode == 2 &&
                    this.getInt("home_interceptor_main_drawer_button_id") == DRAWER_BUTTON_WALLET){
                    onClickOpenWallet(activity, false)
                }
                // A drawer id of 100 opens the wallet and 101 opens light generation; any other
                // drawer id launches nothing.
                if(interceptRouteCode == 2 &&
                    this.getInt("home_interceptor_main_drawer_button_id") == DRAWER_BUTTON_LIGHT_GENERATION){
                    LightGenerationPortalActivity.launch(activity)
                }
                if(interceptRouteCode == 3 &&
                    this.getInt("home_interceptor_main_navigation_button_id") == NAVIGATION_BUTTON_WALLET){
                    onClickOpenWallet(activity, false)
                }
                if(interceptRouteCode == 4 &&
                    this.getInt("member_interceptor_main_button_id") == MEMBER_HOME_WALLET){
                    onClickOpenWallet(activity, false)
                }
                if(interceptRouteCode == 10){
                    when(this.getInt("setting_home_main_button_id")){
                        SETTING_HOME_MEMBER ->{
                            // The config value is passed through getString on the last activity to
                            // produce the route path.
                            ARouter.getInstance().build(activity.getString(AppConfigManager.getInstance().getConfigValue("router_member_profile"))).navigation()
                        }
                        SETTING_HOME_PASSWORD -> {
                            ARouter.getInstance().build(activity.getString(AppConfigManager.getInstance().getConfigValue("member_router_member_updating_password"))).navigation()
                        }
                        SETTING_HOME_WALLET -> {
                            onClickOpenWallet(activity, true)
                        }
                    }
                }
                // Runs for every intercepted route, even when no code or id matched, so the
                // original target is not opened.
                callback.onInterrupt(null)
            }
        }
    }


    override fun init(context: Context) {
        mContext = context
    }

    /**
     * isBack is true only from setting home and reaches the wallet route under
     * WalletBundleKey.SETTING_HOME.
     */
    private fun onClickOpenWallet(activity: Activity,isBack:Boolean){
        // The wallet route is built only when loginCheck returns true.
        if(LoginChecker.loginCheck(activity, "")) {
                ARouter.getInstance().build(activity.getString(AppConfigManager.getInstance().getConfigValue("router_wallet_init"))).withBoolean(WalletBundleKey.SETTING_HOME, isBack).navigation()
        }
    }

}
