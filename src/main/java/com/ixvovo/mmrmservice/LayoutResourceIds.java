/*
 * Holds raw integer ids of the service home and term list layouts.
 */
package com.ixvovo.mmrmservice;

public abstract class LayoutResourceIds {
    public static int serviceHomeLayout             = 2131493241;
    public static int serviceTermListLayout         = 2131493242;
}
