package com.ixvovo.mmrmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeActivityTest extends ModuleTestSupport {
    /** The service home shows the configured main buttons whose ids it knows, each once. */
    @Test
    public void serviceHomeShowsTheKnownButtons() {
        ServiceHomeActivity activity = open(app, "/service/ServiceHomeActivity", ServiceHomeActivity.class);

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("FAQ", "Terms", "Online shop")));
        assertFalse(texts.toString(), texts.contains("Unknown button"));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "FAQ"));
    }

    /** FAQ opens the first FAQ entry's book (the stand-in's one-page book) in the style the local config picks: simple. */
    @Test
    public void faqButtonOpensSimpleStylePage() {
        ServiceHomeActivity activity = open(app, "/service/ServiceHomeActivity", ServiceHomeActivity.class);

        tap(activity.getWindow().getDecorView(), "FAQ");
        SimpleStyleCMSPageActivity page = follow(app, SimpleStyleCMSPageActivity.class);
        idleUntil(() -> texts(page.getWindow().getDecorView()).contains("會員權益"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("會員權益"));
    }

    /** The terms button opens the term list, which shows the stand-in's register terms. */
    @Test
    public void termsButtonOpensTheRegisterTerms() throws Exception {
        ServiceHomeActivity activity = open(app, "/service/ServiceHomeActivity", ServiceHomeActivity.class);

        tap(activity.getWindow().getDecorView(), "Terms");
        ServiceTermListActivity terms = follow(app, ServiceTermListActivity.class);
        idleUntil(() -> texts(terms.getWindow().getDecorView()).contains("會員服務條款"));
        List<String> texts = texts(terms.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("會員服務條款", "隱私權政策")));

        // a term opens the term screen with that term
        tap(terms.getWindow().getDecorView(), "隱私權政策");
        Intent term = shadowOf(terms).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertTrue(term.getStringExtra("term_term").contains("隱私權政策"));
    }
}
