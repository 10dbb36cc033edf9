package com.ixvovo.mmrmbase;

/**
 * Colour resource ids. The fields are not final, so any code may reassign them.
 */
public abstract class ColorIds {
    public static int dividerColor = R.color.dividerColor;
    public static int headerItemTextColor = R.color.headerItemTextColor;
}
