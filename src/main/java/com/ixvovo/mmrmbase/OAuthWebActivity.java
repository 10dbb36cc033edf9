/*
 * Web screen that sends an app id, a device UUID and an AES-encrypted member token as request
 * headers. The headers go with the initial load and with later navigations whose host matches the
 * host of the first page that started loading. The WebViewClient keeps the loading state, the
 * title and the back/forward buttons in step with the page. getAuthHeaders builds the header map
 * once and reuses it.
 */
package com.ixvovo.mmrmbase;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/base/OAuthWebActivity")
public class OAuthWebActivity extends WebActivity {

    /**
     * Filled lazily by getAuthHeaders; an empty map means it has not been built yet.
     */
    private Map authHeaders = new HashMap();

    /**
     * Set once, from the first page start with a non-null URL; later pages never replace it.
     */
    private String trustedHost;

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                String title = view.getTitle();

                if (isTitleFromWebPage() && !TextUtils.isEmpty(title)) {
                    setNavTitleText(title);
                }

                setLoading(false);
                backButton.setEnabled(webView.canGoBack());
                forwardButton.setEnabled(webView.canGoForward());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (trustedHost == null && url != null) {
                    trustedHost = Uri.parse(url).getHost();
                }

                setLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                setUrl(url);
                String host = url == null ? null : Uri.parse(url).getHost();
                // The host match ignores case; a null host or a different host is loaded without
                // the headers. Returning true means each link is loaded through these loadUrl
                // calls rather than by the WebView's default handling.
                if (host != null && host.equalsIgnoreCase(trustedHost)) {
                    view.loadUrl(url, getAuthHeaders());
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    @Override
    protected void loadInitialUrl() {
        // Merged into the map returned by getHeaders before the base class load runs.
        getHeaders().putAll(getAuthHeaders());
        super.loadInitialUrl();
    }

    protected Map getAuthHeaders() {
        // Built on the first call only; the values are computed then and the same map is returned
        // on later calls.
        if (authHeaders.isEmpty()) {
            authHeaders.put("app-id", getString(R.string.app_id));
            authHeaders.put("device-uuid", Utility.getUUID(mContext));
            authHeaders.put("X-MMRM-TOKEN", EncryptHelper.encryptParamsAES(mContext, MemberHelper.getMemberAccessToken(mContext)));
        }
        return authHeaders;
    }
}
