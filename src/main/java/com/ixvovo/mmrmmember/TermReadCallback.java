/*
 * Receives the read-terms response for either a MemberPortalActivity or a RegisterVerifyActivity,
 * chosen by the constructor used. On success it stores the terms of the first register-type entry
 * as already read. On completion it raises the member login event, removes the request key from
 * the owner's pending list and tells the owner to continue.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

/**
 * Handles the read-terms request made after a third-party login and then lets the activity finish
 * the login flow. For RegisterVerifyActivity it handles the read-terms result and clears that
 * activity's pending-request key.
 */
class TermReadCallback implements RequestCallback {
    /**
     * Exactly one of these is non-null, and each method picks its branch by testing activity.
     */
    final MemberPortalActivity activity;
    final RegisterVerifyActivity registerVerifyActivity;

    TermReadCallback(MemberPortalActivity activity) {
        this.activity = activity;
        this.registerVerifyActivity = null;
    }

    TermReadCallback(RegisterVerifyActivity activity) {
        this.activity = null;
        this.registerVerifyActivity = activity;
    }

    private static boolean isRegisterTerm(TermInformationBean termInformationBean) {
        return TextUtils.equals("register", termInformationBean.getType());
    }

    private void saveTerms(TermInformationBean terms) {
        MemberHelper.setMemberAlreadyReadTerm(activity != null ? activity.mContext : registerVerifyActivity.mContext, terms.getTerms());
    }

    public void onTermsLoaded(MyReadTermResponse response) {
        // Only the first register-type entry is saved; if the response has none, nothing is
        // stored.
        ListStream.of(response.getData()).filter(TermReadCallback::isRegisterTerm).findFirst().ifPresent((t) -> {
            saveTerms(t);
        });
    }

    @Override
    public void onRequestDone(String requestId) {
        // The login-success event fires on every completion, before the owner's pending list is
        // updated.
        MemberModuleEventHelper.getInstance().memberLoginSuccess();
        if (activity != null) {
            activity.pendingRequests.remove(requestId);
            activity.finishLoginFlow();
        } else {
            registerVerifyActivity.mWaitRequestList.remove(requestId);
            registerVerifyActivity.onAllRequestsDone();
        }
    }

    @Override
    public void onRequestFailure(boolean isAPIError, String requestId, String msg) {
    }

    @Override
    public void onRequestSuccess(Object ret) {
        onTermsLoaded((MyReadTermResponse) ret);
    }
}
