/*
 * Holds the id of the string array that MenuResourceChecker returns as its string resource array.
 */
package com.ixvovo.mmrmmenu;

public abstract class MenuArrayResources {
    public static int menuStringArrayId = 2130903061;
}
