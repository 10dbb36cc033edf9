/*
 * Holds non-final int dimension resource ids, so any code may reassign them at runtime.
 * HomeNavigationButtonManager passes homeDimenNavPadding to getDimensionPixelSize to pad each
 * navigation button.
 */
package com.ixvovo.mmrmhome;

public abstract class HomeDimens {


    public static int homeDimenBannerHeight = 2131165331;

    public static int homeDimenCardHeight = 2131165445;

    public static int homeDimenCardWidth = 2131165345;

    public static int homeDimenNavPadding = 2131165332;

    public static int homeDimenTextSize = 2131165446;

    public static int homeDimenMarginMedium = 2131165462;

    public static int homeDimenMarginSmall = 2131166044;
}
