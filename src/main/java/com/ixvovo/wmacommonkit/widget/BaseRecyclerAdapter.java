/*
 * Maps RecyclerView's flat positions onto header, content and footer sections laid end to end.
 * getItemCount sums the three counts. getItemViewType, onCreateViewHolder and onBindViewHolder
 * each split a position by comparing it with the header count and with the header-plus-content
 * count. Subclasses supply the counts and the per-section builders and binders; the counts must
 * not change between these calls unless the adapter is notified.
 */
package com.ixvovo.wmacommonkit.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter made of three sections in order: header items, content items and footer items. Each
 * section reports its own count and builds and binds its own rows; positions handed to the
 * content and footer methods are counted from the start of that section.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved types at the bottom of the int range, so they do not clash with content types.
     * getContentItemViewType must not return either value, or its rows would be built as headers
     * or footers.
     */
    private static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    private static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected abstract int getHeaderItemCount();

    protected abstract int getContentItemCount();

    protected abstract int getFooterItemCount();

    protected abstract int getContentItemViewType(int position);

    protected abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + getContentItemCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderItemCount();
        // Example with 2 headers, 3 content items and 1 footer: positions 0 and 1 are headers, 2
        // to 4 are content at content positions 0 to 2, and 5 is the footer.
        if (position < headerCount) {
            return VIEW_TYPE_HEADER;
        }
        int contentCount = getContentItemCount();
        if (position < headerCount + contentCount) {
            return getContentItemViewType(position - headerCount);
        }
        // All headers share one view type and all footers share another, so holders are recycled
        // only within the same kind of section.
        return VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderItemViewHolder(parent, viewType);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return onCreateFooterItemViewHolder(parent, viewType);
        }
        // Any type other than the two reserved ones is a content type and goes to the subclass
        // unchanged.
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderItemCount();
        int contentCount = getContentItemCount();
        if (position < headerCount) {
            onBindHeaderItemViewHolder(holder, position);
        } else if (position < headerCount + contentCount) {
            onBindContentItemViewHolder(holder, position - headerCount);
        } else {
            // With the counts above, position 5 binds footer position 5 - 2 - 3 = 0.
            onBindFooterItemViewHolder(holder, position - headerCount - contentCount);
        }
    }
}
