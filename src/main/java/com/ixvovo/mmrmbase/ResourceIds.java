package com.ixvovo.mmrmbase;

/**
 * Fields are static and non-final, so any code can reassign them.
 */
public abstract class ResourceIds {
    public static int baseImageResource = 2130903046;
    public static int baseStringResource = 2130903047;
}
