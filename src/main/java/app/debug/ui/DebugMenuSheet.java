/*
 * Debug menu sheet with five actions: entering an override value, opening this app's system
 * settings page, resetting the app, and opening the notification and HTTP log list screens.
 * createItems turns each action into a row whose listener calls one of the private handlers. Every
 * handler except the input one first asks WebContentLoader.shouldSkipClick and does nothing when
 * it returns true. The input action closes the sheet and opens a text dialog whose positive button
 * stores a non-empty entry through OverrideStore.
 */
package app.debug.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.AppResetter;
import app.ui.util.WebContentLoader;
import config.OverrideStore;
import resources.StringIds;

public class DebugMenuSheet extends BaseSheet {
    /**
     * Passing the context up triggers BaseSheet's build, which calls createItems below before this
     * constructor body runs.
     */
    public DebugMenuSheet(Context context) {
        super(context);
    }

    /**
     * The sheet is dismissed first so the input dialog does not appear over it; this click is not
     * filtered by shouldSkipClick.
     */
    private void onInputClick(View v) {
        dismissIfShowing();
        showInputDialog();
    }

    private void onAppDetailsClick(View v) {
        if(!WebContentLoader.shouldSkipClick(context)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package-scheme URI with this app's package name points the settings screen at this
            // app.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    private void onResetClick(View v) {
        if(!WebContentLoader.shouldSkipClick(context)) {
            AppResetter.reset(context);
        }
    }

    private void onNotificationsClick(View v) {
        if(!WebContentLoader.shouldSkipClick(context)) {
            Intent intent = new Intent(context, WMADebugNotificationListActivity.class);
            context.startActivity(intent);
        }
    }

    private void onHttpLogClick(View v) {
        if(!WebContentLoader.shouldSkipClick(context)) {
            Intent intent = new Intent(context, WMAHttpTransactionListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Blank input is ignored with no toast; otherwise the text is saved exactly as typed, with no
     * trimming or format check, and a confirmation toast appears.
     */
    private void saveOverride(EditText editText, DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            String newUrl = editText.getText().toString();
            OverrideStore.save(this.context, newUrl);
            Toast.makeText(this.context, context.getString(StringIds.saved_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing; the AlertDialog closes itself when the button is pressed.
     */
    private static void cancelInput(DialogInterface dialog, int which) {
    }

    private void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(this.context.getString(StringIds.input_title));
        // Created anew each time the dialog opens, so it starts empty; the positive-button lambda
        // captures it to read the text.
        EditText editText = new EditText(context);
        builder.setView(editText);
        builder.setPositiveButton(context.getString(StringIds.positive), (dialog, which) -> saveOverride(editText, dialog, which));
        builder.setNegativeButton(context.getString(StringIds.negative), (dialog, which) -> cancelInput(dialog, which));
        builder.show();
    }

    @Override
    protected List createItems() {
        // Row order here is the order on screen; BaseSheet inserts a divider between consecutive
        // rows.
        List list = new ArrayList();
        list.add(createItem(this.context.getString(StringIds.menu_input), v -> onInputClick(v)));
        list.add(createItem(this.context.getString(StringIds.menu_app_details), v -> onAppDetailsClick(v)));
        list.add(createItem(this.context.getString(StringIds.menu_reset), v -> onResetClick(v)));
        list.add(createItem(this.context.getString(StringIds.menu_notifications), v -> onNotificationsClick(v)));
        list.add(createItem(this.context.getString(StringIds.menu_http_log), v -> onHttpLogClick(v)));
        return list;
    }
}
