/*
 * Adapter for point activity rows: the generic base keeps the data and listener, and this subclass
 * inflates ticket_list_item and returns a PointActivityViewHolder wired to the same click
 * listener.
 */
package com.ixvovo.mmrmbrand.widget;

import res.LayoutIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

public class PointActivityAdapter extends GenericRecyclerViewAdapter<PointActivityInformationBean, OnRecyclerItemClickListener, PointActivityViewHolder> {
    public PointActivityAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PointActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(LayoutIds.ticket_list_item, parent);
        return new PointActivityViewHolder(itemView, getListener());
    }
}
