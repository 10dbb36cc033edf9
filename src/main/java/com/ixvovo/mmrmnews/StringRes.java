/*
 * Exposes one string resource ID as a static int field.
 */
package com.ixvovo.mmrmnews;

public abstract class StringRes {

    public static int stringOne = R.string.g_ad ;
}
