/*
 * Gates navigation on the member's login state. Every loginCheck overload packs its arguments into
 * a LoginCheckData and funnels into the LoginCheckData variant. That variant runs the deferred
 * navigation at once when MemberHelper reports a login, and otherwise hands the data to the
 * LoginCheckerReflectHelper singleton for the third-party path. The listener-based variant makes
 * the same split but reports through callbacks instead of a return value, and logout clears state
 * in both MemberHelper and MemberReflectHelper.
 */
package com.ixvovo.mmrmbase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmnetwork.model.LinkBean;

public class LoginChecker {

    public static boolean loginCheck(Context context, String launchFragment) {
        return loginCheck(context, new LoginCheckData(launchFragment, null, null));
    }

    public static void loginCheckWithThirdPartyCheck(Context context, LoginCheckerReflectHelper.MMRMLoginRetryListener listener) {
        // Defaults needLoginCheckRecord to true.
        loginCheckWithThirdPartyCheck(context, listener, true);
    }

    public static void loginCheckWithThirdPartyCheck(Context context, LoginCheckerReflectHelper.MMRMLoginRetryListener listener, boolean needLoginCheckRecord) {
        // A logged-in member short-circuits to onStateLogin; a null listener is allowed, and then
        // nothing is reported.
        if (MemberHelper.isLogin(context)) {
            if (listener != null) {
                listener.onStateLogin();
            }
        } else {
            LoginCheckerReflectHelper.getInstance().loginCheckWithThirdPartyCheck(context, listener, needLoginCheckRecord);
        }
    }

    public static boolean loginCheck(Context context, String launchFragment, Bundle launchBundle) {
        return loginCheck(context, new LoginCheckData(launchFragment, launchBundle, null));
    }

    public static boolean loginCheck(Context context, String launchFragment, Bundle launchBundle, int flags) {
        // The only overload that supplies flags; the others pass null in that position of
        // LoginCheckData.
        return loginCheck(context, new LoginCheckData(launchFragment, launchBundle, flags));
    }

    public static boolean loginCheck(Context context, LinkBean linkBean) {
        return loginCheck(context, new LoginCheckData(linkBean));
    }

    public static boolean loginCheck(Context context, Uri uri, SchemeHelper.SchemeLoadListener listener) {
        return loginCheck(context, new LoginCheckData(uri, listener));
    }

    /**
     * 檢查登入狀態
     *
     * @param context Context
     * @param data    登入後之快速跳轉資訊
     * @return 是否處於已登入狀態
     */
    public static boolean loginCheck(Context context, LoginCheckData data) {
        // On a local login the pending navigation runs before true is returned; otherwise the
        // boolean comes from the reflect helper's third-party check, not from MemberHelper.
        if (MemberHelper.isLogin(context)) {
            data.navigationLogin(context);
            return true;
        } else {
            return LoginCheckerReflectHelper.getInstance().thirdPartyLoginCheck(context, data);
        }
    }

    public static boolean isLogin(Context context) {
        // Answers through the reflect helper's loginCheck rather than the MemberHelper.isLogin
        // used by the other methods.
        return LoginCheckerReflectHelper.getInstance().loginCheck(context);
    }

    public static void logout(Context context) {
        // Both helpers are cleared, MemberHelper first.
        MemberHelper.logout(context);
        MemberReflectHelper.getInstance().logout(context);
    }
}
