/*
 * Adapter for news rows: it inflates the shared ticket_list_item layout and wraps it in a
 * NewsViewHolder that receives the adapter's click listener.
 */
package com.ixvovo.mmrmbrand.widget;

import res.LayoutIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;

public class NewsAdapter extends GenericRecyclerViewAdapter<CMSSearchListItemBean, OnRecyclerItemClickListener, NewsViewHolder> {
    public NewsAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(LayoutIds.ticket_list_item, parent);
        return new NewsViewHolder(itemView, getListener());
    }
}
