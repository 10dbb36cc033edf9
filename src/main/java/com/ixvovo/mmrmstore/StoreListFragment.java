/*
 * Displays stores in a vertical RecyclerView with a dot divider and reports to a host-supplied
 * StoreListCallback when the list is ready and which store id was tapped. The public setters
 * forward to the adapter and do nothing before the view exists, since the adapter is created in
 * onViewCreated.
 */
package com.ixvovo.mmrmstore;

import app.drawables.DrawableFactory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.model.local.StoreListData;

import adapter.StoreListAdapter;

import java.util.List;

public class StoreListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private StoreListAdapter adapter;
    private StoreListCallback listener;

    @Override
    protected int getContentView() {
        return LayoutIds.fragment_store_list;
    }

    protected void findViews() {
        recyclerView = getRootView().findViewById(ViewIds.recycler_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initList();
    }

    /**
     * onLoad fires last, after the adapter is attached, so the host can call setStores from it; a
     * listener set after onViewCreated misses that call.
     */
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        adapter = new StoreListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setOnItemClickListener(this::notifyItemClick);

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (listener != null) listener.onLoad();
    }

    public void setLoadingState(boolean isLoading) {
        if (adapter != null) {
            adapter.setLoading(isLoading);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if (adapter != null) {
            adapter.setRefreshing(isRefreshing);
        }
    }

    /**
     * Replaces the adapter's contents rather than appending; data passed before the view is
     * created is dropped.
     */
    public void setStores(List<StoreListData> data) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(data);
        }
    }

    public void setListener(StoreListCallback listener) {
        this.listener = listener;
    }

    /**
     * Only the store id reaches the listener; nothing happens when no listener is set.
     */
    private void notifyItemClick(final StoreListData data) {
        if (listener != null) {
            listener.onItemClick(data.getStoreId());
        }
    }

    /**
     * Implemented by the host; onLoad means the list view is ready to take data.
     */
    public interface StoreListCallback {

        void onLoad();
        void onItemClick(int id);
    }
}
