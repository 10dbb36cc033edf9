package com.ixvovo.wmadebugtoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionDetailActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfigManager;
import stubs.backend.BackendServer;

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

    /** A server URL typed into the debug menu takes the next requests; a release build keeps server_url. */
    @Test
    public void debugMenuServerUrlTakesTheNextRequests() throws Exception {
        BackendServer other = BackendServer.start(0);
        try {
            EdmListActivity current = Robolectric.buildActivity(EdmListActivity.class).setup().get();
            openDebugMenuItem(current, "Change server URL");
            AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
            all(input.getWindow().getDecorView(), EditText.class).get(0).setText(other.baseUrl());
            input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            PushModuleReflectHelper.getInstance().registerPushToken(app);
            assertTrue(idleUntil(() -> other.pushTokens().size() == 1));
            assertEquals(0, server.pushTokens().size());

            AppConfigManager.getInstance().initialize(app, false, "release", "3.12.0", (context, bundle) -> {
            });
            assertEquals(app.getString(R.string.server_url), AppConfigManager.getInstance().getServerUrl());
        } finally {
            other.stop();
            // the API clients, kept across tests, go back to server_url
            AppConfigManager.getInstance().notifyConfigChange();
        }
    }

    /** Four fingers open the version dialog, whose device row names the platform's release by its SDK level. */
    @Test
    public void versionDialogNamesTheRelease() throws Exception {
        EdmListActivity current = Robolectric.buildActivity(EdmListActivity.class).setup().get();
        fingers(current.getWindow().getDecorView(), 4);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(findContaining(sheet, "VANILLA_ICE_CREAM ( 35 )") != null);
    }

    /** The first view showing a text that contains the given one, or null. */
    private static View findContaining(View root, String text) {
        return all(root, TextView.class).stream().filter(view -> view.getText().toString().contains(text)).findFirst().orElse(null);
    }
}
