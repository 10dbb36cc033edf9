/*
 * Forwards a button-dispatch action from the member portal to the activity's Facebook login start.
 */
package com.ixvovo.mmrmmember;

import member.button.MemberButtonDispatcher;

class LoginRetryListener implements MemberButtonDispatcher.ButtonAction {
    final MemberPortalActivity activity;

    LoginRetryListener(MemberPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startFacebookLogin();
    }
}
