/*
 * Holds colour resource ids in mutable static ints. Two are fixed literals and four are copied
 * from R.color; these are ids for Resources to resolve, not colour values.
 */
package com.ixvovo.mmrmbase;

public abstract class MmrmBaseResourceIds {

    public static int resourceIdFirst = 2131099932;

    public static int resourceIdSecond = 2131099990;

    /**
     * Colour resources looked up by name.
     */
    public static int bottomInsetColor = R.color.bottomInsetColor;
    public static int dividerColor = R.color.dividerColor;
    public static int linkTitleColor = R.color.linkTitleColor;
    public static int transparentBackground = R.color.transparentBackground;

}
