/*
 * Holds non-final int ids for the home screen and side-menu views. They are static fields rather
 * than compile-time constants, so code reads them at runtime and any code can reassign them.
 */
package com.ixvovo.mmrmhome;

public abstract class HomeIds {


    public static int homeIdButtonFirst = 2131296413;

    public static int homeIdButtonSecond = 2131296434;

    public static int homeIdContainer = 2131296791;

    public static int homeIdContainerSecond = 2131296792;

    public static int sideMenuTriangle = 2131296793;

    public static int sideMenuBack = 2131296794;

    public static int sideMenuContainer = 2131296795;

    public static int sideMenuLevel1Scroll = 2131296796;

    public static int sideMenuLevel1Form = 2131296843;

    public static int homeIdItemSeventh = 2131296918;

    public static int sideMenuLevel2Scroll = 2131296919;

    public static int sideMenuLevel2Form = 2131296920;

    public static int homeIdRecycler = 2131297289;

    public static int homeIdTitle = 2131297507;
}
