/*
 * Turns a ButtonBean's button id into a navigation action for five button groups: member menu,
 * portal, portal third-party, login third-party and login accessory buttons. Each static method
 * switches on getButton_id(). A known id opens an ARouter route read from a string resource, calls
 * a helper's page opener, or runs a caller-supplied ButtonAction. Any other id opens an
 * interceptor activity carrying is_intercept, a per-method route code and the original id. Nothing
 * is stored between calls.
 */
package member.button;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.RegularReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.StringIds;

import config.AppConfigManager;
import app.ui.util.TaskListener;

public abstract class MemberButtonDispatcher extends BaseButtonIdManager {
    /**
     * Ids 1 to 24 each map to one fixed action, and the web-view and browser ids go to inherited
     * openers, which are the only users of taskListener here. Duplicate case labels do not
     * compile, so those two base constants differ from 1 to 24.
     */
    public static void dispatchButton(Context context,  ButtonBean buttonBean, TaskListener taskListener) {
        switch (buttonBean.getButton_id()) {
            case 1:
                // The no-argument navigation leaves the starting context to ARouter; cases 7, 8,
                // 10, 11, 14 and 18 pass the caller's context instead.
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_1)).navigation();
                break;
            case 2:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 3:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_3)).navigation();
                break;
            case 4:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_4)).navigation();
                break;
            case 5:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_5)).navigation();
                break;
            case 6:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case 7:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_7)).navigation(context);
                break;
            case 8:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_8)).navigation(context);
                break;
            case 9:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case 10:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_10)).navigation(context);
                break;
            case 11:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_11)).navigation(context);
                break;
            case 12:
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case 13:
                MemberReflectHelper.getInstance().showMemberCard(context);
                break;
            case 14:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_14)).navigation(context);
                break;
            case 15:
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 16:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 17:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 18:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_18)).navigation(context);
                break;
            case 19:
                RegularReflectHelper.getInstance().openOrderHistoryPage(context);
                break;
            case 20:
                SubscriptionReflectHelper.getInstance().openSubscriptionMyOrderHistoryPage(context);
                break;
            case 21:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_21)).navigation();
                break;
            case 22:
                ARouter.getInstance().build(context.getString(StringIds.route_member_button_22)).navigation();
                break;
            case 23:
                // Id 23 hands its route string to LoginChecker instead of navigating to it
                // directly.
                LoginChecker.loginCheck(context, context.getString(StringIds.route_member_button_23));
                break;
            case 24:
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case BUTTON_ID_WEB_VIEW:
                openWebView(context, buttonBean, taskListener);
                break;
            case BUTTON_ID_BROWSER:
                openBrowser(context, buttonBean, taskListener);
                break;
            default:
                // Any id without a case goes to the member interceptor activity with route code 4;
                // for example, id 99 opens it with is_intercept true and
                // member_interceptor_main_button_id 99.
                ARouter.getInstance().build(context.getString(StringIds.member_route_interceptor_activity)).withBoolean("is_intercept", true).withInt("intercept_route_code", 4)
                        .withInt("member_interceptor_main_button_id", buttonBean.getButton_id()).navigation();
                break;
        }
    }

    /**
     * 由呼叫端實作的按鈕動作
     */
    public interface ButtonAction {
        void run();
    }

    /**
     * Portal buttons: 1 opens the login page, 2 the register web view and 3 runs the caller's
     * action, unlike dispatchLoginButton, where 1 opens the register web view.
     */
    public static void dispatchPortalButton(Context context, ButtonBean buttonBean, ButtonAction buttonAction) {
        switch (buttonBean.getButton_id()) {
            case 2:
                ARouter.getInstance().build(context.getString(StringIds.route_member_webview_register_activity)).navigation();
                break;
            case 1:
                ARouter.getInstance().build(context.getString(StringIds.route_login_page)).navigation();
                break;
            case 3:
                // With a null action, id 3 does nothing and does not fall back to the interceptor.
                if (buttonAction != null) {
                    buttonAction.run();
                }
                break;
            default:
                // Unknown portal ids use the shared route interceptor, not the member one used by
                // dispatchButton, with route code 5 and member_portal_button_id.
                ARouter.getInstance().build(context.getString(StringIds.route_route_interceptor_activity)).withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 5)
                        .withInt("member_portal_button_id", buttonBean.getButton_id()).navigation();
                break;
        }
    }

    // PortalMain 登入時攔截處理的 ButtonId
    public static void dispatchPortalThirdParty(Context context, ButtonBean buttonBean, ButtonAction buttonAction) {
        // Only id 1 runs the caller's action, and a null action makes it a no-op; every other id
        // goes to the interceptor with route code 11 under member_portal_third_party_button_id.
        switch (buttonBean.getButton_id()) {
            case 1:
                if (buttonAction != null) {
                    buttonAction.run();
                }
                break;
            default:
                ARouter.getInstance().build(context.getString(StringIds.route_route_interceptor_activity)).withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 11)
                        .withInt("member_portal_third_party_button_id", buttonBean.getButton_id()).navigation();
                break;
        }
    }
    // PortalLogin 登入時攔截處理的 ButtonId
    public static void dispatchLoginThirdParty(Context context, ButtonBean buttonBean, ButtonAction buttonAction){
        // Same shape as dispatchPortalThirdParty, but id 2 runs the action and the fallback uses
        // route code 13 with member_login_third_party_button_id.
        switch (buttonBean.getButton_id()) {
            case 2:
                if (buttonAction != null) {
                    buttonAction.run();
                }
                break;
            default:
                ARouter.getInstance().build(context.getString(StringIds.route_route_interceptor_activity)).withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 13)
                        .withInt("member_login_third_party_button_id", buttonBean.getButton_id()).navigation();
                break;
        }
    }
    // PortalLogin 點擊按鈕處理的 ButtonId
    public static void dispatchLoginButton(Context context, ButtonBean buttonBean){
        // Login accessory buttons: 1 opens the register web view, 2 opens a forgot-password screen
        // chosen by app config, and any other id goes to the interceptor with route code 12.
        switch (buttonBean.getButton_id()) {
            case 1:
                //註冊
                ARouter.getInstance().build(context.getString(StringIds.route_member_webview_register_activity)).navigation();
                break;
            case 2:
                // The string switch needs a non-null style: "sms" opens the
                // simple_forget_password_otp route, "sq" the member forget-password activity, and
                // any other value opens nothing.
                String memberForgetPasswordStyle = AppConfigManager.getInstance().getAppConfig().getMemberForgetPasswordStyle();
                switch (memberForgetPasswordStyle) {
                    case "sms":
                        ARouter.getInstance().build(context.getString(StringIds.route_simple_forget_password_otp_activity)).navigation();
                        break;
                    case "sq":
                        ARouter.getInstance().build(context.getString(StringIds.member_route_forget_password_activity)).navigation();
                        break;
                }
                break;
            default:
                ARouter.getInstance().build(context.getString(StringIds.route_route_interceptor_activity)).withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 12)
                        .withInt("member_login_accessory_button_id", buttonBean.getButton_id()).navigation();
                break;
        }
    }
}
