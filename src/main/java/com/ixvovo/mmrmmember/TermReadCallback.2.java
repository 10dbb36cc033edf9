package com.ixvovo.mmrmmember;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

/**
 * Handles the read-terms result for RegisterVerifyActivity and clears its pending-request key.
 */
class TermReadCallback implements RequestCallback {

    final RegisterVerifyActivity activity;

    TermReadCallback(RegisterVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object result) {
        onTermsResponse((MyReadTermResponse) result);
    }

    @Override
    public void onRequestFailure(boolean disPlayMessage, String message, String originResponse) {
    }

    @Override
    public void onRequestDone(String className) {
        // Posted whether the terms request succeeded or failed.
        MemberModuleEventHelper.getInstance().memberLoginSuccess();
        activity.mWaitRequestList.remove(className);
        activity.onAllRequestsDone();
    }

    /**
     * Only the first term of type "register" is saved. If there is none, nothing is stored.
     */
    public void onTermsResponse(MyReadTermResponse response){
        ListStream.of(response.getData())
                .filter(TermReadCallback::isRegisterTerm)
                .findFirst()
                .ifPresent(this::saveTermRead);
    }

    private static boolean isRegisterTerm(TermInformationBean termInformationBean){
        return TextUtils.equals("register", termInformationBean.getType());
    }

    private void saveTermRead(TermInformationBean termInformationBean){
        MemberHelper.setMemberAlreadyReadTerm(activity.mContext,
                termInformationBean.getTerms());
    }
}
