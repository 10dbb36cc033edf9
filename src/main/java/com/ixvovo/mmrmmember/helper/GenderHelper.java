package com.ixvovo.mmrmmember.helper;

import config.AppConfigManager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GenderHelper {
    /**
     * A method to get gender abbreviation by gender name.
     *
     * @param context Application context.
     * @param gender Gender.
     * @return Gender abbreviation from gender, or an empty string if none matches.
     */
    public static String getAbbrFromGender(Context context, String gender) {
        // Rebuilt on every call from localized strings, so matching follows the current display
        // labels. A null or unknown gender returns "".
        Map<String, String> genderMap = new HashMap<String, String>() {{
            put(context.getString(AppConfigManager.getInstance().getStringId("membergender_male")), "M");
            put(context.getString(AppConfigManager.getInstance().getStringId("membergender_female")), "F");
            put(context.getString(AppConfigManager.getInstance().getStringId("membergender_secret")), "S");
        }};
        return genderMap.get(gender) != null ? genderMap.get(gender) : "";
    }

    /**
     * A method to get gender name by different gender format.
     *
     * @param context Application context.
     * @param gender  Gender.
     * @return Gender name from gender.
     */
    public static String getGenderFromAbbr(Context context, String gender) {
        // Maps "M", "F" and "S" to the localized labels. Any other value, including null, returns
        // "".
        Map<String, String> genderMap = new HashMap<String, String>() {{
            put("M", context.getString(AppConfigManager.getInstance().getStringId("membergender_male")));
            put("F", context.getString(AppConfigManager.getInstance().getStringId("membergender_female")));
            put("S", context.getString(AppConfigManager.getInstance().getStringId("membergender_secret")));
        }};
        return genderMap.get(gender) != null ? genderMap.get(gender) : "";
    }

}
