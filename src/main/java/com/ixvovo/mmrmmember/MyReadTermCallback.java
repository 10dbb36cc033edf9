/*
 * Handles the terms request that follows a successful login verification. It stores the terms of
 * the first item whose type is register as already read, and stores nothing when no item matches.
 * When the request is done, it fires the member login-success event and releases its entry in the
 * activity's pending list so navigation can proceed.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

class MyReadTermCallback implements RequestCallback {

    final LoginVerifyActivity activity;

    MyReadTermCallback(LoginVerifyActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRequestSuccess(Object response) {
        onTermsLoaded((MyReadTermResponse) response);
    }

    /**
     * Only the first register item is used; any later duplicates are ignored.
     */
    public void onTermsLoaded(MyReadTermResponse response) {
        ListStream.of(response.getData())
                .filter(MyReadTermCallback::isRegisterTerm)
                .findFirst()
                .ifPresent(this::saveTerms);
    }

    private static boolean isRegisterTerm(TermInformationBean term) {
        // TextUtils.equals returns false for a null type, so such items are skipped without an
        // exception.
        return TextUtils.equals("register", term.getType());
    }

    private void saveTerms(TermInformationBean registerTerm) {
        MemberHelper.setMemberAlreadyReadTerm(activity.mContext, registerTerm.getTerms());
    }

    @Override
    public void onRequestDone(String activityName) {
        // The event is fired before the pending check, so it runs whenever the terms request
        // finishes, whether or not navigation follows.
        MemberModuleEventHelper.getInstance()
                .memberLoginSuccess();
        activity.pendingRequests.remove(activityName);
        activity.navigateAfterLogin();
    }

    @Override
    public void onRequestFailure(boolean disconnect, String activityName, String rm) {
    }
}
