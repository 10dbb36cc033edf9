/*
 * Holds raw integer ids of string resources for titles, the term detail route and the service home
 * screen name.
 */
package com.ixvovo.mmrmservice;

public abstract class StringResourceIds {
    public static int serviceHomeTitle  = 2131887281;
    public static int serviceTermsTitle = 2131887282;
    public static int termDetailRoute   = 2131887298;
    public static int serviceHomeScreenName = 2131887328;
}
