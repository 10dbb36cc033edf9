package com.ixvovo.mmrmbase.model.local;

/**
 * One row of a form section in the forms config. item_id says which member field the row edits.
 */
public class FormSettingDataItem {
    private int item_id;

    public int getItem_id() {
        return item_id;
    }
}
