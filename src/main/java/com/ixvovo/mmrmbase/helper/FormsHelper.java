/*
 * Reads a Forms bean from the named file through WebContentLoader.readCache, falling back to an
 * empty Forms when nothing is read, so getMember never dereferences null.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import app.ui.util.WebContentLoader;

import com.ixvovo.mmrmbase.model.local.Forms;
import com.ixvovo.mmrmbase.model.local.Member;

public class FormsHelper {
    private Forms mForms;

    public FormsHelper(Context context, String assetsFileName) {
        mForms = (Forms) WebContentLoader.readCache(context, assetsFileName, Forms.class);
        if (mForms == null) {
            mForms = new Forms();
        }
    }

    public Member getMember() {
        return mForms.getMember();
    }
}
