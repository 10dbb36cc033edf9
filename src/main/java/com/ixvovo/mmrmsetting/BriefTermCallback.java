/*
 * Handles the server reply to the member-void terms request made by SettingHomeActivity, calling
 * back into that activity for its context, strings and progress dialog. A successful reply is cast
 * to BriefTermResponse and searched for the first term of type member_void. That term is either
 * routed to the term screen or answered with an unavailable-terms dialog. Request completion
 * dismisses the progress dialog that the activity showed before sending, and failures go to the
 * shared request-failure dialog.
 */
package com.ixvovo.mmrmsetting;

import stream.ListStream;

import android.text.TextUtils;

import res.Strings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

import text.SettingTexts;

class BriefTermCallback implements RequestCallback {
    BriefTermCallback(SettingHomeActivity outer) {
        this.outer = outer;
    }

    final SettingHomeActivity outer;

    /**
     * TextUtils.equals tolerates null, so a term with no type simply fails to match instead of
     * throwing.
     */
    private static boolean isMemberVoidTerm(TermInformationBean term) {
        return TextUtils.equals(term.getType(), "member_void");
    }

    private void showTerm(TermInformationBean term) {
        // Only the first nested term is passed on, serialized as JSON under term_term; an empty
        // list gets the same unavailable dialog as a reply with no member_void entry.
        if (!term.getTerms().isEmpty()) {
            ARouter.getInstance()
                .build(this.outer.getString(Strings.route_term))
                .withString("term_term", new Gson().toJson(term.getTerms().get(0)))
                .withInt("term_read_type", 121)
                .navigation();
        } else {
            int messageId = SettingTexts.getInstance().getTermUnavailable().intValue();
            Utility.showCommonDialog(this.outer.mContext, this.outer.getString(messageId), null);
        }
    }

    private void showErrorDialog() {
        int messageId = SettingTexts.getInstance().getTermUnavailable().intValue();
        Utility.showCommonDialog(this.outer.mContext, this.outer.getString(messageId), null);
    }

    public void onTermsLoaded(BriefTermResponse briefTermResponse) {
        ListStream.of(briefTermResponse.getData())
            .filter(term -> isMemberVoidTerm((TermInformationBean) term))
            .findFirst()
            .ifPresentOrElse(
                term -> this.showTerm((TermInformationBean) term),
                () -> this.showErrorDialog());
    }

    @Override
    public void onRequestDone(String tag) {
        this.outer.dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String code, String message) {
        // isApiError and the message are passed on unchanged.
        Utility.showRequestFailureDialog(this.outer.mContext, isApiError, message);
    }

    @Override
    public void onRequestSuccess(Object pResult) {
        this.onTermsLoaded((BriefTermResponse) pResult);
    }
}
