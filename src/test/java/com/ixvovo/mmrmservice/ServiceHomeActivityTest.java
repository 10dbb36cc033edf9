package com.ixvovo.mmrmservice;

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

import com.ixvovo.mmrmbase.TermActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The service home shows the configured main buttons whose ids it knows. */
    @Test
    public void serviceHomeShowsTheKnownButtons() {
        ServiceHomeActivity activity = open();

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("FAQ", "Terms", "Online shop")));
        assertFalse(texts.toString(), texts.contains("Unknown button"));
    }

    /** The terms button opens the term list, which shows the stand-in's register terms. */
    @Test
    public void termsButtonOpensTheRegisterTerms() throws Exception {
        ServiceHomeActivity activity = open();

        clickable(find(activity.getWindow().getDecorView(), "Terms")).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceTermListActivity.class.getName(), intent.getComponent().getClassName());

        ServiceTermListActivity terms = Robolectric.buildActivity(ServiceTermListActivity.class, intent).setup().get();
        await(() -> texts(terms.getWindow().getDecorView()).contains("會員服務條款"));
        List<String> texts = texts(terms.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("會員服務條款", "隱私權政策")));

        // a term opens the term screen with that term
        clickable(find(terms.getWindow().getDecorView(), "隱私權政策")).performClick();
        Intent term = shadowOf(terms).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertTrue(term.getStringExtra("term_term").contains("隱私權政策"));
    }

    private ServiceHomeActivity open() {
        ARouter.getInstance().build("/service/ServiceHomeActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ServiceHomeActivity activity = Robolectric.buildActivity(ServiceHomeActivity.class, intent).setup().get();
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

    /** The shown text view with the given text, in the main button list (the first match). */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
