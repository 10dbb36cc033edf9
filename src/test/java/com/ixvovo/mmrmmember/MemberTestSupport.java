package com.ixvovo.mmrmmember;

import static com.ixvovo.mmrmreward.ModuleTestSupport.all;
import static com.ixvovo.mmrmreward.ModuleTestSupport.follow;
import static com.ixvovo.mmrmreward.ModuleTestSupport.idleUntil;
import static com.ixvovo.mmrmreward.ModuleTestSupport.open;
import static com.ixvovo.mmrmreward.ModuleTestSupport.tap;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import member.button.MemberButtonDispatcher;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.List;

/** Test support of the member tests: the member page's buttons, logging in (on the login screen or through the member handler), the profile. */
final class MemberTestSupport {
    private MemberTestSupport() {
    }

    /** Taps the member page's button of the id, as the member page does; returns the screen it opens, of the given type. */
    static <T extends Activity> T openMemberButton(Application app, int buttonId, Class<T> type) {
        ButtonBean button = new ButtonBean();
        button.setButton_id(buttonId);
        MemberButtonDispatcher.dispatchButton(app, button, null);
        return follow(app, type);
    }

    /** Opens the login screen by its route and logs in there with the account and password; returns the screen. */
    static MemberLoginActivity loginOnScreen(Application app, String account, String password) {
        MemberLoginActivity activity = open(app, "/member/MemberLoginActivity", MemberLoginActivity.class);
        View form = activity.findViewById(R.id.formView);
        List<EditText> fields = all(form, EditText.class);
        fields.get(0).setText(account);
        fields.get(1).setText(password);
        tap(form, activity.getString(R.string.memberlogin_b_login));
        return activity;
    }

    /**
     * Logs the member in through the app's member handler and stores the token, as the login screen
     * does; fails unless the login gives a new token.
     */
    static void login(Application app, String account, String password) {
        MemberHelper.clearMemberAccessToken(app);
        MemberReflectHelper.getInstance().login(app, account, password, new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempToken) {
                MemberHelper.setMemberAccessToken(app, token);
            }

            @Override
            public void onFailure(boolean isServerMessage, String rc, String rm) {
            }

            @Override
            public void onRequestDone() {
            }
        });
        if (!idleUntil(() -> MemberHelper.isLogin(app))) {
            throw new AssertionError("login failed");
        }
    }

    /** The member's profile as the server now has it, through the app's member handler. */
    static MemberProfileDataBean profile(Application app) {
        MemberProfileDataBean[] out = new MemberProfileDataBean[1];
        MemberReflectHelper.getInstance().getMemberProfile(app, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(MemberProfileDataBean profile) {
                out[0] = profile;
            }

            @Override
            public void onFailure(boolean isRepeat, String returnCode, String returnMsg) {
            }

            @Override
            public void onRequestDone() {
            }
        });
        idleUntil(() -> out[0] != null);
        return out[0];
    }
}
