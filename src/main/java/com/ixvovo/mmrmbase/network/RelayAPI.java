/*
 * Builds Retrofit-backed relay calls with the app's reflect class name, context and debug flag,
 * and runs their Observables through one shared pipeline. toSubscribe makes the request on the io
 * scheduler, checks the response code in map, and delivers the result to the ApiSubscriber on the
 * main thread. Token codes call forceLogout and end the stream with IgnoreException. Any other
 * code except C01 ends the stream with an ApiException that carries the code and the message.
 */
package com.ixvovo.mmrmbase.network;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;
import com.ixvovo.mmrmnetwork.network.BaseMMRMRetrofitBuilder;
import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

public abstract class RelayAPI extends BaseMMRMRetrofitBuilder {
    @NonNull
    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringIds.network_reflect_class_name);
    }

    @Nullable
    @Override
    protected Context getBaseContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected boolean getBaseDebug() {
        return BuildConfigManager.isDebug();
    }

    protected <T> void toSubscribe(@NonNull Observable<? extends BaseRelayResponse> observable, @NonNull ApiSubscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                // Token errors force a logout; any code other than C01 becomes an ApiException.
                .map(response -> {
                    @NonNull String rc = response.getRc();
                    // In debug builds the message joins rm and rmDetail with a newline, for
                    // example "Invalid input\nfield x missing". Release builds show only rm.
                    @NonNull String message = BuildConfigManager.isDebug() ?
                            String.format("%s\n%s", response.getRm(), response.getRmDetail()) :
                            response.getRm();
                    // A switch on a String compares with equals, and a null rc would throw
                    // NullPointerException here, which the stream would deliver as an error.
                    switch (rc) {
                        case "TOKEN_IS_EXPIRED":
                        case "TOKEN_IS_NOT_EXIST":
                            forceLogout(message);
                            // Throwing ends the stream after the logout dialog has been scheduled,
                            // so the subscriber receives no response.
                            throw new IgnoreException();
                        case "C01":
                            return response;
                        default:
                            throw new ApiException(rc, message);
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This is called from inside map on an io thread, so the logout runs there and runOnUiThread
     * moves only the dialog to the main thread. The dialog's button routes to the logout redirect
     * path and clears the activities above it.
     */
    protected void forceLogout(@Nullable final String message) {
        Activity activity = BaseMyApplication.getLastActivity();
        MemberHelper.logout(activity);
        activity.runOnUiThread(() -> Utility.showCommonDialog(activity, message,
                view -> ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringIds.logout_redirect_path)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(activity))
        );
    }
}
