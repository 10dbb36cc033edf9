/*
 * Shows a web page in a WebView screen whose behaviour is set by intent extras, while the URL
 * itself comes from a shared-preferences entry written by saveUrl. onCreate runs a fixed sequence:
 * bindViews finds the views, readIntentExtras fetches the WebSettings, reads the saved URL and the
 * flags and headers, setupToolbar builds the navigation bar and bottom toolbar, configureWebView
 * applies settings and installs the clients, and loadInitialUrl starts loading. The loading field
 * is shared between the WebViewClient callbacks, which set it, and the reload button, which stops
 * or reloads depending on it. JavaScript alert, confirm and prompt calls are shown as app dialogs,
 * and links outside http(s) are handed to other apps.
 */
package com.ixvovo.mmrmbase;

import config.AppConfigManager;
import app.drawables.DrawableFactory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.common.Utility;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/base/WebActivity")
public class WebActivity extends BaseActivity {

    /**
     * Preference file and key where saveUrl stores the URL and getSavedUrl reads it back.
     */
    private static final String PREF = "web_pref";
    private static final String KEY_URL = "url";

    /**
     * Extra keys a caller puts in the launch intent; KEY_TITLE has the same string value as
     * WebContentActivity.KEY_TITLE.
     */
    public static final String KEY_TITLE = "web_activity_title";
    public static final String KEY_CLEAR_CACHE_WHEN_INITIAL = "web_activity_clear_cache_when_initial";
    public static final String KEY_HEADER = "web_activity_header";
    public static final String KEY_TITLE_FORM_WEB_PAGE = "web_activity_title_form_web_page";
    public static final String KEY_TOOLBAR_ENABLE = "web_activity_toolbar_enable";
    public static final String KEY_EXPORT_ENABLE = "web_activity_export_enable";
    public static final String KEY_ENABLE_JS = "web_activity_enable_js";
    public static final String KEY_JS_CAN_OPEN_WINDOWS_AUTOMATICALLY = "web_activity_js_can_open_widows_automatically";
    public static final String KEY_SUPPORT_ZOOM = "web_activity_support_zoom";

    /**
     * Every flag defaults to false and stays false for a missing extra, because Bundle.getBoolean
     * returns false for an absent key.
     */
    private boolean supportZoom = false;
    private boolean clearCacheOnInit = false;
    private boolean exportEnabled = false;
    private boolean jsEnabled = false;
    private boolean jsCanOpenWindowsAutomatically = false;
    private boolean toolbarEnabled = false;
    private boolean titleFromWebPage = false;
    /**
     * Empty by default and replaced by the parsed KEY_HEADER JSON; whether it is empty decides
     * which loadUrl overload loadInitialUrl uses.
     */
    private Map headers = new HashMap();
    private String url;
    private String pageTitle;

    /**
     * Set only through setLoading from the page callbacks, and read by reloadOrStop to choose
     * between stopping and reloading.
     */
    private boolean loading;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected ImageView backButton;
    protected ImageView forwardButton;
    protected ImageView reloadButton;
    protected RelativeLayout toolbarLayout;
    /**
     * Assigned in readIntentExtras rather than bindViews, so configureWebView must run after
     * readIntentExtras or it dereferences null.
     */
    private WebSettings webSettings;

