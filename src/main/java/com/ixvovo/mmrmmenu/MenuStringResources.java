package com.ixvovo.mmrmmenu;

/**
 * Every public field here is picked up by MenuResourceChecker through getFields.
 */
public abstract class MenuStringResources {
    public static int menuItemDetailRouteStringId = 2131886871;
    public static int menuStringId2 = 2131886872;
}
