/*
 * Supplies the Base_API network layer with app-wide settings: the reflected network class name
 * from string resources, the server URL from AppConfigManager, the debug flag and the application
 * context. Response codes go to a public static handler, so code outside this class hierarchy can
 * reuse the same token handling.
 */
package com.ixvovo.mmrmbase.network;

import config.AppConfigManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.network.Base_API;

public abstract class MMRMBase_API extends Base_API {
    @NonNull
    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringIds.network_reflect_class_name);
    }

    @NonNull
    @Override
    protected String getServerUrl() {
        return AppConfigManager.getInstance().getServerUrl();
    }

    @Override
    protected boolean isDebug() {
        return BuildConfigManager.isDebug();
    }

    @Nullable
    @Override
    protected Context getContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected void handleResponseCode(@NonNull String rc, @NonNull String rm) {
        // Every response code is passed to the shared static handler.
        defaultMMRMResponseCodeHandler(rc, rm);
    }

    // An invalid token logs the member out and shows the message before redirecting.
    public static void defaultMMRMResponseCodeHandler(@NonNull String rc, @NonNull String rm) {
        // Only these two codes trigger any action; every other code, success or failure, passes
        // through with no effect here.
        if (TextUtils.equals(rc, "TOKEN_IS_EXPIRED") || TextUtils.equals(rc, "TOKEN_IS_NOT_EXIST")) {
            Activity activity = BaseMyApplication.getLastActivity();
            // The logout runs on the calling thread before the dialog is posted, so the member is
            // already logged out when the message appears.
            MemberHelper.logout(activity);
            // runOnUiThread lets this handler be called from any thread. The dialog's button
            // routes to the logout redirect path with CLEAR_TOP and SINGLE_TOP, which reuses an
            // existing instance of that screen and closes the activities above it.
            activity.runOnUiThread(() -> Utility.showCommonDialog(activity, rm,
                    view -> ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringIds.logout_redirect_path)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity))
            );
        }
    }
}
