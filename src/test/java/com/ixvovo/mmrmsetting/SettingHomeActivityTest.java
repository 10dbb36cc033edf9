package com.ixvovo.mmrmsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvovo.lakaffaapp.view.CustomMemberVoidActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import res.Ids;

@RunWith(RobolectricTestRunner.class)
public class SettingHomeActivityTest extends ModuleTestSupport {
    /**
     * The setting home shows the configured buttons whose ids ButtonIdManager lists; without a
     * member the login-only buttons and the member void entry are hidden and the entry logs in.
     */
    @Test
    public void settingHomeShowsTheSupportedButtons() {
        SettingHomeActivity activity = open(app, "/setting/SettingHomeActivity", SettingHomeActivity.class);

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Rate this app", "Log in")));
        assertFalse(texts.toString(), texts.contains("Member profile"));
        assertFalse(texts.toString(), texts.contains("Unknown button"));
        assertFalse(texts.toString(), texts.contains("Delete account"));
    }

    /**
     * With a member logged in, the login-only buttons and the member void entry show, and the entry
     * opens the member void screen (the app's) with the stand-in's member void term.
     */
    @Test
    public void memberSeesMemberButtonsAndOpensTheVoidTerm() throws Exception {
        login(app, server.baseUrl());
        SettingHomeActivity activity = open(app, "/setting/SettingHomeActivity", SettingHomeActivity.class);

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Member profile", "Change password", "Log out")));

        activity.findViewById(Ids.setting_member_void).performClick();
        Intent term = next(app);
        assertEquals(CustomMemberVoidActivity.class.getName(), term.getComponent().getClassName());
        assertTrue(term.getStringExtra("term_term"), term.getStringExtra("term_term").contains("會員註銷須知"));
    }
}
