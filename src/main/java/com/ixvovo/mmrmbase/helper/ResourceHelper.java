package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks resources up by name in the app's own package, for names held in config files.
 */
public class ResourceHelper {

    /**
     * The id of the resource with this name and type (such as "string", "color" or "mipmap"), or
     * 0 when there is none.
     */
    public static int getId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    /**
     * The string resource with this name. A name with no string resource is returned as it is,
     * and an empty or null name gives "".
     */
    public static String getString(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // getIdentifier reads an all-digit name as an id, so such a name (e.g. a count) is text.
        int resId = TextUtils.isDigitsOnly(name) ? 0 : getId(context, name, "string");
        return resId != 0 ? context.getString(resId) : name;
    }
}
