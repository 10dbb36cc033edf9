/*
 * Shows one captured transaction across three tabs: overview, request and response. The entity id
 * arrives as an intent extra through start. onCreate reads the id, creates the view model and
 * loads that entity, and only then builds the views, so tab selection always finds a view model.
 * Switching tabs records the choice in the view model, swaps the fragment in the container, and
 * shows either the share button (overview) or the delete button (request and response).
 */
package com.ixvovo.wmadebugtoolkit.view;

import app.ui.coupon.CouponDetailFragment;
import app.ui.coupon.CouponItemsFragment;
import app.ui.coupon.CouponRulesFragment;
import app.ui.coupon.ViewModelFragment;

import viewmodel.CouponViewModel;

import res.LayoutIds;
import res.MessageIds;
import res.StringIds;
import res.ViewIds;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.tabs.TabLayout;

public class WMAHttpTransactionDetailActivity extends AppCompatActivity {
    private CouponViewModel viewModel;
    /**
     * Stays 0 unless readIntent finds the extra; with no extras the activity loads entity 0.
     */
    private int entityId;

    /**
     * Tab index 0, 1 or 2, matching the tags set in initViews.
     */
    private int selectedTab;
    private TabLayout tabLayout;
    private FrameLayout fragmentContainer;
    private TextView deleteButton;
    private TextView shareButton;
    private CouponDetailFragment overviewFragment;
    private CouponItemsFragment requestFragment;
    private CouponRulesFragment responseFragment;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(LayoutIds.activity_http_transaction_detail);
        readIntent();
        initViewModel();
        initViews();
    }

    public static void start(Context paramContext, int paramInt) {
        Intent localIntent = new Intent(paramContext, WMAHttpTransactionDetailActivity.class);
        localIntent.putExtra("selected_entity_id", paramInt);
        paramContext.startActivity(localIntent);
    }

    /**
     * The three ifs are exclusive; any other id still records the selection but leaves the buttons
     * and the fragment unchanged.
     */
    private void showTab(int tabId) {
        this.selectedTab = tabId;
        viewModel.setSelectedTab(selectedTab);
        
        ViewModelFragment localFragment = null;
        if (selectedTab == 0) {
            shareButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            localFragment = overviewFragment;
        }
        if (selectedTab == 1) {
            shareButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            localFragment = requestFragment;
        }
        if (selectedTab == 2) {
            shareButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            localFragment = responseFragment;
        }
        // replace removes the fragment now in the container before adding the chosen one; the
        // instances stay in fields and are reused on later switches.
        if (localFragment != null) {
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.replace(fragmentContainer.getId(), localFragment);
            localFragmentTransaction.commit();
        }
    }

    private void readIntent() {
        if (getIntent().getExtras() == null) {
            return;
        }
        // getInt returns 0 when the key is missing from otherwise non-empty extras.
        entityId = getIntent().getExtras().getInt("selected_entity_id");
    }

    private void initViews() {
        tabLayout = findViewById(ViewIds.tab_layout);
        fragmentContainer = findViewById(ViewIds.fragment_container);
        deleteButton = findViewById(ViewIds.delete_button);
        shareButton = findViewById(ViewIds.share_button);

        deleteButton.setOnClickListener(this::onDeleteClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        // The overview tab is added already selected, before the listener exists, so showTab does
        // not run for it; the first fragment is committed directly below instead, and the buttons
        // keep their layout visibility.
        tabLayout.addTab(tabLayout.newTab().setText(StringIds.tab_overview).setTag(0), true);
        tabLayout.addTab(tabLayout.newTab().setText(StringIds.tab_request).setTag(1));
        tabLayout.addTab(tabLayout.newTab().setText(StringIds.tab_response).setTag(2));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tags are the Integer indices set above; the cast unboxes them, and a tab without
                // a tag is ignored.
                if (tab.getTag() == null) {
                    return;
                }
                showTab((int) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // One instance per tab, created once here and reused by every later showTab call.
        overviewFragment = new CouponDetailFragment();
        requestFragment = new CouponItemsFragment();
        responseFragment = new CouponRulesFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragmentContainer.getId(), overviewFragment);
        fragmentTransaction.commit();
    }

    private void initViewModel() {
        ViewModelStore viewModelStore = getViewModelStore();
        Application application = getApplication();
        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory);
        viewModel = viewModelProvider.get(CouponViewModel.class);
        viewModel.loadEntity(entityId);
        // Resetting the view model's tab to 0 keeps it in step with the overview tab that
        // initViews selects.
        viewModel.setSelectedTab(0);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // which is the index of the chosen entry in the delete_options array, passed straight to
        // the view model together with this activity.
        viewModel.deleteEntity(this, which);
    }

    private void onDeleteClicked(View view) {
        // The list dialog is the only confirmation: picking an entry deletes through
        // onDeleteConfirmed, and dismissing the dialog does nothing.
        new AlertDialog.Builder(this)
                .setItems(MessageIds.delete_options, this::onDeleteConfirmed)
                .show();
    }

    private void onShareClicked(View view) {
        viewModel.shareEntity(this);
    }
}
