package com.ixvovo.mmrmsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.lakaffaapp.view.CustomMemberVoidActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import res.Ids;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingHomeActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        // ARouter initializes once per JVM and keeps the first test's Application for navigations
        // made without a context; Robolectric makes a new Application for each test.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The setting home shows the configured buttons whose ids ButtonIdManager lists; without a
     * member the login-only buttons and the member void entry are hidden and the entry logs in.
     */
    @Test
    public void settingHomeShowsTheSupportedButtons() {
        SettingHomeActivity activity = open();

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
        ModuleTestSupport.login(app, "http://127.0.0.1:8080/");
        SettingHomeActivity activity = open();

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Member profile", "Change password", "Log out")));

        activity.findViewById(Ids.setting_member_void).performClick();
        ModuleTestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent term = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomMemberVoidActivity.class.getName(), term.getComponent().getClassName());
        assertTrue(term.getStringExtra("term_term"), term.getStringExtra("term_term").contains("會員註銷須知"));
    }

    private SettingHomeActivity open() {
        ARouter.getInstance().build("/setting/SettingHomeActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingHomeActivity activity = Robolectric.buildActivity(SettingHomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
