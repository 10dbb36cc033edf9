package com.ixvovo.mmrmhome.buttonid;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Button ids the home navigation bar can show: 1 to 9 handled by
 * HomeButtonIdManager.navigationBarItemClick. Ids added through addCustomButtonId go to the
 * interceptor with route code 3.
 */
public abstract class NavigationButtonIdEnum {
    private final static Set<Integer> buttonIds = new HashSet<>(Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9));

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
