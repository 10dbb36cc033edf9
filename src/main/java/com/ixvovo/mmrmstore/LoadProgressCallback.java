/*
 * Forwards a store button handler's load-state events to the simple-style detail activity, showing
 * its progress dialog on start and dismissing it on finish.
 */
package com.ixvovo.mmrmstore;

import app.storebutton.StoreButtonHandler;

class LoadProgressCallback implements StoreButtonHandler.LoadStateListener {
    final SimpleStyleStoreDetailActivity activity;

    LoadProgressCallback(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
