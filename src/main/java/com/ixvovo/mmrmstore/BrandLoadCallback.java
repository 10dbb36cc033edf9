/*
 * Bridges the store-button handler's load-start and load-finish events to the owning detail
 * activity, showing its progress dialog on start and dismissing it on finish.
 */
package com.ixvovo.mmrmstore;

import app.storebutton.StoreButtonHandler;

class BrandLoadCallback implements StoreButtonHandler.LoadStateListener {
    final StandardStyleStoreDetailActivity activity;
    
    BrandLoadCallback(StandardStyleStoreDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStartLoad() {
        this.activity.showProgressDialog();
    }
    
    @Override
    public void onFinishLoad() {
        this.activity.dismissProgressDialog();
    }
}
