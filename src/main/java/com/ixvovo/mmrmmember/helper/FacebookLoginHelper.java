/*
 * Runs a Facebook SDK login and reports either the resulting access token string or a failure to a
 * FacebookLoginHelperListener. The constructor creates a CallbackManager and registers a
 * LoginManager callback with it, and login starts a read-permission login from the stored
 * activity. The host activity must pass its onActivityResult calls to this helper so the
 * CallbackManager can dispatch the outcome. A cancelled login calls neither listener method.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLoginHelper {

    /**
     * Defaults to public_profile only; setPermissions replaces the whole collection and must be
     * called before login to take effect.
     */
    private Collection<String> mPermissions = Arrays.asList("public_profile");
    private CallbackManager mCallbackManager;
    private Activity mActivity;

    public interface FacebookLoginHelperListener {
        void onSuccess(String accessToken);
        void onFailure();
    }

    public FacebookLoginHelper(Activity activity, FacebookLoginHelperListener listener) {
        this.mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // A null listener is allowed, and results are then dropped.
                if (listener != null)
                    listener.onSuccess(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                if (listener != null)
                    listener.onFailure();
            }
        });
    }

    public FacebookLoginHelper setPermissions(Collection<String> permissions) {
        this.mPermissions = permissions;
        return this;
    }

    public FacebookLoginHelper login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);
        return this;
    }

    public void revokePermissions() {
        if (AccessToken.getCurrentAccessToken() == null)
            return;

        // Sends an asynchronous Graph API DELETE to /{user-id}/permissions for the current token's
        // user and ignores the response; without a current token it does nothing.
        new GraphRequest(AccessToken.getCurrentAccessToken(), String.format("/%s/permissions", AccessToken.getCurrentAccessToken().getUserId()),
                        null, HttpMethod.DELETE, response -> {
            // no needs to do anything
        }).executeAsync();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires a logged-in session, since it reads the token from the current access token
     * directly.
     */
    public static String getCurrentToken() {
        return AccessToken.getCurrentAccessToken().getToken();
    }
}
