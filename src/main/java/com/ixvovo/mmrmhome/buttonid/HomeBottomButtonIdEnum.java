package com.ixvovo.mmrmhome.buttonid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids the home main buttons can show: 1 to 21 handled by
 * HomeButtonIdManager.bottomButtonsItemClick, 97 and 98 (web view, browser) and 99 (sub list). Ids
 * added through addCustomButtonId go to the interceptor with route code 1.
 */
public abstract class HomeBottomButtonIdEnum {
    private final static Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 97, 98, 99));

    /**
     * Returns the shared mutable set itself, not a copy.
     */
    public static Set<Integer> getButtonIdList() {
        return buttonIds;
    }

    public static void addCustomButtonId(int buttonId) {
        buttonIds.add(buttonId);
    }
}
