/*
 * Configures the base resource checker for the menu module: which string names count as menu
 * strings, which string array and fields to compare, and the tag. Two helpers return the keys that
 * each menu style leaves out.
 */
package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmenu.MenuArrayResources;
import com.ixvovo.mmrmmenu.MenuStringResources;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MenuResourceChecker extends BaseResourceChecker {

    @Override
    protected boolean stringResourceCheckRule(String resName) {
        // Keys starting with discretemenuitemlist_ also pass, since they begin with discretemenu.
        return (resName.startsWith("menulist_") || resName.startsWith("discretemenu"));
    }

    @Override
    protected int getImageResourceArrayId() {
        return 0;
    }

    @Override
    protected int getStringResourceArrayId() {
        return MenuArrayResources.menuStringArrayId;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // Returns the public fields of MenuStringResources, and each of them is an int resource
        // id.
        return MenuStringResources.class.getFields();
    }

    @Override
    protected String getTag() {
        return "Menu";
    }

    /**
     * The discrete style excludes menulist_ keys, and the fusion style below excludes discretemenu
     * keys. Each call builds a new list, so callers can change it without affecting other callers.
     */
    public List<String> getDiscreteStyleDefaultExcludeList() {

        List<String> defaultExcludeList = new ArrayList<String>() {
            {
                add("menulist_title");
                add("menulist_b_brandmenu");
                add("menulist_brandmenutitle");
                add("menulist_categoryjoinformat");
                add("menulist_categoryall");
                add("menulist_header");
                add("menulist_categorypickertitle");
            }
        };

        return defaultExcludeList;
    }

    public List<String> getFusionStyleDefaultExcludeList() {

        List<String> defaultExcludeList = new ArrayList<String>() {
            {
                add("discretemenu_title");
                add("discretemenu_b_brandmenu");
                add("discretemenu_brandmenutitle");
                add("discretemenu_header");
                add("discretemenuitemlist_title");
                add("discretemenuitemlist_categoryjoinformat");
            }
        };

        return defaultExcludeList;
    }

}
