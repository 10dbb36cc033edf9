/*
 * Loads a single CMS page from the API by page id and shows its title in the nav bar and its
 * content in a WebView. A progress dialog is shown before the request and dismissed in
 * onRequestDone. A failed request shows a failure dialog and puts the screen into its error state.
 */
package com.ixvovo.mmrmcms;

import res.Ids;
import res.Layouts;

import theme.BackgroundProvider;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import app.ui.util.WebContentLoader;

@Route(path = "/cms/SimpleStyleCMSPageActivity")
public class SimpleStyleCMSPageActivity extends BaseActivity {
    private FrameLayout container;
    private WebView webView;

    /**
     * Stays 0 when the intent has no extras.
     */
    private int pageId;

    @Override
    protected int getContentView() {
        return Layouts.activity_simple_style_cms_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before loadPage, which sends pageId. Views are bound before the request,
        // so webView exists when the response arrives.
        readIntentExtras();
        bindViews();
        loadPage();
    }

    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null)
            return;

        Bundle bundle = getIntent().getExtras();
        pageId = bundle.getInt("simple_style_cms_page_page_id");
    }

    private void bindViews() {
        container = findViewById(Ids.web_container);
        webView = findViewById(Ids.web_view);
        // This background stays visible when the page has no content.
        webView.setBackground(BackgroundProvider.getInstance().getBackground());
    }

    private void loadPage() {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);
        CMSBookPageBody body = new CMSBookPageBody(params);
        showProgressDialog();
        CMSAPI.getInstance().cmsBookPage(body, new ApiSubscriber(mContext, callback));
    }

    private RequestCallback callback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onPageLoaded((CMSBookPageResponse)response);
        }

        public void onPageLoaded(CMSBookPageResponse response) {
            setNavTitleText(response.getData().getTitle());
            String content = response.getData().getContent();
            // When the content is empty or null, the WebView is left as it was, but the title is
            // still updated.
            if (!TextUtils.isEmpty(content)) {
                WebContentLoader.loadContent(mContext, webView, content);
            }
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            // Only the message is passed on for display, and the screen is put into its error
            // state.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }
    };
}
