/*
 * Lists logged notification entries and offers actions for each one. On creation, the entries are
 * loaded synchronously from NotificationSource into a vertical list with dividers. Tapping an
 * entry builds an action sheet whose options depend on what that entry holds. The image URL serves
 * as the primary link, which can be copied or opened, and the category serves as a secondary link
 * that is opened the same way.
 */
package com.ixvovo.wmadebugtoolkit.view;

import app.debug.ui.BaseSheet;

import adapter.NotificationAdapter;
import achievement.model.ResultEntry;
import notificationlog.NotificationSource;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WMADebugNotificationListActivity extends androidx.appcompat.app.AppCompatActivity {
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_debug_notification_list);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(ViewIds.notification_list);

        adapter = new NotificationAdapter();
        // Each tap builds a fresh action sheet for the tapped entry.
        adapter.setOnItemClickListener(item -> showItemMenu(item));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        Drawable lineDrawable = ContextCompat.getDrawable(this, DrawableIds.divider);
        itemDecoration.setDrawable(lineDrawable);

        // Loading runs on the main thread during onCreate, and the adapter is filled before it is
        // attached, so the first layout already shows the entries.
        List<ResultEntry> items = NotificationSource.load(this);
        adapter.addAll(items);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void copyToClipboard(ResultEntry item, View view) {
        // The image URL is what gets copied; a null or empty value does nothing and shows no
        // toast.
        String copiedString = item.getImageUrl();
        if (!TextUtils.isEmpty(copiedString)) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(StringIds.copied_to_clipboard), copiedString);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, getString(StringIds.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    private void openUrl(ResultEntry item, View view) {
        String primaryUrl = item.getImageUrl();
        if (!TextUtils.isEmpty(primaryUrl)) {
            // If no installed app handles the URL, startActivity throws ActivityNotFoundException;
            // it is logged under the class's simple name and reported by a toast instead of ending
            // the screen.
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUrl));
                startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                Log.e(WMADebugNotificationListActivity.class.getSimpleName(), ex.toString());
                Toast.makeText(this, StringIds.no_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void openSecondaryUrl(ResultEntry item, View view) {
        // The category field is treated as the secondary URL, and the handling mirrors openUrl.
        String secondaryUrl = item.getCategory();
        if (!TextUtils.isEmpty(secondaryUrl)) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(secondaryUrl));
                startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                Log.e(WMADebugNotificationListActivity.class.getSimpleName(), ex.toString());
                Toast.makeText(this, StringIds.no_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showItemMenu(ResultEntry item) {
        // The activity is passed twice: once as the owner and once as the context for the sheet.
        BaseSheet actionSheetMenu = new ActionSheetMenu(this, this);
        List actionItems = new ArrayList<>();
        // Copy and open are offered together only when hasImage is true, and open-secondary only
        // when hasCategory is true; an entry with both gets three actions.
        if (item.hasImage()) {
            actionItems.add(actionSheetMenu.createItem(getString(StringIds.action_copy), view -> copyToClipboard(item, view)));
            actionItems.add(actionSheetMenu.createItem(getString(StringIds.action_open_link), view -> openUrl(item, view)));
        }
        if (item.hasCategory()) {
            actionItems.add(actionSheetMenu.createItem(getString(StringIds.action_open_secondary_link), view -> openSecondaryUrl(item, view)));
        }
        // With no actions the sheet is never shown and a toast says so instead; build runs before
        // showSheet so the sheet has its entries when it appears.
        if (!actionItems.isEmpty()) {
            actionSheetMenu.build(actionItems);
            actionSheetMenu.showSheet();
        } else {
            Toast.makeText(this, getString(StringIds.no_available_actions), Toast.LENGTH_SHORT).show();
        }
    }
}
