/*
 * Stacks registered child views vertically and shows only those that are currently VISIBLE. It
 * gives a config colour background to views that have none and puts a divider between neighbours
 * that share the same solid colour. Callers fill mContentViewList directly or through
 * setContentViewList and then call build, which rebuilds the children from scratch each time.
 * clear empties both the list and the views.
 */
package com.ixvovo.mmrmbase.widget;

import stream.ListStream;

import config.AppConfigManager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends LinearLayout {
    /**
     * Public and mutable; build reads it on each call, so changes only show after the next build.
     */
    public List<ContentViewBean> mContentViewList = new ArrayList<>();

    public ContentView(Context context) {
        super(context);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
    }

    /**
     * Inflated without being attached, and the caller adds it. Types 101 and 102 set the container
     * and line colours from the config keys below; any other type keeps the colours from the
     * layout.
     */
    private View getDividerView(int foregroundBackground) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dividerLayout, this, false);
        View line = view.findViewById(ViewIds.dividerLine);
        if (foregroundBackground == 101) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_background_background")));
            line.setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_background_separate_line")));
        }
        if (foregroundBackground == 102) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_foreground_main")));
            line.setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_foreground_separate_line")));
        }
        return view;
    }

    public void build() {
        // Removing the old children first lets build run again without stacking duplicate
        // children.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // Visibility is checked only here, so a view that becomes visible later needs another
        // build.
        List<ContentViewBean> visibleList = ListStream.fromList(mContentViewList).filter(it -> it.getView().getVisibility() == VISIBLE).toList();
        ListStream.fromList(visibleList).forEach(contentViewBean -> {
            int background = contentViewBean.getViewBackgroundType();
            // Only views with no background get one. Types 101 and 102 map to two config colours;
            // any other type stays without a background and so never gets a divider after it.
            if (contentViewBean.getView().getBackground() == null) {
                if (background == 101) {
                    contentViewBean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_background_background")));
                }
                if (background == 102) {
                    contentViewBean.getView().setBackgroundColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_detail_content_foreground_main")));
                }
            }
        });
        // Runs after every default background is set, so the colour check below sees them.
        // Example: A and B are type 101 and C is type 102, none with a background of its own. A
        // and B get the same colour, so a divider goes between them; between B and C one goes only
        // if the two config colours are equal.
        ListStream.fromList(visibleList).forEachIndexed((index, it) -> {
            int background = it.getViewBackgroundType();
            addView(it.getView());
            // The last view has no neighbour, so no divider follows it; the divider takes the type
            // of the current view, not the next one.
            if (index != visibleList.size() - 1) {
                Drawable drawable = it.getView().getBackground();
                Drawable nextDrawable = visibleList.get(index + 1).getView().getBackground();
                // Only plain ColorDrawable backgrounds are compared; other drawables or a null
                // background never lead to a divider.
                if (drawable instanceof ColorDrawable && nextDrawable instanceof ColorDrawable) {
                    int color = ((ColorDrawable) drawable).getColor();
                    int nextColor = ((ColorDrawable) nextDrawable).getColor();
                    if (nextColor == color) {
                        addView(getDividerView(background));
                    }
                }
            }
        });
    }

    public void clear() {
        mContentViewList.clear();
        removeAllViews();
    }

    public void setContentViewList(List<ContentViewBean> contentViewList) {
        // Copies the elements into the existing list, so later changes to the caller's list don't
        // reach it; build still has to be called afterwards.
        this.mContentViewList.clear();
        this.mContentViewList.addAll(contentViewList);
    }
}
