package com.ixvovo.wmadebugtoolkit;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionDetailActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug HTTP log on the app started as a debug build. */
@RunWith(RobolectricTestRunner.class)
public class HttpTransactionLogTest extends DebugAppStart {
    /** A request the app sends is recorded; the HTTP log lists it and its detail shows the request. */
    @Test
    public void requestIsRecordedAndListed() throws Exception {
        EdmListActivity current = Robolectric.buildActivity(EdmListActivity.class).setup().get();
        PushModuleReflectHelper.getInstance().registerPushToken(app);
        assertTrue(idleUntil(() -> server.pushTokens().size() == 1));

        Intent listIntent = openDebugMenuItem(current, "HTTP log");
        WMAHttpTransactionListActivity list = Robolectric.buildActivity(WMAHttpTransactionListActivity.class, listIntent).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(idleUntil(() -> findContaining(root, "POST  /push/update_push_token") != null));

        View row = findContaining(root, "POST  /push/update_push_token");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        WMAHttpTransactionDetailActivity detail = follow(app, WMAHttpTransactionDetailActivity.class);
        assertTrue(idleUntil(() -> findContaining(detail.getWindow().getDecorView(), "http://127.0.0.1:8080/push/update_push_token") != null));
    }

    /** The first view showing a text that contains the given one, or null. */
    private static View findContaining(View root, String text) {
        return all(root, TextView.class).stream().filter(view -> view.getText().toString().contains(text)).findFirst().orElse(null);
    }
}
