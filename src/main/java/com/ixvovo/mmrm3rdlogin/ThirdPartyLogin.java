/*
 * Sets up and runs member login against a backend using credentials from outside member systems,
 * and keeps the resulting access token. init stores the application context, API URL, reflect
 * class name, special response-code listener and debug flag in static fields, which the getters
 * expose. init must run before any login or token call, because those all pass sApplicationContext
 * on. Each login builds a body from a member type and data map, calls onStart, and sends it
 * through the ThirdPartyLoginAPI singleton. On success the response data is saved as the member
 * access token and handed to onSuccess; isMMRMLogin and logout work on that same saved token.
 */
package com.ixvovo.mmrm3rdlogin;

import com.ixvovo.mmrmbase.helper.MemberHelper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithExternalMemberResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithProviderResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdCRMDataResponse;
import com.ixvovo.mmrm3rdlogin.model.local.ProjectMemberVerifyData;
import com.ixvovo.mmrm3rdlogin.model.local.TCRMVerifyData;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.util.Map;

public class ThirdPartyLogin {

    /**
     * Its value is the same text as its name, so callers can compare error codes with plain string
     * equality.
     */
    public final static String THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST = "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST";
    private static Context sApplicationContext;
    /**
     * Static despite the m prefix; only init sets it, and it is false until then.
     */
    private static boolean mIsDebug;
    /**
     * Null until init or setAPIUrl sets it; setAPIUrl can replace it later without touching any
     * other field.
     */
    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    /**
     * init does not set this field; only setsCurrentMMRMSystemPrefix does.
     */
    private static String sCurrentMMRMSystemPrefix;
    private static SpecialRCListener sSpecialRCListener;

