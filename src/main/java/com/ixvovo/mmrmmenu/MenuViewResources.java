package com.ixvovo.mmrmmenu;

/**
 * Android view ids for the menu module. MenuProductListActivity reads categoryPathTextId and
 * productRecyclerViewId.
 */
public abstract class MenuViewResources {
    public static int viewId1 = 2131296571;
    public static int categoryPathTextId = 2131296784;
    public static int viewId3 = 2131296858;
    public static int viewId4 = 2131296969;
    public static int viewId5 = 2131296970;
    public static int viewId6 = 2131296971;
    public static int viewId7 = 2131296972;
    public static int viewId8 = 2131296973;
    public static int viewId9 = 2131296974;
    public static int viewId10 = 2131296977;
    public static int viewId11 = 2131296979;
    public static int viewId12 = 2131296980;
    public static int viewId13 = 2131296981;
    public static int viewId14 = 2131296982;
    public static int viewId15 = 2131296983;
    public static int viewId16 = 2131296984;
    public static int viewId17 = 2131296985;
    public static int productRecyclerViewId = 2131296986;
    public static int viewId19 = 2131297070;
    public static int viewId20 = 2131297071;
    public static int viewId21 = 2131297206;
    public static int viewId22 = 2131297207;
    public static int viewId23 = 2131297208;
    public static int viewId24 = 2131297209;
    public static int viewId25 = 2131297289;
    public static int viewId26 = 2131297342;
}
