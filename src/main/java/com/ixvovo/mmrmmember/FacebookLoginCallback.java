/*
 * Button action that, when run, starts Facebook login on the MemberLoginActivity it was
 * constructed with.
 */
package com.ixvovo.mmrmmember;

import member.button.MemberButtonDispatcher;

class FacebookLoginCallback implements MemberButtonDispatcher.ButtonAction {

    final MemberLoginActivity activity;

    FacebookLoginCallback(MemberLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startFacebookLogin();
    }

}
