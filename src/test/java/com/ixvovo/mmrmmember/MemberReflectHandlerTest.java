/*
 * Calls the member handler's login and registration check directly, without any screen, and
 * records each listener callback as a string in the order it arrives. A single list comparison
 * then checks which callbacks ran, what they carried and their sequence. Each test first waits for
 * the "done" event, because the callbacks arrive asynchronously.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberReflectHandlerTest extends ModuleTestSupport {
    /** A rejected login reaches the listener as a failure with the server's code and message. */
    @Test
    public void rejectedLoginReportsTheServerError() throws Exception {
        // The failure entry holds isServerMessage, the return code and the message, so the whole
        // failure path is compared in one assert.
        List<String> events = new ArrayList<>();
        MemberReflectHelper.getInstance().login(app, "0912345678", "wrong-password", new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempToken) {
                events.add("success " + token);
            }

            @Override
            public void onFailure(boolean isServerMessage, String rc, String rm) {
                events.add("failure " + isServerMessage + " " + rc + " " + rm);
            }

            @Override
            public void onRequestDone() {
                events.add("done");
            }
        });

        // Asserting before "done" is recorded could compare a list that holds only some of the
        // events.
        assertTrue(idleUntil(() -> events.contains("done")));
        // The expected list fixes the order start, failure, done, and shows that onLoginSuccess is
        // not called for a wrong password.
        assertEquals(List.of("start", "failure true MEMBER_ACCOUNT_OR_PASSWORD_ERROR 帳號或密碼錯誤", "done"), events);
    }

    /** The registration check refuses a mobile that already belongs to a member. */
    @Test
    public void registerCheckRefusesAnExistingMobile() throws Exception {
        MemberProfileDataBean profile = new MemberProfileDataBean();
        // The mobile is the same one the other member tests log in with, so the server already
        // holds it and the check fails with MEMBER_MOBILE_IS_EXIST.
        profile.setCustomKeyParameter("mobile", "0912345678");
        profile.setCustomKeyParameter("password", "Abc12345");
        List<String> events = new ArrayList<>();
        MemberReflectHelper.getInstance().registerCheck(app, profile, new BaseMemberReflectHelper.MemberRegisterCheckListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailure(boolean isServerMessage, String rc, String rm) {
                events.add("failure " + rc);
            }

            @Override
            public void onRequestDone() {
                events.add("done");
            }
        });

        assertTrue(idleUntil(() -> events.contains("done")));
        // Unlike the login list, this one has no "start": the test requires that the registration
        // check does not call onStart, and it records only the return code of the failure.
        assertEquals(List.of("failure MEMBER_MOBILE_IS_EXIST", "done"), events);
    }
}
