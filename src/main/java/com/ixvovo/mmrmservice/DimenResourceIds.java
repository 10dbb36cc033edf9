/*
 * Holds raw integer ids of the term list and service home spacing dimensions.
 */
package com.ixvovo.mmrmservice;

public abstract class DimenResourceIds {
    public static int termListItemSpacing          = 2131165314;
    public static int serviceHomeItemSpacing       = 2131165328;
}
