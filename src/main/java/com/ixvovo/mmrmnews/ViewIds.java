/*
 * Exposes fifteen view resource IDs from the generated R class as static int fields. The field
 * order does not follow the order of the resource names, so look up each mapping by its field.
 */
package com.ixvovo.mmrmnews;

public abstract class ViewIds {

    public static int viewIdOne = R.id.popupItemF ;

    public static int viewIdTwo = R.id.popupItemB ;

    public static int viewIdThree = R.id.newsItemMd ;

    public static int viewIdFour = R.id.newsItemMb ;

    public static int viewIdFive = R.id.popuItemDc ;

    public static int viewIdSix = R.id.newsItemMe ;

    public static int viewIdSeven = R.id.popupItemI ;

    public static int viewIdEight = R.id.newsItemMg ;

    public static int viewIdNine = R.id.newsItemMc ;

    public static int viewIdTen = R.id.popupItemC ;

    public static int viewIdEleven = R.id.newsItemMf ;

    public static int viewIdTwelve = R.id.popupItemE ;

    public static int viewIdThirteen = R.id.newsItemD ;

    public static int viewIdFourteen = R.id.layout ;

    public static int viewIdFifteen = R.id.popupItemJ ;
}
