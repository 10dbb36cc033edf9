/*
 * Lazily created singleton that returns a progress dialog built by a class loaded by name from a
 * string resource. When that class fails to load, it returns a built-in dialog showing loading
 * text instead. Each getProgressDialog call builds a new dialog without showing it, so the caller
 * shows and dismisses it.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.StringIds;

public class ProgressDialogHelper {

    /**
     * single object
     */
    private static volatile ProgressDialogHelper sInstance;
    private BaseProgressDialogReflectHelper progressDialogReflectHelper;

    private ProgressDialogHelper() {
        try {
            //反射加載類
            final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.progress_dialog_reflect_class);
            // A failed lookup, construction or cast leaves the helper null, which makes
            // getProgressDialog use the default dialog.
            progressDialogReflectHelper = (BaseProgressDialogReflectHelper) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {
        }
    }

    private Dialog defaultProgressDialog(Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException here.
        View view = ((BaseActivity) activity).getLayoutInflater().inflate(LayoutIds.dialog_progress, null, false);
        ((TextView) view.findViewById(ViewIds.progress_message)).setText(activity.getString(AppConfigManager.getInstance().getStringResId("g_loading")));
        builder.setView(view);
        // The back key and outside taps cannot cancel it, so the caller has to dismiss it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static ProgressDialogHelper getInstance() {
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (ProgressDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new ProgressDialogHelper();
                }
            }
        }
        return sInstance;
    }

    public Dialog getProgressDialog(final Context activity) {
        if (progressDialogReflectHelper != null) {
            return progressDialogReflectHelper.getProgressDialog(activity);
        }
        return defaultProgressDialog(activity);
    }
}
