package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Keeps the signed-in member's local state in one preferences file: the access token, the terms
 * the member has read, the date of the last terms check and the payment keyguard choice.
 */
public class MemberHelper {

    private static final String MEMBER_PREF = "member_pref";
    private static final String MEMBER_ACCESS_TOKEN = "member_access_token";
    private static final String MEMBER_ALREADY_READ_TERM = "member_already_read_term";
    private static final String MEMBER_ALREADY_READ_TERM_GET_SUCCESS = "member_already_read_term_get_success";
    private static final String MEMBER_TERM_CHECK_DATE = "member_term_check_date";
    private static final String MEMBER_PAYMENT_KEYGUARD_STATUS = "member_payment_keyguard_status";
    private static final String MEMBER_PAYMENT_PASSWORD = "member_payment_password";

    /**
     * Payment keyguard status: 0 until the member chooses, then 1 for enabled or 2 for disabled.
     */
    private static final int KEYGUARD_STATUS_ENABLED = 1;
    private static final int KEYGUARD_STATUS_DISABLED = 2;

    private static String getPrefName() {
        // Named through getPrefKey like the other helper preference files, so every reader and
        // writer uses this method to hit the same file.
        return AppConfigManager.getInstance().getPrefKey(MEMBER_PREF);
    }

    private static SharedPreferences getPref(@NonNull Context context) {
        return context.getSharedPreferences(getPrefName(), Context.MODE_PRIVATE);
    }

    /**
     * Never returns null; no token reads as "".
     */
    public static String getMemberAccessToken(@NonNull Context context) {
        return getPref(context).getString(MEMBER_ACCESS_TOKEN, "");
    }

    public static void setMemberAccessToken(@NonNull Context context, String accessToken) {
        getPref(context).edit().putString(MEMBER_ACCESS_TOKEN, accessToken).apply();
    }

    public static void clearMemberAccessToken(@NonNull Context context) {
        getPref(context).edit().remove(MEMBER_ACCESS_TOKEN).apply();
    }

    /**
     * A member counts as logged in while an access token is stored.
     */
    public static boolean isLogin(@NonNull Context context) {
        return !TextUtils.isEmpty(getMemberAccessToken(context));
    }

    /**
     * Drops everything stored for the member: token, read terms, check date and payment keyguard
     * data.
     */
    public static void logout(@NonNull Context context) {
        getPref(context).edit().clear().apply();
    }

    /**
     * Replaces the stored read terms with the given list, which is the member's read terms as the
     * server reports them, and marks that fetch as done.
     */
    public static void setMemberAlreadyReadTerm(@NonNull Context context, List<TermBean> terms) {
        Map<String, TermBean> termMap = new HashMap<>();
        if (terms != null) {
            for (TermBean term : terms) {
                termMap.put(String.valueOf(term.getId()), term);
            }
        }
        getPref(context).edit()
                .putString(MEMBER_ALREADY_READ_TERM, new Gson().toJson(termMap))
                .putBoolean(MEMBER_ALREADY_READ_TERM_GET_SUCCESS, true)
                .apply();
    }

    /**
     * Adds or replaces one read term, keeping the others.
     */
    public static void setMemberAlreadyReadTerm(@NonNull Context context, TermBean term) {
        Map<String, TermBean> termMap = getMemberAlreadyReadTerm(context);
        termMap.put(String.valueOf(term.getId()), term);
        getPref(context).edit().putString(MEMBER_ALREADY_READ_TERM, new Gson().toJson(termMap)).apply();
    }

    /**
     * Read terms keyed by term id as a string. Never null; nothing stored gives an empty map.
     */
    public static Map<String, TermBean> getMemberAlreadyReadTerm(@NonNull Context context) {
        String json = getPref(context).getString(MEMBER_ALREADY_READ_TERM, "");
        Map<String, TermBean> termMap = new Gson().fromJson(json, new TypeToken<Map<String, TermBean>>() {}.getType());
        if (termMap == null) {
            termMap = new HashMap<>();
        }
        return termMap;
    }

    /**
     * True once the member's read terms have been fetched and stored by the list setter.
     */
    public static boolean isMemberAlreadyReadTermGetSuccess(@NonNull Context context) {
        return getPref(context).getBoolean(MEMBER_ALREADY_READ_TERM_GET_SUCCESS, false);
    }

    /**
     * Records now as the date of the last terms check.
     */
    public static void updateMemberTermCheck(@NonNull Context context) {
        getPref(context).edit().putLong(MEMBER_TERM_CHECK_DATE, Calendar.getInstance().getTimeInMillis()).apply();
    }

    /**
     * The last terms check as a Calendar, or null if none was recorded.
     */
    public static Calendar getMemberTermCheckDateCalendar(@NonNull Context context) {
        long ms = getPref(context).getLong(MEMBER_TERM_CHECK_DATE, 0L);
        if (ms != 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ms);
            return calendar;
        }
        return null;
    }

    /**
     * 0 until the member has chosen, 1 when keyguard authentication is enabled, 2 when disabled.
     */
    public static int getMemberPaymentKeyguardStatus(@NonNull Context context) {
        return getPref(context).getInt(MEMBER_PAYMENT_KEYGUARD_STATUS, 0);
    }

    public static void setMemberPaymentKeyguardStatus(@NonNull Context context, boolean enabled) {
        getPref(context).edit()
                .putInt(MEMBER_PAYMENT_KEYGUARD_STATUS, enabled ? KEYGUARD_STATUS_ENABLED : KEYGUARD_STATUS_DISABLED)
                .apply();
    }

    /**
     * Keeps no plain text: stores a salted PBKDF2 hash of the password as "salt:hash" in Base64.
     */
    public static void setMemberPaymentPassword(@NonNull Context context, String password) {
        try {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            getPref(context).edit().putString(MEMBER_PAYMENT_PASSWORD, Base64.encodeToString(salt, Base64.NO_WRAP)
                    + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)).apply();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
