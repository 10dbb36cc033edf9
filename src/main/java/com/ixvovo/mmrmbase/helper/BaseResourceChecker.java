/*
 * Reports resources that a module declares but that are missing or empty in the app. A subclass
 * supplies an image name array, a string name array, the fields to check, a name filter and a tag.
 * Each check collects the failing names joined with 、 and returns one line that starts with the
 * tag, or an empty string when nothing is missing. The checks keep no state and can run in any
 * order.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class BaseResourceChecker {

    protected abstract int getImageResourceArrayId();

    protected abstract int getStringResourceArrayId();

    protected abstract Field[] getStringResourceFields();

    protected abstract String getTag();

    protected abstract boolean stringResourceCheckRule(String fieldName);

    /**
     * The overloads without an exclude list pass a new empty list, so every name is checked.
     */
    public String checkImageResourceByArrays(Context context) {
        return checkImageResourceByArrays(context, new ArrayList<String>());
    }

    public String checkStringResourceByArrays(Context context) {
        return checkStringResourceByArrays(context, new ArrayList<String>());
    }

    public String checkStringResourceByFields(Context context) {
        return checkStringResourceByFields(context, new ArrayList<String>());
    }

    //用來比對 ResourceId 裡面的值是否有在專案中真的設定過
    public String checkImageResourceByArrays(Context context, List<String> excludeList) {
        // An array id of 0 means the subclass gives no array, so the check logs this and returns
        // empty, the same result as a pass.
        if (getImageResourceArrayId() == 0) {
            Timber.d("%s %s", getTag(), "Image Resource Array Id = 0");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String stringName : context.getResources().getStringArray(getImageResourceArrayId())) {
            if (!excludeList.contains(stringName)) {
                // Names are looked up as mipmap resources; a name with no such resource gives id 0
                // and is skipped rather than reported.
                int resourceId = ResourceHelper.getId(context, stringName, "mipmap");
                if (resourceId != 0) {
                    if (!Utility.checkResourceImageExist(context, resourceId)) {
                        sb.append(stringName);
                        sb.append("、");
                    }
                }
            }
        }
        // The loop leaves a trailing separator, which is removed here: names a and b build a、b、,
        // which becomes Base Lost Image Resource:a、b when the tag is Base.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            return String.format("%s Lost Image Resource:%s", getTag(), sb.toString());
        }
        return "";
    }

    //用來比對 ResourceId 裡面的值是否有在專案中真的設定過
    public String checkStringResourceByArrays(Context context, List<String> excludeList) {
        if (getStringResourceArrayId() == 0) {
            Timber.d("%s %s", getTag(), "String Resource Array Id = 0");
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String stringName : context.getResources().getStringArray(getStringResourceArrayId())) {
            if (!excludeList.contains(stringName)) {
                int resourceId = ResourceHelper.getId(context, stringName, "string");
                if (resourceId != 0) {
                    // A string counts as lost when its value is empty; a name with no string
                    // resource at all is not reported by this array check.
                    if (TextUtils.isEmpty(context.getString(resourceId))) {
                        sb.append(stringName);
                        sb.append("、");
                    }
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            return String.format("%s Lost String Resource:%s", getTag(), sb.toString());
        }
        return "";
    }

    //用來比對 StringIds 裡面的值是否有在專案中真的設定過
    public String checkStringResourceByFields(Context context, List<String> excludeList) {
        Field[] fields = getStringResourceFields();
        StringBuilder sb = new StringBuilder();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (stringResourceCheckRule(fieldName)) {
                if (!excludeList.contains(fieldName)) {
                    // Fields whose names contain router or start with screen are never checked,
                    // even when the subclass rule accepts them.
                    if (!fieldName.contains("router")) {
                        if (!fieldName.startsWith("screen")) {
                            int resourceId = ResourceHelper.getId(context, fieldName, "string");
                            // Unlike the array checks, a field with no matching string resource is
                            // reported, as is one whose value is empty.
                            if (resourceId == 0 || TextUtils.isEmpty(context.getString(resourceId))) {
                                sb.append(fieldName);
                                sb.append("、");
                            }
                        }
                    }
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            return String.format("%s Lost String Resource:%s", getTag(), sb.toString());
        }
        return "";
    }
}
