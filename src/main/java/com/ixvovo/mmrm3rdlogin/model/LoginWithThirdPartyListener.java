package com.ixvovo.mmrm3rdlogin.model;

/**
 * Callbacks of a ThirdPartyLogin login: onStart before the request, then onSuccess with the member
 * access token or onFailure, then onFinish.
 */
public interface LoginWithThirdPartyListener {
    void onStart();

    void onSuccess(String memberAccessToken);

    void onFailure(boolean isShowErrorMessage, String errorCode, String errorMessage);

    void onFinish();
}
