package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a form in the forms config: its rows in order, and an optional header and footer.
 * The header and footer texts are loaded from the copywriting config under header_config_key and
 * footer_config_key; their alignment is 0 start, 1 center, 2 end.
 */
public class FormSettingDataSection {
    private List<FormSettingDataItem> items;
    private String header_config_key;
    private String footer_config_key;
    private String header;
    private String footer;
    private int header_alignment;
    private int footer_alignment;

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<FormSettingDataItem> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public String getHeader_config_key() {
        return header_config_key;
    }

    public String getFooter_config_key() {
        return footer_config_key;
    }

    public String getHeader(Context context) {
        return ResourceHelper.getString(context, header);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter(Context context) {
        return ResourceHelper.getString(context, footer);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getHeader_alignment() {
        return header_alignment;
    }

    public int getFooter_alignment() {
        return footer_alignment;
    }
}
