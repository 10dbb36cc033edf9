/*
 * Holds the two dimension ids that the list screen and each page read through
 * getResources().getDimensionPixelSize.
 */
package com.ixvovo.mmrmedm;

public abstract class EdmDimenIds {
    public static int pagerMarginDimen = 2131165318;
    public static int brandNameTextSizeDimen = 2131166044;
}
