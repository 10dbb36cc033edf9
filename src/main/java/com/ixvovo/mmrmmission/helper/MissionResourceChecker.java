/*
 * Configures the base resource checker for this module: the tag "Mission", the public fields of
 * StyleIds as the string resources, and the string and image resource array ids from AttrIds.
 */
package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

import cynofen.AttrIds;
import cynofen.StyleIds;

public class MissionResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "Mission";
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited ones.
        return StyleIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // Returns false for every field name.
        return false;
    }

    @Override
    protected int getStringResourceArrayId() {
        return AttrIds.stringResourceArray;
    }

    @Override
    protected int getImageResourceArrayId() {
        return AttrIds.imageResourceArray;
    }
}
