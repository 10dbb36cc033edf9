/*
 * Supplies the store module's settings to the base resource checker: the tag "Store", the array
 * ids from ArrayIds, StringIds' public fields by reflection, and a rule that accepts string names
 * by prefix.
 */
package com.ixvovo.mmrmstore.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmstore.ArrayIds;
import com.ixvovo.mmrmstore.StringIds;

import java.lang.reflect.Field;

public class StoreResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Store";
    }

    @Override
    protected int getImageResourceArrayId() {
        return ArrayIds.imageResourceArrayId;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ArrayIds.stringResourceArrayId;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // couponavailablestore has no trailing underscore, so any name starting with it matches,
        // for example couponavailablestore_title.
        return resourceName.startsWith("storelist_")
                || resourceName.startsWith("couponavailablestore")
                || resourceName.startsWith("storedetail_");
    }

}
