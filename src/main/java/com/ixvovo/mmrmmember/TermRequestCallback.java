/*
 * Handles the read-terms reply for MemberLoginActivity: a success stores the first "register" term
 * as already read, and a failure is ignored. Each completion fires a login-success event, removes
 * its key from the activity's pendingRequests and asks the activity whether login can finish.
 */
package com.ixvovo.mmrmmember;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

class TermRequestCallback implements RequestCallback {

    final MemberLoginActivity activity;

    TermRequestCallback(MemberLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleTermResponse((MyReadTermResponse) response);
    }

    @Override
    public void onRequestFailure(boolean dataIsNull, String resultCode, String errorDesc) {
        //  Nothing.
    }

    @Override
    public void onRequestDone(String key) {
        MemberModuleEventHelper.getInstance().memberLoginSuccess();

        // The entry added by requestTerms is cleared only if key equals this class's name; any
        // other key leaves it pending.
        activity.pendingRequests.remove(key);
        activity.checkLoginComplete();
    }

    public void handleTermResponse(MyReadTermResponse response) {
        // When several register terms are returned, only the first is saved; when there are none,
        // nothing is stored.
        ListStream.of(response.getData())
                .filter(bean -> isRegisterTerm(bean))
                .findFirst()
                .ifPresent(bean -> saveTerm(bean));
    }

    private void saveTerm(TermInformationBean bean) {
        MemberHelper.setMemberAlreadyReadTerm(activity.mContext, bean.getTerms());
    }

    private static boolean isRegisterTerm(TermInformationBean bean) {
        return TextUtils.equals("register", bean.getType());
    }

}
