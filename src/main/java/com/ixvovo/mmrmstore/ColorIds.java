/*
 * Exposes two store color resource ids from the shared base R class as static fields.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmbase.R;

public abstract  class ColorIds {

    public static int storeDetailPrivilegeCount = R.color.store_detail_privilege_count;

    public static int dialog_item_text = R.color.store_dialog_item_text;
}
