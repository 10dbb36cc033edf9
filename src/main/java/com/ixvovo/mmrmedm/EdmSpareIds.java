package com.ixvovo.mmrmedm;

/**
 * Holds a pair of static int ids with fixed values.
 */
public abstract class EdmSpareIds {
    public static int firstSpareId = 2130903054;
    public static int secondSpareId = 2130903055;
}
