/*
 * Supplies the base resource checker with what is specific to the brand module: a tag, the ids of
 * its image and string resource arrays, the public fields of its string id class, and a
 * name-prefix rule that selects which string ids to check.
 */
package com.ixvovo.mmrmbrand.helper;

import res.ResourceArrayIds;
import res.StringResourceIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class BrandResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Brand";
    }

    @Override
    protected int getImageResourceArrayId() {
        return ResourceArrayIds.imageResourceArray;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceArrayIds.stringResourceArray;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String strIdName) {
        // Only ids with one of the three prefixes are checked; for example, "brandhome_title"
        // passes, while "store_title" is skipped.
        return strIdName.startsWith("brandhome_") || strIdName.startsWith("couponactivitylist_") || strIdName.startsWith("pointactivitylist_");
    }
}
