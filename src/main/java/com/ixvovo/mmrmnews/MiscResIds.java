/*
 * Exposes one dimension resource ID as a static int field.
 */
package com.ixvovo.mmrmnews;

public abstract class MiscResIds {

    public static int dimenOne = R.dimen.newsRowD ;
}
