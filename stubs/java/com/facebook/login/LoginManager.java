// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (SDK not served): no real
// sign-in; every login answers success for one account, the user id in -Dfacebook.account
// (default 100000000000001), with a token made here as "USERID.NONCE" (the backend stand-in reads
// the account from it).
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs the account in: makes it the current token and reports onSuccess to the registered callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String userId = System.getProperty("facebook.account", "100000000000001");
        AccessToken token = new AccessToken(userId + "." + UUID.randomUUID(), userId);
        AccessToken.setCurrentAccessToken(token);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
