/*
 * Bottom-sheet menu opened from the notification list; it holds the owning activity, and callers
 * add its entries through createItem and build.
 */
package com.ixvovo.wmadebugtoolkit.view;

import app.debug.ui.BaseSheet;

import android.content.Context;

import java.util.List;

class ActionSheetMenu extends BaseSheet {
    final WMADebugNotificationListActivity activity;

    ActionSheetMenu(WMADebugNotificationListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Items are handed over later through build()
    @Override
    protected List createItems() {
        return null;
    }
}
