/*
 * Opens a button's target, either through an ACTION_VIEW intent or in the in-app web page screen,
 * using values loaded from the config cache by key. openBrowser looks up the URL asynchronously
 * and wraps the lookup in the listener's onStart and onFinish calls. openWebView copies the
 * button's web_view settings into a WebActivitySettingHelper and passes the listener on to it.
 * Both methods are static and keep no state.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import app.ui.util.TaskListener;

public class BaseButtonIdManager {

    protected static final int BUTTON_ID_WEB_VIEW = 97;  //内嵌資訊頁
    protected static final int BUTTON_ID_BROWSER = 98;   // 瀏覽器開啟頁面
    protected static final int BUTTON_ID_SUB_LIST = 99;  // 開啟下一層判斷頁面

    /**
     * The listener is optional. A non-null listener gets onStart before the lookup, and onFinish
     * as the first step of whichever callback fires.
     */
    public static void openBrowser(Context context, ButtonBean button, TaskListener listener) {
        if (listener != null) listener.onStart();
        ConfigCacheHelper.getInstance().loadConfig(context, button.getUrl().getConfig_key(), new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String data) {
                if (listener != null) listener.onFinish();
                // The loaded config value is used as the whole URI. onFinish has already run, so
                // the listener is finished before the activity launch is attempted.
                Uri uri = Uri.parse(data);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            @Override
            public void onLoadFail(boolean isTimeout, String errorCode, String errorMessage) {
                if (listener != null) listener.onFinish();
                // A failure is not retried. The dialog is built from the timeout flag and the
                // message, and the error code is dropped.
                Utility.showRequestFailureDialog(context, isTimeout, errorMessage);
            }
        });
    }

    public static void openWebView(Context context, ButtonBean button, TaskListener listener) {
        WebActivitySettingHelper webActivitySettingHelper = new WebActivitySettingHelper(context, "");
        webActivitySettingHelper.setToolbarEnable(button.getWeb_view().isToolbar_enabled());
        webActivitySettingHelper.setExportEnable(button.getWeb_view().isExport_enabled());

        // TextUtils.isEmpty treats null like "", so a missing or empty title lets the page supply
        // its own. Otherwise the localized title is fixed. getTitle(context) is called twice, once
        // to test and once to set.
        if (TextUtils.isEmpty(button.getWeb_view().getTitle(context))) {
            webActivitySettingHelper.setTitleFromWebPage(true);
        } else {
            webActivitySettingHelper.setTitleFromWebPage(false)
                    .setTitle(button.getWeb_view().getTitle(context));
        }

        // Only config_type 1 loads the config value as a URL. Any other value, including 0, loads
        // it as an HTML string.
        if (button.getWeb_view().getConfig_type() == 1) {
            webActivitySettingHelper.setUrlByConfigKey(button.getWeb_view().getConfig_key(), listener);
        } else {
            webActivitySettingHelper.setHtmlStringByConfigKey(button.getWeb_view().getConfig_key(), listener);
        }
        webActivitySettingHelper.build();
    }
}
