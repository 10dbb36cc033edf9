/*
 * Shows a caller-supplied content string in a WebView under a title, with a close button in the
 * navigation bar. onCreate binds the WebView, reads the title and content from the intent extras,
 * sets up the navigation bar and the content frame background, and then passes the content to
 * WebContentLoader. The WebView must be bound and the extras read before loadContent runs.
 */
package com.ixvovo.mmrmbase;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import app.ui.util.WebContentLoader;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/base/WebContentActivity")
public class WebContentActivity extends BaseActivity {

    /**
     * KEY_TITLE has the same string value as WebActivity.KEY_TITLE, so a caller can set the title
     * the same way for either screen.
     */
    public static final String KEY_TITLE = "web_activity_title";
    public static final String KEY_CONTENT = "web_activity_content";

    private String contentTitle;
    private String content;
    protected WebView webView;

    @Override
    protected int getContentView() {
        return LayoutIds.activityWebContent;
    }

    /**
     * Receives click event and closes this web view.
     */
    private void onCloseClicked(View view) {
        finish();
    }

    private void loadContent() {
        // The content is passed unchanged and is null when the extras are missing.
        WebContentLoader.loadContent(this, webView, content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupToolbar();
        loadContent();
    }

    protected void bindViews() {
        webView = findViewById(ViewIds.webView);
    }

    private void readIntentExtras() {
        // Without extras, both the title and the content stay null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            contentTitle = bundle.getString(KEY_TITLE);
            content = bundle.getString(KEY_CONTENT);
        }
    }

    private void setupToolbar() {
        setNavTitleText(contentTitle);
        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableId("btn_nav_close_std_n"), view -> {
            this.onCloseClicked(view);
        });

        FrameLayout frameLayout = findViewById(ViewIds.contentFrame);
        // Gives the content frame a rounded-rectangle background built by DrawableFactory.
        frameLayout.setBackground(DrawableFactory.getInstance().createRoundedRectangleDrawable());
    }
}