    /**
     * Returns an empty string when no URL has been saved, in which case loadInitialUrl loads
     * nothing.
     */
    public static String getSavedUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sp.getString(KEY_URL, "");
    }

    /**
     * Downloads are handed to another app through ACTION_VIEW, and only the url argument is used.
     * If no app matches, the download is ignored.
     */
    private void openExternalUrl(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The browsable category limits matches to activities that accept links opened from a
        // browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Receives click event and opens the share menu for the current URL.
     */
    private void onExportClicked(View view) {
        shareUrl();
    }

    /**
     * Receives click event and closes this web view.
     */
    private void onBackClicked(View view) {
        finish();
    }

    private void onGoBackClicked(View view) {
        goBack();
    }

    private void onGoForwardClicked(View view) {
        goForward();
    }

    /**
     * Receives click event, reloads or stops to load page for current web view.
     */
    private void onReloadClicked(View view) {
        reloadOrStop();
    }

    /**
     * Callers store the target URL here before starting the activity; apply updates the in-memory
     * preferences at once, so the next getSavedUrl sees the value even before it reaches disk.
     */
    public static void saveUrl(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_URL, url);
        editor.apply();
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityWeb;
    }

    /**
     * Must run first in onCreate, since readIntentExtras, setupToolbar and configureWebView all
     * dereference these fields.
     */
    protected void bindViews() {
        webView = findViewById(ViewIds.webView);
        backButton = findViewById(ViewIds.backButton);
        forwardButton = findViewById(ViewIds.forwardButton);
        reloadButton = findViewById(ViewIds.reloadButton);
        progressBar = findViewById(ViewIds.progressBar);
        toolbarLayout = findViewById(ViewIds.toolbarLayout);
    }

    protected DownloadListener createDownloadListener() {
        // Forwards all five download arguments, though openExternalUrl uses only the URL.
        return  (DownloadListener) ((url, userAgent, contentDisposition, mimetype, contentLength) -> WebActivity.this.openExternalUrl(url, userAgent, contentDisposition, mimetype, contentLength));
    }

    /**
     * Each handler returns true so the WebView shows no dialog of its own, and each dialog action
     * resolves the JsResult, which the page's script waits on.
     */
    protected WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An alert has one action, and it confirms.
                Utility.showCommonDialog(WebActivity.this.mContext, message, clickedView -> {
                    result.confirm();
                });
                return true;
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The OK button confirms and the cancel button cancels, giving the page's
                // confirm() true or false.
                Utility.showTwoButtonCommonDialog(WebActivity.this.mContext, WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_hint")), message, false, WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_ok")), clickedView -> {
                    result.confirm();
                }, WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_cancel")), clickedView -> {
                    result.cancel();
                });
                return true;
            }

            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The text field starts with the page's defaultValue; the positive button returns
                // the typed text to prompt(), and the negative button cancels it.
                Utility.showEditTextCommonDialog(WebActivity.this.mContext, WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_hint")), message, "", defaultValue, -1, WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_ok")), WebActivity.this.getString(AppConfigManager.getInstance().getStringId("g_cancel")), new Utility.EditTextCommonDialogClickListener() {
                    public void onPositiveClick(String text) {
                        result.confirm(text);
                    }

                    public void onNegativeCLick() {
                        result.cancel();
                    }
                });
                return true;
            }
        };
    }

    protected WebViewClient createWebViewClient() {
        // Drives the loading state and the enabled state of the history buttons from page events.
        return new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Swaps the reload icon for the cancel icon and shows the progress bar for the
                // duration of the load.
                WebActivity.this.setLoading(true);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The page title replaces the navigation title only when the flag is set and the
                // title is non-empty; otherwise the KEY_TITLE title stays.
                if (WebActivity.this.isTitleFromWebPage() && !TextUtils.isEmpty(title)) {
                    WebActivity.this.setNavTitleText(title);
                }

                WebActivity.this.setLoading(false);
                // Re-evaluated after every finished page; configureWebView leaves both buttons
                // disabled until the first page finishes.
                if (WebActivity.this.webView.canGoBack()) {
                    WebActivity.this.backButton.setEnabled(true);
                } else {
                    WebActivity.this.backButton.setEnabled(false);
                }

                if (WebActivity.this.webView.canGoForward()) {
                    WebActivity.this.forwardButton.setEnabled(true);
                } else {
                    WebActivity.this.forwardButton.setEnabled(false);
                }

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false and lets the WebView handle it; every non-null URL
                // returns true, so this method decides how it opens.
                if (url != null) {
                    // Any URL starting with "http", "https" included, stays in the WebView; for
                    // example a "tel:" URL goes to ACTION_VIEW, while an "https:" one is loaded
                    // here.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        // Non-web schemes are handed to other apps; failures are ignored.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            WebActivity.this.startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Records the followed link so shareUrl shares it instead of the initial
                        // URL.
                        WebActivity.this.setUrl(url);
                        // Loads without the custom headers, which are sent only with the initial
                        // load.
                        view.loadUrl(url);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * Returns the field itself, not a copy.
     */
    protected Map getHeaders() {
        return this.headers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The order matters: views before settings, settings and extras before the toolbar and
        // WebView setup, and setup before the first load.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupToolbar();
        configureWebView();
        loadInitialUrl();
    }

    protected String getPageTitle() {
        return this.pageTitle;
    }

    protected String getUrl() {
        return this.url;
    }

    protected void readIntentExtras() {
        webSettings = webView.getSettings();
        // The URL always comes from the saved preference; no extra key carries a URL.
        setUrl(getSavedUrl(this.mContext));
        // Without extras, the title stays null, every flag stays false and headers stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            this.pageTitle = bundle.getString(KEY_TITLE);
            this.clearCacheOnInit = bundle.getBoolean(KEY_CLEAR_CACHE_WHEN_INITIAL);
            this.titleFromWebPage = bundle.getBoolean(KEY_TITLE_FORM_WEB_PAGE);
            this.toolbarEnabled = bundle.getBoolean(KEY_TOOLBAR_ENABLE);
            this.exportEnabled = bundle.getBoolean(KEY_EXPORT_ENABLE);
            this.jsEnabled = bundle.getBoolean(KEY_ENABLE_JS);
            this.jsCanOpenWindowsAutomatically = bundle.getBoolean(KEY_JS_CAN_OPEN_WINDOWS_AUTOMATICALLY);
            this.supportZoom = bundle.getBoolean(KEY_SUPPORT_ZOOM);
            // The extra must be a JSON object of string pairs; for example {"X-App":"demo"}
            // becomes a one-entry map. Malformed JSON makes Gson throw, and the exception escapes
            // onCreate.
            if (!TextUtils.isEmpty(bundle.getString(KEY_HEADER))) {
                Type entityType = (new TypeToken<Map<String, String>>() {
                }).getType();
                this.headers = (Map) (new Gson()).fromJson(bundle.getString(KEY_HEADER), entityType);
            }
        }

    }

    /**
     * Relies on the title and flags set by readIntentExtras, so it must run after it.
     */
    protected void setupToolbar() {
        setNavTitleText(getPageTitle());
        if (this.isExportEnabled()) {
            // The export button is added only when the export extra is true.
            this.addNavRightButton(AppConfigManager.getInstance().getDrawableId("btn_browser_ctrl_export_n"), view -> {
                this.onExportClicked(view);
            });
        }

        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableId("btn_nav_back_std_n"), view -> {
            this.onBackClicked(view);
        });

        // When the toolbar is hidden, the back key still walks the history through onBackPressed.
        if (this.isToolbarEnabled()) {
            this.toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            this.toolbarLayout.setVisibility(View.GONE);
        }

        toolbarLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("bar_background"));

        this.backButton.setImageDrawable(DrawableFactory.getInstance().createPrevButtonDrawable());
        this.forwardButton.setImageDrawable(DrawableFactory.getInstance().createNextButtonDrawable());

        // The same view as reloadButton; this sets the initial reload icon that setLoading later
        // swaps.
        ImageView reloadImageView = findViewById(ViewIds.reloadButton);
        reloadImageView.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_browser_ctrl_reload_n"));

        this.backButton.setOnClickListener(view -> {
            this.onGoBackClicked(view);
        });
        this.forwardButton.setOnClickListener(view -> {
            this.onGoForwardClicked(view);
        });
        this.reloadButton.setOnClickListener(view -> {
            this.onReloadClicked(view);
        });
    }

    protected boolean isClearCacheOnInit() {
        return this.clearCacheOnInit;
    }

    protected boolean isExportEnabled() {
        return this.exportEnabled;
    }

    public boolean isJsCanOpenWindowsAutomatically() {
        return this.jsCanOpenWindowsAutomatically;
    }

    protected boolean isJsEnabled() {
        return this.jsEnabled;
    }

    public boolean isSupportZoom() {
        return this.supportZoom;
    }

    protected boolean isTitleFromWebPage() {
        return this.titleFromWebPage;
    }

    protected boolean isToolbarEnabled() {
        return this.toolbarEnabled;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    /**
     * The icon shows what the button will do next: cancel while loading, reload when idle,
     * matching reloadOrStop.
     */
    protected void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (this.loading) {
            reloadButton.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_browser_ctrl_cancel_n"));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            reloadButton.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_browser_ctrl_reload_n"));
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void configureWebView() {
        // DOM storage is always on, while JavaScript and automatic window opening follow the
        // extras.
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setJavaScriptEnabled(this.isJsEnabled());
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(this.isJsCanOpenWindowsAutomatically());
        // Zoom support is always on, but built-in pinch zoom is enabled only by the flag, with the
        // on-screen zoom buttons hidden.
        this.webSettings.setSupportZoom(true);
        if (this.isSupportZoom()) {
            this.webSettings.setBuiltInZoomControls(true);
            this.webSettings.setDisplayZoomControls(false);
        }
        this.webView.setWebViewClient(this.createWebViewClient());
        this.webView.setDownloadListener(this.createDownloadListener());
        this.webView.setWebChromeClient(this.createChromeClient());
        // Always clears the resource cache; the flag decides whether disk files are cleared too.
        this.webView.clearCache(this.isClearCacheOnInit());
        this.backButton.setEnabled(false);
        this.forwardButton.setEnabled(false);
    }

    /**
     * Shares getUrl, which is the saved URL or the last link followed through
     * shouldOverrideUrlLoading, through a system chooser.
     */
    protected void shareUrl() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_TEXT, this.getUrl());
        Intent chooser = Intent.createChooser(intent, this.getString(AppConfigManager.getInstance().getStringId("g_sharetitle")));
        this.startActivity(chooser);
    }

    protected void loadInitialUrl() {
        // A null or empty URL loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(this.url)) {
            // Non-empty headers select the overload that sends them with the request.
            if (this.headers.isEmpty()) {
                this.webView.loadUrl(this.getUrl());
            } else {
                this.webView.loadUrl(this.getUrl(), this.getHeaders());
            }
        }

    }

    protected void goBack() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        }

    }

    protected void goForward() {
        if (this.webView.canGoForward()) {
            this.webView.goForward();
        }

    }

    protected void reloadOrStop() {
        // Stops the page while it is loading, otherwise reloads it.
        if (this.loading) {
            this.webView.stopLoading();
        } else {
            this.webView.reload();
        }

    }

    @Override
    public void onBackPressed() {
        // The back key steps back through the page history and closes the screen only when no
        // history is left.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.finish();
        }

    }
}