    /**
     * get backend server API url
     *
     * @return url
     */
    public static String getAPIUrl() {
        return sAPIUrl;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static String getMMRMMemberAccessToken() {
        // Reads the token through MemberHelper with the stored application context, so before init
        // the context passed is null.
        return MemberHelper.getMemberAccessToken(sApplicationContext);
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return sSpecialRCListener;
    }

    public static String getsCurrentMMRMSystemPrefix() {
        // A prefix that was never set comes back as "", so callers can append it without a null
        // check.
        return sCurrentMMRMSystemPrefix == null ? "" : sCurrentMMRMSystemPrefix;
    }

    public static void init(Context context, String apiUrl, String networkReflectClassName, boolean isDebug, SpecialRCListener listener) {
        // Keeps the application context rather than the caller's context, so this static field
        // never holds an Activity; a null context throws here.
        sApplicationContext = context.getApplicationContext();
        sAPIUrl = apiUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sSpecialRCListener = listener;
        mIsDebug = isDebug;
    }

    /**
     * Check debug mode
     *
     * @return true(DEBUG) or false(RELEASE)
     */
    public static boolean isDebug() {
        return mIsDebug;
    }

    public static boolean isMMRMLogin() {
        // Only a non-empty token counts as logged in; both null and "" return false.
        return !TextUtils.isEmpty(MemberHelper.getMemberAccessToken(sApplicationContext));
    }

    /**
     * Login with credential data verified by an external member system.
     */
    public static void loginWithExternalMember(String memberType, Map<String, Object> dataMap, final LoginWithThirdPartyListener thirdPartyListener) {
        // memberType picks the verification system; login methods in this class that take typed
        // verify data fix this value themselves.
        LoginWithExternalMemberBody.Params params = new LoginWithExternalMemberBody.Params(memberType, dataMap);
        LoginWithExternalMemberBody body = new LoginWithExternalMemberBody(params);
        // The listener is optional: every callback checks it for null, and onStart fires before
        // the request is sent.
        if (thirdPartyListener != null) thirdPartyListener.onStart();
        // ApiSubscriber delivers the request outcome to this RequestCallback; onRequestSuccess
        // receives an Object and passes it to onLoginResponse.
        ThirdPartyLoginAPI.getInstance().loginWithExternalMember(body, new ApiSubscriber(sApplicationContext, new RequestCallback() {

            // This is a helper, not an override. It saves the token before calling onSuccess, so a
            // listener that checks isMMRMLogin inside onSuccess already sees the member as logged
            // in.
            public void onLoginResponse(LoginWithExternalMemberResponse loginResponse) {
                MemberHelper.setMemberAccessToken(sApplicationContext, loginResponse.getData());
                if (thirdPartyListener != null)
                    thirdPartyListener.onSuccess(loginResponse.getData());
            }

            @Override
            public void onRequestDone(String path) {
                // The request path is ignored; the only effect is onFinish.
                if (thirdPartyListener != null) thirdPartyListener.onFinish();
            }

            @Override
            public void onRequestFailure(boolean isShowErrorMessage, String errorCode, String errorMessage) {
                if (thirdPartyListener != null)
                    thirdPartyListener.onFailure(isShowErrorMessage, errorCode, errorMessage);
            }

            @Override
            public void onRequestSuccess(Object response) {
                // The cast expects the subscriber to deliver this endpoint's response type; any
                // other object throws ClassCastException here.
                onLoginResponse((LoginWithExternalMemberResponse) response);
            }
        }));
    }

    /**
     * Login with project_member verification
     */
    public static void loginWithProjectMemberData(ProjectMemberVerifyData data, final LoginWithThirdPartyListener thirdPartyListener) {
        // Uses loginWithExternalMember with the fixed type "project_member"; data must be
        // non-null, because its map is read here.
        loginWithExternalMember("project_member", data.getVerifyDataMap(), thirdPartyListener);
    }

    /**
     * Login with a provider's verification data
     */
    public static void loginWithProvider(String memberType, Map<String, Object> dataMap, final LoginWithThirdPartyListener thirdPartyListener) {
        // Same flow as loginWithExternalMember, but with its own body class, endpoint and response
        // type.
        LoginWithProviderBody.Params params = new LoginWithProviderBody.Params(memberType, dataMap);
        LoginWithProviderBody body = new LoginWithProviderBody(params);
        if (thirdPartyListener != null) thirdPartyListener.onStart();
        ThirdPartyLoginAPI.getInstance().loginWithProvider(body, new ApiSubscriber(sApplicationContext, new RequestCallback() {

            public void onLoginResponse(LoginWithProviderResponse loginResponse) {
                MemberHelper.setMemberAccessToken(sApplicationContext, loginResponse.getData());
                if (thirdPartyListener != null)
                    thirdPartyListener.onSuccess(loginResponse.getData());
            }

            @Override
            public void onRequestDone(String path) {
                if (thirdPartyListener != null) thirdPartyListener.onFinish();
            }

            @Override
            public void onRequestFailure(boolean isShowErrorMessage, String errorCode, String errorMessage) {
                if (thirdPartyListener != null)
                    thirdPartyListener.onFailure(isShowErrorMessage, errorCode, errorMessage);
            }

            @Override
            public void onRequestSuccess(Object response) {
                onLoginResponse((LoginWithProviderResponse) response);
            }
        }));
    }

    /**
     * Login with TCRM verification
     */
    public static void loginWithTCRMData(TCRMVerifyData data, final LoginWithThirdPartyListener thirdPartyListener) {
        // Differs from loginWithTCRMStableData only in the member type string sent.
        loginWithExternalMember("TCRM", data.getVerifyDataMap(), thirdPartyListener);
    }

    /**
     *  Login with TCRM_Stable verification
     */
    public static void loginWithTCRMStableData(TCRMVerifyData data, final LoginWithThirdPartyListener thirdPartyListener) {
        loginWithExternalMember("TCRM_Stable", data.getVerifyDataMap(), thirdPartyListener);
    }

    /**
     * Login with third-party CRM data
     */
    @Deprecated
    public static void loginWithThirdCRMData(String memberType, Map<String, Object> dataMap, final LoginWithThirdPartyListener thirdPartyListener) {
        // Deprecated path with the same start, token-saving and callback order as the other two
        // logins.
        LoginWithThirdCRMDataBody.Params params = new LoginWithThirdCRMDataBody.Params(memberType, dataMap);
        LoginWithThirdCRMDataBody body = new LoginWithThirdCRMDataBody(params);
        if (thirdPartyListener != null) thirdPartyListener.onStart();
        ThirdPartyLoginAPI.getInstance().loginWithThirdCRMData(body, new ApiSubscriber(sApplicationContext, new RequestCallback() {

            public void onLoginResponse(LoginWithThirdCRMDataResponse loginResponse) {
                MemberHelper.setMemberAccessToken(sApplicationContext, loginResponse.getData());
                if (thirdPartyListener != null)
                    thirdPartyListener.onSuccess(loginResponse.getData());
            }

            @Override
            public void onRequestDone(String path) {
                if (thirdPartyListener != null) thirdPartyListener.onFinish();
            }

            @Override
            public void onRequestFailure(boolean isShowErrorMessage, String errorCode, String errorMessage) {
                if (thirdPartyListener != null)
                    thirdPartyListener.onFailure(isShowErrorMessage, errorCode, errorMessage);
            }

            @Override
            public void onRequestSuccess(Object response) {
                onLoginResponse((LoginWithThirdCRMDataResponse) response);
            }
        }));
    }

    public static void logout() {
        // Uses the stored context, so init must have run first.
        MemberHelper.logout(sApplicationContext);
    }

    public static void setAPIUrl(String apiUrl) {
        sAPIUrl = apiUrl;
    }

    public static void setsCurrentMMRMSystemPrefix(String prefix) {
        // A null prefix is stored as is; the getter turns it into "".
        sCurrentMMRMSystemPrefix = prefix;
    }

}
