package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.ViewIds;

/**
 * The ViewHolder for section item.
 */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The section header
     */
    public TextView mSectionHeader;

    /**
     * Instantiates a new Section title view holder.
     *
     * @param v the item view
     */
    public SectionHeaderViewHolder(View v) {
        super(v);
        mSectionHeader = v.findViewById(ViewIds.sectionHeader);
        // The header text colour comes from the app config key and is set once, when the holder is
        // created.
        mSectionHeader.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
    }
}
