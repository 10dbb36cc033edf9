/*
 * Supplies the level module's settings to the shared resource checker: its tag, the rule that a
 * string value must start with the levelinformation_ prefix, and the string resource array and
 * StringResourceIds public fields to check.
 */
package com.ixvovo.mmrmlevel.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import levelres.ArrayResourceIds;
import levelres.StringResourceIds;

import java.lang.reflect.Field;

public class LevelResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "Level";
    }

    @Override
    protected boolean stringResourceCheckRule(String value) {
        return value.startsWith("levelinformation_");
    }

    @Override
    protected int getImageResourceArrayId() {
        return 0x0;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ArrayResourceIds.levelStringResources;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }
}
