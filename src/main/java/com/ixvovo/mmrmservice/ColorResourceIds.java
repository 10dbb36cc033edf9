/*
 * Holds the raw integer id of the status bar color resource.
 */
package com.ixvovo.mmrmservice;

public abstract class ColorResourceIds {
    public static int statusBarColor = 2131099932;
}
