/*
 * Sets up the resource checker for the base module: it names the string and image arrays to scan,
 * the StringIds fields to check, the prefixes that select those fields and the tag placed at the
 * front of every report.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaseModuleResourceChecker extends BaseResourceChecker {
    /**
     * The checker methods never read this list on their own; it takes effect only when a caller
     * passes it as excludeList to checkImageResourceByArrays.
     */
    public List<String> getImageMaskExcludeList = new ArrayList<String>() {{
        add("img_common_coupon_mask_right");
        add("img_common_coupon_mask_left");
    }};

    @Override
    protected int getStringResourceArrayId() {
        // The string check reads baseStringResource, and the image check below reads
        // baseImageResource.
        return ResourceIds.baseStringResource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return ResourceIds.baseImageResource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // Only fields whose names start with one of these prefixes are checked, so g_title is
        // checked and title is skipped.
        if (fieldName.startsWith("g_")) return true;
        if (fieldName.startsWith("init_")) return true;
        if (fieldName.startsWith("term_")) return true;
        if (fieldName.startsWith("feedback_")) return true;
        if (fieldName.startsWith("terms")) return true;
        return false;
    }

    @Override
    protected String getTag() {
        return "Base";
    }
}
