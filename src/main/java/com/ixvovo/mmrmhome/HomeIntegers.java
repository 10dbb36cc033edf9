/*
 * Holds three non-final int resource ids for the home screen's integer values.
 */
package com.ixvovo.mmrmhome;

public abstract class HomeIntegers {

    public static int homeIntegerFirst = 2131493043;

    public static int homeIntegerSecond = 2131493044;

    public static int homeIntegerThird = 2131493045;
}
