/*
 * Exposes three layout resource IDs as static int fields.
 */
package com.ixvovo.mmrmnews;

public abstract class LayoutRes {

    public static int layoutOne = R.layout.news_row_a ;

    public static int layoutTwo = R.layout.news_row_b ;

    public static int layoutThree = R.layout.news_row_c ;
}
