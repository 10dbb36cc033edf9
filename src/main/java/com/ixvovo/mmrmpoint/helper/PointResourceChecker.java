/*
 * Configures the base resource checker for the point module: the tag "Point", StringIds' public
 * fields as the strings to check, two attribute ids, and a naming rule.
 */
package com.ixvovo.mmrmpoint.helper;

import point.popup.AttrIds;
import point.popup.StringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class PointResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Point";
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return AttrIds.popupStyle;
    }

    @Override
    protected int getStringResourceArrayId() {
        return AttrIds.popupTheme;
    }

    @Override
    protected boolean stringResourceCheckRule(String stringName) {
        // Accepts names with any of five prefixes, so "mypoint_title" passes and "coupon_title"
        // does not.
        return stringName.startsWith("point_") || stringName.startsWith("mypoint_") || stringName.startsWith("expiringpoint_") || stringName.startsWith("pointsearchresult_") || stringName.startsWith("pointinformation_");
    }

}
