package com.ixvovo.mmrmbase.model.local;

import android.view.View;

/**
 * One view of a ContentView with its background type: 101 background color, 102 foreground color.
 */
public class ContentViewBean {
    private View view;
    private int viewBackgroundType;

    public ContentViewBean(View view, int viewBackgroundType) {
        this.view = view;
        this.viewBackgroundType = viewBackgroundType;
    }

    public View getView() {
        return view;
    }

    public int getViewBackgroundType() {
        return viewBackgroundType;
    }
}
