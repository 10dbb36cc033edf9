/*
 * Adapter for coupon activity rows: the generic base holds the data and listener, and this
 * subclass only inflates ticket_list_item and wraps it in a CouponActivityViewHolder that shares
 * the adapter's click listener.
 */
package com.ixvovo.mmrmbrand.widget;

import res.LayoutIds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;

public class CouponActivityAdapter extends GenericRecyclerViewAdapter<CouponActivityInformationBean, OnRecyclerItemClickListener, CouponActivityViewHolder> {
    public CouponActivityAdapter(Context context, OnRecyclerItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public CouponActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflate(LayoutIds.ticket_list_item, parent);
        return new CouponActivityViewHolder(itemView, getListener());
    }
}
