/*
 * Supplies the text lines and the extra views that a debug info bottom sheet shows; the views are
 * built with the sheet passed in.
 */
package com.ixvovo.mmrmbase.helper;

import app.debug.ui.BaseSheet;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseDebugInfoDialogContentHandler {
    public abstract List<String> getDebugInfoList();

    public abstract List<View> getBottomSheetViewList(Context context, BaseSheet baseBottomSheet);
}
