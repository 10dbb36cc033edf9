package com.ixvovo.mmrmbase;

/**
 * Non-final statics, so their values can be reassigned at runtime before use.
 */
public abstract class MmrmBaseResourceIds {

    public static int resourceIdFirst = 2131099932;

    public static int resourceIdSecond = 2131099990;

}
