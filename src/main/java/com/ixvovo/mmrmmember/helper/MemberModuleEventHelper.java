package com.ixvovo.mmrmmember.helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

/**
 * Logs the member module's analytics events: login and registration done, member card and
 * member profile opened.
 */
public class MemberModuleEventHelper {
    private static final MemberModuleEventHelper INSTANCE = new MemberModuleEventHelper();

    public static MemberModuleEventHelper getInstance() {
        return INSTANCE;
    }

    private void logEvent(String name) {
        logEvent(name, new Bundle());
    }

    private void logEvent(String name, Bundle params) {
        FirebaseAnalytics.getInstance(BaseMyApplication.getContext()).logEvent(name, params);
    }

    public void memberLoginSuccess() {
        logEvent("member_login_success");
    }

    public void memberRegisterSuccess() {
        logEvent(FirebaseAnalytics.Event.SIGN_UP);
    }

    public void openMemberCard() {
        logEvent("member_card_open");
    }

    /**
     * The event carries the member number of the profile shown.
     */
    public void openMemberProfile(MemberProfileDataBean profile) {
        Bundle params = new Bundle();
        params.putString("member_no", profile.getMember_no());
        logEvent("member_profile_open", params);
    }
}
