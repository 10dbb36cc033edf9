package com.ixvovo.mmrmcms.helper;

import app.cms.IntegerIds;
import app.cms.StringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

/**
 * CMS resource checker
 */
public class CMSResourceChecker extends BaseResourceChecker {

    /**
     * Get tag
     *
     * @return tag
     */
    @Override
    protected String getTag() {
        // This tag identifies this module in the base checker.
        return "CMS";
    }

    /**
     * Get string resource array id
     *
     * @return string resource array id
     */
    @Override
    protected int getStringResourceArrayId() {
        return IntegerIds.stringResourceArray;
    }

    /**
     * Get image resource array id
     *
     * @return image resource array id
     */
    @Override
    protected int getImageResourceArrayId() {
        return IntegerIds.imageResourceArray;
    }

    /**
     * Get resource fields
     *
     * @return resource fields
     */
    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited ones, so only public ids in
        // StringIds are candidates for the prefix rule below.
        return StringIds.class.getFields();
    }

    /**
     * String resource check rule
     *
     * @param stringField string field
     * @return correct rule
     */
    @Override
    protected boolean stringResourceCheckRule(String stringField) {
        // Get correct rule
        return stringField.startsWith("cmspagetoolbar_")
                || stringField.startsWith("stdstylecms")
                || stringField.startsWith("picstylecms");
    }
}
