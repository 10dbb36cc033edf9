/*
 * Handles the brief term request for the term list screen. On success it picks the first data
 * entry whose type is register and passes that entry's terms to the activity. On failure it shows
 * a failure dialog, and when the request is done it dismisses the progress dialog.
 */
package com.ixvovo.mmrmservice;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

class TermBriefResponseListener implements RequestCallback {
    final ServiceTermListActivity activity;

    TermBriefResponseListener(ServiceTermListActivity activity) {
        this.activity = activity;
    }

    private static boolean isRegisterTerm(TermInformationBean termInformation) {
        // TextUtils.equals returns false when comparing register with null, so an entry with no
        // type never matches.
        return TextUtils.equals("register", termInformation.getType());
    }

    /**
     * If no entry has type register, nothing is shown, and entries after the first match are
     * ignored.
     */
    public void handleBriefTerms(BriefTermResponse response) {
        ListStream.of(response.getData())
                .filter(TermBriefResponseListener::isRegisterTerm)
                .findFirst()
                .ifPresent(this::applyTerms);
    }

    @Override
    public void onRequestFailure(boolean isContinue, String apiCode, String msg) {
        Utility.showRequestFailureDialog(activity.mContext, isContinue, msg);
    }

    @Override
    public void onRequestDone(String apiCode) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onRequestSuccess(Object obj) {
        handleBriefTerms((BriefTermResponse) obj);
    }

    private void applyTerms(TermInformationBean bean) {
        activity.showTerms(bean.getTerms());
    }
}
