package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.WebContentActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import app.ui.util.TaskListener;

/**
 * Collects the settings for an in-app web page and opens it on build(). A URL opens WebActivity
 * (OAuthWebActivity when OAuth is on, which adds the member headers); an HTML string opens
 * WebContentActivity. The setters return this helper so they can be chained.
 */
public class WebActivitySettingHelper {

    private static final String PATH_WEB_ACTIVITY = "/base/WebActivity";
    private static final String PATH_OAUTH_WEB_ACTIVITY = "/base/OAuthWebActivity";
    private static final String PATH_WEB_CONTENT_ACTIVITY = "/base/WebContentActivity";

    private final Context mContext;
    private String mUrl;
    private String mHtmlString;
    private String mTitle;
    private boolean mTitleFromWebPage;
    private boolean mToolbarEnable;
    private boolean mExportEnable;
    private boolean mOAuth;

    /**
     * Set by setUrlByConfigKey or setHtmlStringByConfigKey; build() then loads the value first.
     */
    private String mConfigKey;
    private boolean mConfigValueIsUrl;
    private TaskListener mListener;

    public WebActivitySettingHelper(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public WebActivitySettingHelper setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * When true, the page's own title replaces the nav title once it has loaded.
     */
    public WebActivitySettingHelper setTitleFromWebPage(boolean titleFromWebPage) {
        mTitleFromWebPage = titleFromWebPage;
        return this;
    }

    public WebActivitySettingHelper setToolbarEnable(boolean toolbarEnable) {
        mToolbarEnable = toolbarEnable;
        return this;
    }

    public WebActivitySettingHelper setExportEnable(boolean exportEnable) {
        mExportEnable = exportEnable;
        return this;
    }

    public WebActivitySettingHelper setOAuth(boolean oAuth) {
        mOAuth = oAuth;
        return this;
    }

    /**
     * The URL is the value of this config key, loaded when build() runs. The listener may be null.
     */
    public WebActivitySettingHelper setUrlByConfigKey(String configKey, TaskListener listener) {
        mConfigKey = configKey;
        mConfigValueIsUrl = true;
        mListener = listener;
        return this;
    }

    /**
     * The page is the HTML string held by this config key, loaded when build() runs. The listener
     * may be null.
     */
    public WebActivitySettingHelper setHtmlStringByConfigKey(String configKey, TaskListener listener) {
        mConfigKey = configKey;
        mConfigValueIsUrl = false;
        mListener = listener;
        return this;
    }

    /**
     * Opens the page. With a config key, the value is loaded first: onStart fires before the load
     * and onFinish on both success and failure, and a failure shows the request failure dialog
     * instead of opening anything.
     */
    public void build() {
        if (mConfigKey == null) {
            open();
            return;
        }
        if (mListener != null) mListener.onStart();
        ConfigCacheHelper.getInstance().loadConfig(mContext, mConfigKey, new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String data) {
                if (mListener != null) mListener.onFinish();
                if (mConfigValueIsUrl) {
                    mUrl = data;
                } else {
                    mHtmlString = data;
                }
                open();
            }

            @Override
            public void onLoadFail(boolean isTimeout, String errorCode, String errorMessage) {
                if (mListener != null) mListener.onFinish();
                Utility.showRequestFailureDialog(mContext, isTimeout, errorMessage);
            }
        });
    }

    private void open() {
        if (mHtmlString != null) {
            ARouter.getInstance().build(PATH_WEB_CONTENT_ACTIVITY)
                    .withString(WebContentActivity.KEY_TITLE, mTitle)
                    .withString(WebContentActivity.KEY_CONTENT, mHtmlString)
                    .navigation(mContext);
            return;
        }
        // WebActivity takes its URL only from this preference, never from the intent.
        WebActivity.saveUrl(mContext, mUrl);
        ARouter.getInstance().build(mOAuth ? PATH_OAUTH_WEB_ACTIVITY : PATH_WEB_ACTIVITY)
                .withString(WebActivity.KEY_TITLE, mTitle)
                .withBoolean(WebActivity.KEY_TITLE_FORM_WEB_PAGE, mTitleFromWebPage)
                .withBoolean(WebActivity.KEY_TOOLBAR_ENABLE, mToolbarEnable)
                .withBoolean(WebActivity.KEY_EXPORT_ENABLE, mExportEnable)
                .navigation(mContext);
    }
}
