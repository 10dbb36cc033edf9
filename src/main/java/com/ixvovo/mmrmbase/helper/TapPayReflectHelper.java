/*
 * Holds one lazily created instance whose constructor resolves the implementation once. A failed
 * load stays null for the life of the process and is only logged at debug level. Both public
 * methods pass the context on unchanged.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import timber.log.Timber;

/**
 * Loads the TapPay implementation by a class name taken from resources. If that class cannot be
 * loaded, every method quietly does nothing.
 */
public class TapPayReflectHelper {

    private BaseTapPayReflectHelper mBaseTapPayReflectHelper;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TapPayReflectHelper sInstance;

    public static TapPayReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (TapPayReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new TapPayReflectHelper();
                }
            }
        }
        return sInstance;
    }

    private TapPayReflectHelper() {
        try {
            // Needs a public no-argument constructor. A class of the wrong type fails the cast and
            // lands in the catch.
            mBaseTapPayReflectHelper = (BaseTapPayReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringIds.tapPayClassName)).newInstance();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void openTapPayCardListPage(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.openTapPayCardListPage(context);
        }
    }

    public void showTapPaySettingDialog(Context context) {
        if (mBaseTapPayReflectHelper != null) {
            mBaseTapPayReflectHelper.showTapPaySettingDialog(context);
        }
    }
}
