/*
 * Two public static, non-final int resource ids, readable and assignable anywhere.
 */
package com.ixvovo.mmrmnews;

public abstract class NewsListResIds {
    public static int primaryResId = 2130903069;
    public static int secondaryResId = 2130903070;
}
