/*
 * Shows a checkable list of recommended stores and reports the tapped store's id to a listener.
 * onViewCreated finds the RecyclerView and then builds the adapter, so setStores has no effect
 * until the view exists. The fragment keeps its own list of the same items beside the adapter, so
 * that updateCheckedState can set the check flags and then redraw the adapter.
 */
package com.ixvovo.mmrmstore;

import app.drawables.DrawableFactory;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import adapter.RecommendStoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreFragment extends BaseFragment {

    /**
     * Holds the same items as the adapter; setStores fills both and updateCheckedState walks only
     * this list.
     */
    private List stores = new ArrayList();
    private RecommendStoreAdapter adapter;
    private RecyclerView recyclerView;
    private OnStoreClickListener listener;

    private void setupRecyclerView() {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed; the
        // divider reuses that orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, 1, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        this.adapter = new RecommendStoreAdapter(this.mContext);
        this.adapter.setFooterState(false);
        this.adapter.setCheckable(true);
        this.adapter.setOnItemClickListener(this::onStoreClicked);
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * With no listener set, a tap does nothing at all: the checked state stays as it was and no id
     * is reported.
     */
    private void onStoreClicked(RecommendStoreListData storeData) {
        if (this.listener != null) {
            this.updateCheckedState(storeData);
            this.listener.onItemClick(storeData.getStoreId());
        }
    }

    @Override
    protected int getContentView() {
        return LayoutIds.fragment_recommend_store;
    }

    protected void findViews() {
        this.recyclerView = (RecyclerView) getRootView().findViewById(ViewIds.recycler_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.findViews();
        this.setupRecyclerView();
    }

    /**
     * Replaces the contents rather than appending. Before onViewCreated has built the adapter, the
     * call is dropped and the stores are not kept for later.
     */
    public void setStores(List stores) {
        if (this.adapter != null) {
            this.adapter.clear();
            this.stores.clear();
            this.adapter.addAll(stores);
            this.stores.addAll(stores);
        }
    }

    public void setOnItemClickListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnStoreClickListener {
        void onItemClick(int storeId);
    }


    /**
     * Single selection by store id: every item whose id equals the selected one is checked and all
     * others are cleared. For example, with ids 3, 5 and 7 and a tap on 5, the flags become false,
     * true, false.
     */
    public void updateCheckedState(RecommendStoreListData selectedData) {
        for (RecommendStoreListData item : (List<RecommendStoreListData>) stores) {
            if (item.getStoreId() == selectedData.getStoreId()) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        // Refreshes every row, because any row's flag may have changed, not only the tapped one.
        this.adapter.notifyDataSetChanged();
    }
}
