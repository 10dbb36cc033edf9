package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items of type T, each bound by a BaseViewHolder that reports to a
 * listener of type L. Subclasses create the view holders.
 */
public abstract class GenericRecyclerViewAdapter<T, L extends BaseRecyclerListener, VH extends BaseViewHolder<T, L>>
        extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();
    private final LayoutInflater layoutInflater;
    private final L listener;

    public GenericRecyclerViewAdapter(Context context, L listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return layoutInflater.inflate(layout, parent, false);
    }

    protected L getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(List<T> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
