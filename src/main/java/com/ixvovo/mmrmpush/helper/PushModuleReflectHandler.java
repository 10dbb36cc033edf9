/*
 * Supplies push operations to the base module: creating notification channels, registering or
 * deregistering the stored token with the backend, and building the intent a notification tap
 * opens. Both public token calls end in the private registerPushToken. That method reads the token
 * from PushTokenHelper and checks login state. It attaches the member access token only for
 * logged-in users before sending through PushAPI.
 */
package com.ixvovo.mmrmpush.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.helper.BasePushModuleReflectHandler;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

import timber.log.Timber;

public class PushModuleReflectHandler extends BasePushModuleReflectHandler {

    @Override
    public void registerChannel(Context activity) {
        PushTokenHelper.setNotificationChannelForAndroid8(activity);
    }

    @Override
    public void registerPushToken(final Context activity) {
        // With no stored token and an initialised Firebase app, the token is fetched
        // asynchronously and saved before registering. Without a Firebase app, the private method
        // returns without a request because the token is still empty. A failed fetch has no
        // listener, so nothing is sent.
        String pushToken = PushTokenHelper.getPushToken(activity);
        // Without a stored token, fetch one from Firebase first
        if (TextUtils.isEmpty(pushToken) && !FirebaseApp.getApps(activity).isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(s -> {
                PushTokenHelper.setPushToken(activity, s);
                registerPushToken(activity, "register");
            });
        } else {
            registerPushToken(activity, "register");
        }
    }

    @Override
    public void deregisterPushToken(Context activity) {
        // Deregistering also needs a stored token; with none, no request is made.
        registerPushToken(activity, "deregister");
    }

    @Override
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage message) {
        Intent intent;
        // If an activity is still tracked, its class is reopened with SINGLE_TOP and CLEAR_TOP, so
        // an existing instance in the task is reused rather than stacked again. Otherwise the app
        // starts from the splash screen.
        if (BaseMyApplication.getLastActivity() != null) {
            intent = new Intent(context, BaseMyApplication.getLastActivity().getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        // The link, provider and env values are copied from the data map as extras; absent keys
        // become null extras.
        Bundle bundle = new Bundle();
        String landingUrl = message.getData().get("link");
        bundle.putString("link", landingUrl);
        bundle.putString("mmrm_provider", message.getData().get("mmrm_provider"));
        bundle.putString("env", message.getData().get("env"));
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public List<BasePushMessageHandler> getPushMessageHandler() {
        return null;
    }

    private void registerPushToken(final Context activity, String type) {
        String pushToken = PushTokenHelper.getPushToken(activity);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }

        final UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType(type);
        params.setPush_token(pushToken);

        // Logged-in users send the token together with their member access token; others send it
        // without one. onStart and onFinish are left empty.
        LoginChecker.loginCheckWithThirdPartyCheck(activity, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                params.setMember_access_token(MemberHelper.getMemberAccessToken(activity));
                performRegisterPushTokenRequest(activity, params);
            }

            @Override
            public void onStateNonLogin() {
                performRegisterPushTokenRequest(activity, params);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        }, false);
    }

    private void performRegisterPushTokenRequest(Context context, UpdatePushToken.Params params) {
        UpdatePushToken updatePushToken = new UpdatePushToken(params);
        PushAPI.getInstance().updatePushToken(updatePushToken, new ApiSubscriber<>(context, new RequestCallback<EmptyResultResponse>() {

            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
            }

            @Override
            public void onRequestDone(String tag) {

            }

            @Override
            public void onRequestFailure(boolean isApiError, String errorCode, String errorMessage) {
                // Failures here are only logged. Unlike the service's upload, the stored token is
                // kept.
                Timber.d("%s#%s", errorCode, errorMessage);
            }
        }));
    }
}
