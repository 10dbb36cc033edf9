/*
 * Sets up the shared web screen for this route with the toolbar, navigation, JavaScript and
 * script-opened windows switched on, and adds a left close button.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.WebActivity;

import config.AppConfigManager;

@Route(path = "/cms/CMSDefaultYoutubeWebActivity")
public class CMSDefaultYoutubeWebActivity extends WebActivity {
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // The button's handler, onExportClicked, only calls onBackPressed, so tapping it leaves
        // the screen the same way the system back key does.
        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onExportClicked);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public boolean isJsCanOpenWindowsAutomatically() {
        return true;
    }

    @Override
    protected boolean isJsEnabled() {
        return true;
    }

    private void onExportClicked(View view) {
        onBackPressed();
    }
}
