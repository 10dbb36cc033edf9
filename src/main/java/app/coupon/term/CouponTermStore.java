/*
 * Stores a TermBean as Gson JSON under the key "term" in a SharedPreferences file. getTerm returns
 * that raw JSON text, or an empty string when nothing was saved.
 */
package app.coupon.term;

import config.AppConfigManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.mmrmtermapi.model.TermBean;

public abstract class CouponTermStore {
    public static String getTerm(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefName(context), 0);
        return sharedPreferences.getString("term", "");
    }

    private static String getPrefName(Context context) {
        // The configured value is used as a string resource id, and that resource's text is the
        // file name both methods share.
        return context.getString(AppConfigManager.getInstance().getString("coupon_transfer_term_pref"));
    }

    public static void saveTerm(Context context, TermBean termBean) {
        SharedPreferences.Editor edit = context.getSharedPreferences(getPrefName(context), 0).edit();
        edit.putString("term", new Gson().toJson(termBean));
        edit.apply();
    }
}
