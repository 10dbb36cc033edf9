/*
 * Fills the content, header and footer hooks of BaseRecyclerAdapter, with no headers and a footer
 * count of 0 or 1. An empty list still yields one content row, an empty-state view that setEmpty
 * shows or hides. For real items, the view type, view holder and binding come from the delegate
 * when one is set, and otherwise from the subclass's setViewHolder and onBindData.
 */
package com.ixvovo.mmrmbase.widget;

import config.AppConfigManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.LayoutIds;
import com.ixvovo.mmrmbase.ViewIds;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.wmacommonkit.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBaseAdapter<T> extends BaseRecyclerAdapter {

    /**
     * Type 0 is reserved for the empty row and 1 is the default for items. Create and bind treat 0
     * as the empty row, so a delegate type of 0 would be inflated and bound as the empty view.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    /**
     * It only controls whether the empty row's view is visible; the item count does not change.
     */
    private boolean isEmpty = false;
    /**
     * It holds 0 or 1 and is set through setFooterState.
     */
    private int footerItemCount = 0;
    private List<T> mdata = new ArrayList<T>();
    private BaseAdapterViewHolderDelegate<T> mViewHolderDelegate;

    public Context mContext;

    public RecyclerViewBaseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The new items are appended rather than replacing the old ones, so call clear first to
     * replace the contents.
     */
    public void addAll(List<T> list) {
        if (mdata == null) {
            mdata = new ArrayList<>();
        }
        mdata.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mdata.clear();
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemCount() {
        // An empty list still reports one row so the empty view has a slot; with 5 items it
        // reports 5.
        if (mdata == null || mdata.size() <= 0) {
            return 1;
        }
        return mdata.size();
    }

    @Override
    protected int getContentItemViewType(int position) {
        // The checks run in order. An empty list gives VIEW_TYPE_EMPTY. Otherwise a delegate's
        // non-null type wins for positions inside the list, and anything else falls back to
        // VIEW_TYPE_NORMAL. The delegate is asked twice, so it should return the same value for
        // the same input.
        if (mdata == null || mdata.size() <= 0) {
            return VIEW_TYPE_EMPTY;
        } else if (mViewHolderDelegate != null
                && position < getDataList().size()
                && mViewHolderDelegate.getViewType(position, getData(position)) != null
        ) {
            return mViewHolderDelegate.getViewType(position, getData(position));
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public T getData(int position) {
        return mdata.get(position);
    }

    public List<T> getDataList() {
        return mdata;
    }

    @Override
    protected int getFooterItemCount() {
        return footerItemCount;
    }

    @Override
    protected int getHeaderItemCount() {
        return 0;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so with an empty list, position 0 is bound as
        // the empty row.
        int viewType = getContentItemViewType(position);
        if (viewType == VIEW_TYPE_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // With no data and setEmpty(false), the empty row still exists but its view is gone.
            if (isEmpty) {
                emptyViewHolder.emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyViewHolder.emptyView.setVisibility(View.GONE);
            }
        } else {
            if (mViewHolderDelegate != null) {
                mViewHolderDelegate.onBindData(holder, getData(position), viewType);
            } else {
                onBindData(holder, mdata.get(position), getContentItemViewType(position));
            }

        }
    }

    public abstract void onBindData(RecyclerView.ViewHolder holder, T item, int viewType);


    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.emptyItem, parent, false);
            return new EmptyViewHolder(itemView);
        } else {
            // Without a delegate, the subclass creates holders for every non-empty type, including
            // VIEW_TYPE_NORMAL.
            if (mViewHolderDelegate == null) {
                return setViewHolder(parent, viewType);
            } else {
                return mViewHolderDelegate.getViewHolder(parent, viewType);
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.footerItem, parent, false);

        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = new RecyclerViewBaseAdapter.FooterViewHolder(itemView);
        // The footer text takes its color from the app's color config each time a footer holder is
        // created.
        footerViewHolder.mFooterText.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        return footerViewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * No change notification is sent here, so the new visibility shows up the next time the empty
     * row is bound.
     */
    public void setEmpty(boolean b) {
        this.isEmpty = b;

    }

    /**
     * Only the count changes and no notification is sent, so the footer row appears or disappears
     * after the adapter is next notified.
     */
    public void setFooterState(boolean hasFooter) {
        if (hasFooter) {
            footerItemCount = 1;
        } else {
            footerItemCount = 0;
        }
    }


    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    public void setViewHolderDelegate(BaseAdapterViewHolderDelegate<T> delegate) {
        this.mViewHolderDelegate = delegate;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public View emptyView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(ViewIds.emptyView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar mProgressBar;
        public TextView mFooterText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(ViewIds.progressBar);
            mFooterText = itemView.findViewById(ViewIds.footerText);
        }
    }
}
