/*
 * Keeps a member card string and a member profile string, each in its own app-private
 * SharedPreferences file whose name comes from AppConfigManager. Each value is encrypted with
 * EncryptHelper before it is written and decrypted when read, so callers only ever handle plain
 * strings. Each save, get and clear for the card or profile uses the same file and key, and
 * reading a value that is absent returns an empty string.
 */
package app.member.prefs;

import config.AppConfigManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

public abstract class MemberPrefs {

    public static void clearMemberCard(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(cardPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the card file, not only member_card; apply() writes in the
        // background and reports no failure to the caller.
        editor.clear();
        editor.apply();
    }

    public static void clearMemberProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(profilePrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    private static String cardPrefsName() {
        return AppConfigManager.getInstance().getPrefsName("member_card_prefs");
    }

    /**
     * A missing or empty stored value returns "" without calling decrypt; otherwise the stored
     * ciphertext is decrypted with the same helper and context used when saving.
     */
    public static String getMemberCard(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(cardPrefsName(), Context.MODE_PRIVATE);
        String cipher = prefs.getString("member_card", "");
        if (!TextUtils.isEmpty(cipher)) {
            return EncryptHelper.decryptParamsAES(context, cipher);
        }
        return "";
    }

    public static String getMemberProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(profilePrefsName(), Context.MODE_PRIVATE);
        String cipher = prefs.getString("member_profile", "");
        if (!TextUtils.isEmpty(cipher)) {
            return EncryptHelper.decryptParamsAES(context, cipher);
        }
        return "";
    }

    private static String profilePrefsName() {
        return AppConfigManager.getInstance().getPrefsName("member_profile_prefs");
    }

    public static void saveMemberCard(Context context, String data) {
        SharedPreferences prefs = context.getSharedPreferences(cardPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Replaces any earlier card value; getMemberCard reverses this with decryptParamsAES.
        editor.putString("member_card", EncryptHelper.encryptParamsAES(context, data));
        editor.apply();
    }

    public static void saveMemberProfile(Context context, String data) {
        SharedPreferences prefs = context.getSharedPreferences(profilePrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("member_profile", EncryptHelper.encryptParamsAES(context, data));
        editor.apply();
    }
}
