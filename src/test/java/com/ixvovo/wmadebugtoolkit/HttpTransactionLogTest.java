package com.ixvovo.wmadebugtoolkit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionDetailActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The debug HTTP log on the app started as a debug build. */
@RunWith(RobolectricTestRunner.class)
public class HttpTransactionLogTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        DebugAppStart.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request the app sends is recorded; the HTTP log lists it and its detail shows the request. */
    @Test
    public void requestIsRecordedAndListed() throws Exception {
        EdmListActivity current = Robolectric.buildActivity(EdmListActivity.class).setup().get();
        PushModuleReflectHelper.getInstance().registerPushToken(app);
        assertTrue(idleUntil(() -> server.pushTokens().size() == 1));

        Intent listIntent = DebugAppStart.openDebugMenuItem(current, "HTTP log");
        WMAHttpTransactionListActivity list = Robolectric.buildActivity(WMAHttpTransactionListActivity.class, listIntent).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(idleUntil(() -> find(root, "POST  /push/update_push_token") != null));

        View row = find(root, "POST  /push/update_push_token");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        WMAHttpTransactionDetailActivity detail = Robolectric.buildActivity(WMAHttpTransactionDetailActivity.class, detailIntent).setup().get();
        assertTrue(idleUntil(() -> find(detail.getWindow().getDecorView(), "http://127.0.0.1:8080/push/update_push_token") != null));
    }

    /** The first view showing a text that contains the given one, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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

    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
