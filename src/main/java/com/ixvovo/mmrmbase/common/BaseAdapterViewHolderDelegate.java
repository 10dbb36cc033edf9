/*
 * Splits RecyclerView adapter work into picking an item's view type, creating a holder for it, and
 * binding data.
 */
package com.ixvovo.mmrmbase.common;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface BaseAdapterViewHolderDelegate<T> {

    Integer getViewType(int position, T data);

    RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    void onBindData(RecyclerView.ViewHolder holder, T data, int position);
}
