package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a form in the forms config: its rows in order.
 */
public class FormSettingDataSection {
    private List<FormSettingDataItem> items;

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<FormSettingDataItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
