/*
 * Holds two non-final layout resource ids for the home screens.
 */
package com.ixvovo.mmrmhome;

public abstract class HomeLayouts {


    public static int homeLayoutMain = 2130903056;

    public static int homeLayoutSecondary = 2130903057;
}
