package com.ixvovo.mmrmbase.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

/**
 * Mipmap names of an option icon for the normal and the selected state. A name with no mipmap
 * gives id 0; callers then treat normal as an image URL.
 */
public class ImageBean {
    private String normal;
    private String selected;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public int getNormalResId(Context context) {
        return ResourceHelper.getId(context, normal, "mipmap");
    }

    public int getSelectedResId(Context context) {
        return ResourceHelper.getId(context, selected, "mipmap");
    }
}
