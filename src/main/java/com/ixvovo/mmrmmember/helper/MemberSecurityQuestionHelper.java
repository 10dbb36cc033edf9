/*
 * Converts between security-question codes "sq01" to "sq07" and their display texts. Each text is
 * read through AppConfigManager's string-resource id lookup. Both methods rebuild their map on
 * every call from the given Context. Both return an empty string when nothing matches.
 */
package com.ixvovo.mmrmmember.helper;

import config.AppConfigManager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MemberSecurityQuestionHelper {

    /**
     * Code to text: for example, "sq03" gives the string for "membersecurityquestion_sq03". An
     * unknown code, or null (HashMap accepts null in get), gives "".
     */
    public static String getSecurityQuestionDisplayText(Context context, String securityQuestion){
        Map<String, String> securityQuestionMap = new HashMap<>();
        securityQuestionMap.put("sq01", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq01")));
        securityQuestionMap.put("sq02", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq02")));
        securityQuestionMap.put("sq03", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq03")));
        securityQuestionMap.put("sq04", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq04")));
        securityQuestionMap.put("sq05", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq05")));
        securityQuestionMap.put("sq06", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq06")));
        securityQuestionMap.put("sq07", context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq07")));
        // TextUtils.isEmpty treats a missing entry (null) and an empty resource string alike, so
        // both give "".
        return !TextUtils.isEmpty(securityQuestionMap.get(securityQuestion)) ? securityQuestionMap.get(securityQuestion) : "";
    }

    /**
     * Text to code, the inverse map. Matching is exact string equality, so the text must equal the
     * resolved resource exactly. If two resources resolve to the same text, the later put wins: if
     * sq02 and sq05 had identical text, that text would return "sq05".
     */
    public static String getSecurityQuestionEnum(Context context, String securityQuestion){
        Map<String, String> securityQuestionMap = new HashMap<>();
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq01")), "sq01");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq02")), "sq02");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq03")), "sq03");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq04")), "sq04");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq05")), "sq05");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq06")), "sq06");
        securityQuestionMap.put(context.getString(AppConfigManager.getInstance().getStringResId("membersecurityquestion_sq07")), "sq07");
        // The same empty-string fallback as the forward lookup, so text that matches no question
        // yields "" rather than null.
        return !TextUtils.isEmpty(securityQuestionMap.get(securityQuestion)) ? securityQuestionMap.get(securityQuestion) : "";
    }

}
