/*
 * Loads an Information bean once from the named file through WebContentLoader.readCache,
 * substituting an empty Information when nothing is read, and exposes its home and member home
 * sections.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import app.ui.util.WebContentLoader;

import com.ixvovo.mmrmbase.model.local.HomeInformationBean;
import com.ixvovo.mmrmbase.model.local.Information;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;

public class InformationHelper {
    private Information mInformation;

    public InformationHelper(Context context, String fileName) {
        mInformation = (Information) WebContentLoader.readCache(context, fileName, Information.class);
        if (mInformation == null) {
            mInformation = new Information();
        }
    }

    public HomeInformationBean getHome() {
        return mInformation.getHome();
    }

    /**
     * The getter keeps the underscore of the bean's member_home accessor.
     */
    public MemberHomeInformationBean getMember_home() {
        return mInformation.getMember_home();
    }
}
