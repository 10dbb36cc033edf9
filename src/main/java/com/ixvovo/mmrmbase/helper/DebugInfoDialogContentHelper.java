/*
 * Lazily creates one shared helper that loads a debug info handler by class name from a string
 * resource. It asks that handler for the views of a debug bottom sheet and for text lines, and
 * returns empty lists when there is no handler.
 */
package com.ixvovo.mmrmbase.helper;

import app.debug.ui.BaseSheet;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import java.util.ArrayList;
import java.util.List;

public class DebugInfoDialogContentHelper {


    private static volatile DebugInfoDialogContentHelper sInstance;
    /**
     * Null when reflection in the constructor failed.
     */
    private BaseDebugInfoDialogContentHandler baseDebugInfoDialogHandler;

    private DebugInfoDialogContentHelper() {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.debug_info_dialog_content_handler);
            baseDebugInfoDialogHandler = (BaseDebugInfoDialogContentHandler) Class.forName(handlerCanonicalName).newInstance();
        } catch (Exception ignored) {

        }
    }

    public static DebugInfoDialogContentHelper getInstance() {
        if (sInstance == null) {
            synchronized (DebugInfoDialogContentHelper.class) {
                if (sInstance == null) {
                    sInstance = new DebugInfoDialogContentHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 取得 Debug Info 內容
     *
     * @return Debug Info 內容
     */
    public List<View> getBottomSheetViewList(Context context, BaseSheet sheet) {
        // Starts with a new empty list as the result for a missing handler; otherwise the
        // handler's list is returned as is, including null if the handler gives null.
        List<View> infoList = new ArrayList<>();
        if (baseDebugInfoDialogHandler != null) {
            infoList = baseDebugInfoDialogHandler.getBottomSheetViewList(context,sheet);
        }
        return infoList;
    }

    /**
     * 取得文字 Debug Info 內容
     *
     * @return Debug Info 內容
     */
    public List<String> getDebugInfoList() {
        // Same fallback as the view list: a new empty ArrayList unless a handler supplies its own.
        List<String> infoList = new ArrayList<>();
        if (baseDebugInfoDialogHandler != null) {
            infoList = baseDebugInfoDialogHandler.getDebugInfoList();
        }
        return infoList;
    }
}
