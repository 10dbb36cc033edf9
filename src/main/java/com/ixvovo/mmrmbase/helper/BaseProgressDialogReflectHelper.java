package com.ixvovo.mmrmbase.helper;

import android.app.Dialog;
import android.content.Context;

/**
 * Lets an app supply its own progress dialog. ProgressDialogHelper loads the subclass named in a
 * string resource and falls back to its built-in dialog without one.
 */
public abstract class BaseProgressDialogReflectHelper {

    /**
     * Returns a dialog that is created but not shown.
     */
    public abstract Dialog getProgressDialog(Context context);
}
