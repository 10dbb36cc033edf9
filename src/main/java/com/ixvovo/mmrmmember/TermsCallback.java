/*
 * Handles the register-terms request for BaseRegisterActivity. On success it stores the first term
 * information of type "register" into the activity. On failure it shows the error and sets the
 * activity's error status. When the request ends it removes the api name from the activity's
 * pending requests and lets finishIfIdle move the flow on.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.ApiCallback;

class TermsCallback implements ApiCallback {
    final BaseRegisterActivity activity;

    TermsCallback(BaseRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * TextUtils.equals gives false for a null type, so such entries are skipped.
     */
    private static boolean isRegisterTerm(TermInformationBean it) {
        return TextUtils.equals("register", it.getType());
    }

    private void storeTerm(TermInformationBean it) {
        activity.termInformation = it;
    }

    @Override
    public void onRequestDone(String apiName) {
        // The api name is removed as the pending key.
        activity.pendingRequests.remove(apiName);
        activity.finishIfIdle();
    }

    @Override
    public void onRequestFailure(boolean showGlobalErrorMessage, String errorCode, String globalErrorMessage) {
        Utility.showRequestFailureDialog(activity.mContext, showGlobalErrorMessage, globalErrorMessage);
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object responseData) {
        onTermsLoaded((BriefTermResponse) responseData);
    }

    /**
     * If no entry has the "register" type, termInformation keeps its previous value.
     */
    public void onTermsLoaded(BriefTermResponse it) {
        ListStream.of(it.getData())
                .filter(TermsCallback::isRegisterTerm)
                .findFirst()
                .ifPresent(this::storeTerm);
    }
}
