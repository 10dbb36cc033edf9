/*
 * Base row holder that keeps an optional listener of the bound type for subclasses and routes
 * binding to the subclass's onBind.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseViewHolder<T, L extends BaseRecyclerListener> extends RecyclerView.ViewHolder {

    private L listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, L listener) {
        super(itemView);
        this.listener = listener;
    }

    protected L getListener() {
        return listener;
    }

    public abstract void onBind(T data);

    /**
     * Payloads are ignored here and a full onBind runs; subclasses override to apply partial
     * updates.
     */
    public void onBind(T data, List<Object> payloads) {
        onBind(data);
    }
}
