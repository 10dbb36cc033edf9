/*
 * Color resource ids; the adapter passes the two mask ids to ContextCompat.getColor.
 */
package com.ixvovo.mmrmpointactivity;

public abstract class PointActivityColorIds {
    public static int statusBarColorId = 2131099932;
    public static int maskTextColorId = 2131100368;//遮罩文字顏色
    public static int maskColorId = 2131100655;//票券圖片遮罩顏色
}
