/*
 * Holds the ids that findViewById resolves: two for the list activity's pager and indicator, the
 * rest for each page's card views.
 */
package com.ixvovo.mmrmedm;

public abstract class EdmViewIds {
    public static int edmImageView = 2131296689;
    public static int viewPagerView = 2131296690;
    public static int subtitleView = 2131296691;
    public static int titleView = 2131296692;
    public static int brandImageView = 2131296835;
    public static int brandLayoutView = 2131296838;
    public static int indicatorView = 2131296858;
    public static int brandNameView = 2131296885;
    public static int rootLayoutView = 2131297289;
}
