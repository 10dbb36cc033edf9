package com.ixvovo.mmrmmenu;

/**
 * Android layout ids for the menu module. contentLayoutId is the content view of
 * MenuProductListActivity.
 */
public abstract class MenuLayoutResources {
    public static int layoutId1 = 2131493100;
    public static int layoutId2 = 2131493101;
    public static int layoutId3 = 2131493102;
    public static int contentLayoutId = 2131493103;
    public static int layoutId5 = 2131493104;
    public static int layoutId6 = 2131493105;
    public static int layoutId7 = 2131493106;
    public static int layoutId8 = 2131493107;
    public static int layoutId9 = 2131493108;
    public static int layoutId10 = 2131493109;
    public static int layoutId11 = 2131493110;
    public static int layoutId12 = 2131493111;
    public static int layoutId13 = 2131493286;
}
