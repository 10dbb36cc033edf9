/*
 * Lists the numeric ids of the brand home's main buttons and can return them all as a plain list
 * of integers.
 */
package com.ixvovo.mmrmbrand.buttonid;

import java.util.ArrayList;
import java.util.List;

/**
 * The button ids the brand home's bottom bar shows, as BrandHomeButtonIdManager handles them.
 */
public enum BrandHomeMainButtonIdEnum {
    BRAND_STORE(1),
    MENU_LIST(2),
    LINK_BLOCK(3),
    CMS_BOOK(4),
    BRAND_ACTIVITY(6),
    BRAND_EDM(8),
    BRAND_SHOP(9),
    WEB_VIEW(97),
    BROWSER(98),
    MORE(99);

    private final int buttonId;

    BrandHomeMainButtonIdEnum(int buttonId) {
        this.buttonId = buttonId;
    }

    /**
     * Returns the ids in declaration order, [1, 2, 3, 4, 6, 8, 9, 97, 98, 99], in a new list on
     * each call.
     */
    public static List<Integer> getButtonIdList() {
        List<Integer> list = new ArrayList<>();
        for (BrandHomeMainButtonIdEnum item : values()) {
            list.add(item.buttonId);
        }
        return list;
    }
}
