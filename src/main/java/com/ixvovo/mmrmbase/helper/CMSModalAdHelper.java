/*
 * Stores the time of the last modal ad check in SharedPreferences and forwards display requests to
 * a handler loaded by class name from a string resource. The static date methods work without an
 * instance, while showModalAd goes through getInstance, which creates the handler only once.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

import java.util.Calendar;

public class CMSModalAdHelper {

    private static final String CMS_MODAL_AD_PREF = "cms_modal_ad_pref";
    private static final String MODAL_AD_CHECK_DATE = "modal_ad_check_date";

    private static volatile CMSModalAdHelper sInstance;
    /**
     * Null if reflection in the constructor failed, in which case showModalAd does nothing and the
     * listener is not called.
     */
    private BaseModalAdHandler mModalAdHelper;

    private CMSModalAdHelper() {
        try {
            Context mContext = BaseMyApplication.getContext();
            String handlerCanonicalName = mContext.getString(StringIds.modal_ad_handler);
            mModalAdHelper = (BaseModalAdHandler) Class.forName(handlerCanonicalName).newInstance();
        } catch (Exception ignored) {

        }
    }

    public static CMSModalAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CMSModalAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CMSModalAdHelper();
                }
            }
        }
        return sInstance;
    }

    public static long getModalAdCheckDate(@NonNull Context context) {
        SharedPreferences pref = context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        // A result of 0 means no check has been recorded yet.
        return pref.getLong(MODAL_AD_CHECK_DATE, 0L);
    }

    public static Calendar getModalAdCheckDateCalendar(@NonNull Context context) {
        long ms = getModalAdCheckDate(context);
        // A stored 0 is treated as never checked and yields null, so callers must handle a null
        // Calendar.
        if (ms != 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ms);
            return calendar;
        }
        return null;
    }

    private static String getPrefName() {
        // The file name comes from AppConfigManager.getPrefKey; the getter and setter both use
        // this method, so they read and write the same file.
        return AppConfigManager.getInstance().getPrefKey(CMS_MODAL_AD_PREF);
    }

    /**
     * 記錄 ModalAd 最後確認日期
     *
     * @param context Context
     */
    public static void setModalAdCheckDate(@NonNull Context context) {
        // Records the current moment in milliseconds, not just the date. Because apply updates the
        // in-memory preferences at once, getModalAdCheckDate sees the new value before the disk
        // write finishes.
        Calendar calendar = Calendar.getInstance();
        SharedPreferences pref = context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(MODAL_AD_CHECK_DATE, calendar.getTimeInMillis());
        editor.apply();
    }

    public void showModalAd(Context activity, BaseModalAdHandler.ModalAdListener listener) {
        if (mModalAdHelper != null) {
            mModalAdHelper.showModalAd(activity, listener);
        }
    }

}
