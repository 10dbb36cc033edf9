/*
 * Shows the captured transactions supplied by a view model. The views are built first, with the
 * list hidden. The view model's loading flag then drives the progress bar, and its item list fills
 * the adapter. Tapping a row passes that row's code as the entity id to the detail screen.
 */
package com.ixvovo.wmadebugtoolkit.view;

import adapter.HttpTransactionListAdapter;
import achievement.model.AchievementRecord;
import viewmodel.CouponViewModel;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WMAHttpTransactionListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private CouponViewModel viewModel;
    private HttpTransactionListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_http_transaction_list);
        // initViews must run first, because the observers registered in initViewModel use the
        // progress bar and the adapter.
        initViews();
        initViewModel();
    }

    private void initViews() {
        recyclerView = findViewById(ViewIds.transaction_list);
        progressBar = findViewById(ViewIds.progress_bar);

        adapter = new HttpTransactionListAdapter(this);
        adapter.setOnItemClickListener(item -> onItemClicked(item));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        Drawable lineDrawable = ContextCompat.getDrawable(this, DrawableIds.divider);
        itemDecoration.setDrawable(lineDrawable);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Hidden, but still taking layout space, until the first item list arrives in showItems.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    private void initViewModel() {
        ViewModelStore viewModelStore = getViewModelStore();
        Application application = getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
        viewModel = viewModelProvider.get(CouponViewModel.class);
        // Both observers are bound to this activity's lifecycle, so delivery stops when the
        // activity is destroyed.
        viewModel.getLoading().observe(this, loading -> updateProgress(loading));
        viewModel.getItems().observe(this, items -> showItems((List) items));
    }

    private void onItemClicked(AchievementRecord itemEntity) {
        if (viewModel == null) return;
        // getCode serves as the entity id: it is loaded in this screen's view model and passed to
        // the detail screen, which creates its own view model and loads the id again.
        viewModel.loadEntity(itemEntity.getCode());
        WMAHttpTransactionDetailActivity.start(this, itemEntity.getCode());
    }

    private void updateProgress(Boolean isLoading) {
        // A null flag counts as loading, so the bar stays visible until the view model reports
        // false.
        if (isLoading == null || isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    private void showItems(List<AchievementRecord> items) {
        // The list becomes visible on the first delivery, even when that delivery is empty.
        recyclerView.setVisibility(View.VISIBLE);
        adapter.addAll(items);
    }
}
