package com.ixvovo.mmrmbase;

/**
 * Dimension resource ids. The fields are not final, so any code may reassign them.
 */
public abstract class DimenIds {
    public static int dividerMargin = R.dimen.dividerMargin;
    public static int itemLargeTextSize = R.dimen.itemLargeTextSize;
    public static int itemTextSize = R.dimen.itemTextSize;
    public static int recordTextSize = R.dimen.recordTextSize;
    public static int relatedLinkImageHeight = R.dimen.relatedLinkImageHeight;
    public static int relatedLinkImageWidth = R.dimen.relatedLinkImageWidth;
    public static int titleVerticalPadding = R.dimen.titleVerticalPadding;
}
