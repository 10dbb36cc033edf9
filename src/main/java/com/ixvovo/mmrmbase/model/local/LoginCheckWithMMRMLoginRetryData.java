package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;

/**
 * A login check a view model asks its screen to run through LoginChecker.loginCheckWithThirdPartyCheck.
 */
public class LoginCheckWithMMRMLoginRetryData {

    private LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener;
    /**
     * True, as in LoginChecker's two-argument loginCheckWithThirdPartyCheck, so a failed
     * third-party login shows its failure dialog.
     */
    private boolean showFailureMessage = true;

    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener loginRetryListener) {
        this.loginRetryListener = loginRetryListener;
    }

    public LoginCheckerReflectHelper.MMRMLoginRetryListener getLoginRetryListener() {
        return loginRetryListener;
    }

    public boolean isShowFailureMessage() {
        return showFailureMessage;
    }
}
