/*
 * Configures BaseResourceChecker for the point activity module: which image and string resource
 * arrays to check, the log tag, and which string fields to inspect.
 */
package com.ixvovo.mmrmpointactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmpointactivity.PointActivityArrayIds;
import com.ixvovo.mmrmpointactivity.PointActivityStringResources;

import java.lang.reflect.Field;

public class PointActivityResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return PointActivityArrayIds.imageResourceArray;
    }

    @Override
    protected int getStringResourceArrayId() {
        return PointActivityArrayIds.stringResourceArray;
    }

    @Override
    protected String getTag() {
        return "Point Activity";
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns the public fields of PointActivityStringResources, here its int id
        // fields.
        return PointActivityStringResources.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        // Case-sensitive prefix test on the names the base class passes in.
        return name.startsWith("pointactivity");
    }

}
