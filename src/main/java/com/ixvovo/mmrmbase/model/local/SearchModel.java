package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One search drawer: its title, the texts of its cancel and OK buttons (string resource names, or
 * plain texts) and its items in order. Each section of the search config is one.
 */
public class SearchModel {
    private String title;
    private String cancel_button_title;
    private String ok_button_title;
    private List<SearchItemBean> items;

    public String getTitle(Context context) {
        return ResourceHelper.getString(context, title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelButtonTitle(Context context) {
        return ResourceHelper.getString(context, cancel_button_title);
    }

    public void setCancel_button_title(String cancel_button_title) {
        this.cancel_button_title = cancel_button_title;
    }

    public String getOkButtonTitle(Context context) {
        return ResourceHelper.getString(context, ok_button_title);
    }

    /**
     * A missing list yields a new empty list on each call.
     */
    public List<SearchItemBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<SearchItemBean> items) {
        this.items = items;
    }
}
