/*
 * Loads a paged list of rewards from RewardAPI into a RecyclerView and lets the user redeem an
 * item or open its detail. A two-tab segment bar splits the list into a giving list and a refund
 * list. Every load goes through loadRewards, which records a pending request tag, and then through
 * listCallback, which advances offset and stores the received page in pendingRewards. Once no list
 * request is outstanding, onLoadFinished appends that page to the adapter. Swipe refresh, tab
 * switches, retry clicks and new intents restart paging at the first page, while scrolling near
 * the end asks for the next one.
 */
package com.ixvovo.mmrmreward;

import rewardres.LayoutIds;
import rewardres.StringIds;
import rewardres.ViewIds;

import config.AppConfigManager;

import app.drawables.DrawableFactory;

import ui.ViewHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter resolves this path string to the activity, so callers open it by route rather than by
 * class.
 */
@Route(path = "/reward/MyRewardListActivity")
public class MyRewardListActivity extends BaseActivity {
    // first page: resets offset and list
    private static final int PAGE_STATE_INITIAL = 11;
    // next page requested by scrolling
    private static final int PAGE_STATE_MORE = 12;
    // no further pages available
    private static final int PAGE_STATE_END = 13;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView refundTab;
    private LinearLayout segmentationBar;
    private TextView givingTab;

    /**
     * Paging cursor sent with each list request; it is 0 for a first page and is replaced by the
     * response's next value while that value keeps growing.
     */
    private int offset;
    private MyRewardListAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Items of the most recent page, held until onLoadFinished appends them; it is replaced on
     * each response rather than accumulated, because the adapter keeps the running list.
     */
    private List<MyRewardListBean> pendingRewards = new ArrayList<>();
    /**
     * Tags of list requests in flight; onLoadMore starts a page only while this is empty, and
     * onLoadFinished finishes the UI only once it is empty again.
     */
    private List<String> activeRequests = new ArrayList<>();
    /**
     * One of the PAGE_STATE_ values; it is set at the start of every loadRewards call and switched
     * to PAGE_STATE_END by the list callback when paging stops.
     */
    private int pageState;
    private RequestCallback<MyRewardListResponse> listCallback = new RequestCallback<MyRewardListResponse>() {
        // A next value that is not beyond the current offset means there is nothing further: with
        // offset 20, a next of 20 ends paging, while a next of 40 moves offset to 40 for the
        // following scroll request.
        public void handleListResponse(MyRewardListResponse response) {
            setErrorStatus(false);

            if (response.getNext() <= offset) {
                pageState = PAGE_STATE_END;
                // Ending paging flips the footer from its progress bar to its text.
                adapter.setFooterLoading(true);
            } else {
                offset = response.getNext();
            }
            // An empty page leaves nothing to append. The empty view shows only when
            // nothing was loaded and no more pages remain.
            if (!response.isEmpty()) {
                pendingRewards = response.getData();
                setEmptyStatus(false);
            } else {
                // pendingRewards still holds the previous page here, and a first-page load has
                // cleared it, so the empty view appears only when the whole list turned out empty.
                if (pendingRewards.isEmpty() && pageState == PAGE_STATE_END) {
                    setEmptyStatus(true);
                }
                pendingRewards = new ArrayList<>();
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Dropping the tag before onLoadFinished lets that method tell whether this was the
            // last outstanding request.
            activeRequests.remove(tag);
            onLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Error status makes onLoadFinished skip appending pendingRewards.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isApiError, message);
        }

        @Override
        public void onRequestSuccess(MyRewardListResponse response) {
            handleListResponse(response);
        }
    };
    private RequestCallback<RewardRedeemResponse> redeemCallback = new RequestCallback<RewardRedeemResponse>() {
        public void handleRedeemResponse(RewardRedeemResponse response) {
            RewardRedeemResultBean bean = response.getData();
            String resultMessage = bean.getRedeemResultMessage(mContext);
            Utility.showCommonDialog(mContext, resultMessage, view -> {
                // With CLEAR_TOP and SINGLE_TOP, an instance of the route's activity already in
                // the task is brought forward and handed the intent, instead of a fresh one being
                // stacked.
                ARouter.getInstance().build(getString(StringIds.redeemResultRoute))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            });
        }

        @Override
        public void onRequestDone(String tag) {
            // Redeem requests are not tracked in activeRequests, so the progress dialog is
            // dismissed directly.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message);
        }

        @Override
        public void onRequestSuccess(RewardRedeemResponse response) {
            handleRedeemResponse(response);
        }
    };

    /**
     * Used once at creation: marks the giving tab without touching the refund tab and loads its
     * first page.
     */
    private void selectGivingTab() {
        givingTab.setSelected(true);
        loadRewards(PAGE_STATE_INITIAL, false);
    }

    private void setupTabs() {
        // With the refund feature hidden, the segment bar is gone and no tab listeners are set, so
        // the giving tab stays selected and every load asks for the not_refund list.
        if (AppConfigManager.getInstance().getFeatureConfig().getMyRewardRefundFeatureHidden()) {
            givingTab.setSelected(true);
            segmentationBar.setVisibility(View.GONE);
            return;
        }
        segmentationBar.setVisibility(View.VISIBLE);
        segmentationBar.setBackgroundColor(AppConfigManager.getInstance().getColor("common_toolbar_segmentation_bar_background"));
        ViewHelper.styleFirstSegment(givingTab);
        givingTab.setText(AppConfigManager.getInstance().getStringRes("myrewardlist_giving"));
        ViewHelper.styleSegmentText(givingTab);
        givingTab.setOnClickListener(this::onGivingTabClick);
        ViewHelper.styleLastSegment(refundTab);
        refundTab.setText(AppConfigManager.getInstance().getStringRes("myrewardlist_refund"));
        ViewHelper.styleSegmentText(refundTab);
        refundTab.setOnClickListener(this::onRefundTabClick);
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringRes("myrewardlist_title"));
        setOnErrorViewClickListener(this::onErrorRetryClick);
        setOnEmptyViewClickListener(this::onEmptyRetryClick);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableRes("img_reward_list_empty_n"), getString(AppConfigManager.getInstance().getStringRes("myrewardlist_empty")));
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // setup recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());

        adapter = new MyRewardListAdapter(mContext);
        adapter.setFooterState(true);
        adapter.setDetailListener(this::openRewardDetail);
        adapter.setRedeemListener(this::onRedeemClick);
        // Fires as the list nears its end; the guard blocks a page request during a
        // pull-to-refresh, after the last page, or while another list request is pending, so no
        // page is fetched twice.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage, RecyclerView recyclerView) {
                if (!swipeRefreshLayout.isRefreshing() && pageState != PAGE_STATE_END &&
                        activeRequests.isEmpty()) {
                    loadRewards(PAGE_STATE_MORE, !givingTab.isSelected());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        // Tabs come last because selecting a tab loads data, and loadRewards needs the adapter and
        // scroll listener built above.
        setupTabs();
    }

    private void onGivingTabClick(View view) {
        showGivingList();
    }

    private void onRefundTabClick(View view) {
        showRefundList();
    }

    private void onErrorRetryClick(View view) {
        loadRewards(PAGE_STATE_INITIAL, !givingTab.isSelected());
    }

    private void onEmptyRetryClick(View view) {
        loadRewards(PAGE_STATE_INITIAL, !givingTab.isSelected());
    }

    /**
     * Clearing the footer flag brings back the progress bar that PAGE_STATE_END had replaced with
     * text.
     */
    private void onRefresh() {
        adapter.setFooterLoading(false);
        loadRewards(PAGE_STATE_INITIAL, !givingTab.isSelected());
    }

    /**
     * Only the reward id is passed, under the my_reward_detail_reward_id extra key.
     */
    private void openRewardDetail(MyRewardListBean bean) {
        ARouter.getInstance().build(getString(StringIds.rewardDetailRoute))
                .withInt("my_reward_detail_reward_id", bean.getMy_reward_id())
                .navigation(mContext);
    }

    private void onRedeemClick(MyRewardListBean bean) {
        redeemReward(bean.getMy_reward_id());
    }

    /**
     * A first page resets the cursor, the adapter's items, the scroll listener and the pending
     * page, so the new list does not mix with the old one; later pages keep all of these. The tag
     * is added before the request is sent so that onLoadMore already sees a load in progress.
     * Callers pass the refund flag as the inverse of the giving tab's selection.
     */
    private void loadRewards(int pageState, boolean isRefundList) {
        this.pageState = pageState;
        if (pageState == PAGE_STATE_INITIAL) {
            offset = 0;
            adapter.clear();
            scrollListener.reset();
            pendingRewards.clear();
        }
        MyRewardListBody.Params params = new MyRewardListBody.Params();
        params.setOffset(offset);
        if (isRefundList) {
            params.setListType("refund");
        } else {
            params.setListType("not_refund");
        }
        MyRewardListBody requestBody = new MyRewardListBody(params);
        showProgressDialog();
        activeRequests.add(listCallback.getClass().getName());
        RewardAPI.getInstance().myRewardList(requestBody, new ApiSubscriber<>(mContext, listCallback));
    }

    private void redeemReward(int rewardId) {
        showProgressDialog();
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(rewardId);
        RewardRedeemBody requestBody = new RewardRedeemBody(params);
        RewardAPI.getInstance().rewardRedeem(requestBody, new ApiSubscriber<>(mContext, redeemCallback));
    }

    /**
     * Selecting one tab explicitly deselects the other, then swaps in that tab's empty message
     * before reloading from the first page.
     */
    private void showGivingList() {
        givingTab.setSelected(true);
        refundTab.setSelected(false);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableRes("img_reward_list_empty_n"), getString(AppConfigManager.getInstance().getStringRes("myrewardlist_empty")));
        loadRewards(PAGE_STATE_INITIAL, false);
    }

    private void showRefundList() {
        givingTab.setSelected(false);
        refundTab.setSelected(true);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableRes("img_reward_list_empty_n"), getString(AppConfigManager.getInstance().getStringRes("myrewardlist_emptyrefund")));
        loadRewards(PAGE_STATE_INITIAL, true);
    }

    /**
     * Runs after each list request, but acts only when none remain: it stops the progress and
     * refresh indicators and appends the page, except when the request failed or the list is
     * empty.
     */
    private void onLoadFinished() {
        if (activeRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (!isErrorStatus() && !isEmptyStatus()) {
                adapter.addAll(pendingRewards);
            }
        }
    }

    /**
     * Must run before setupViews, which uses every field looked up here.
     */
    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(ViewIds.rewardRecyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.swipeRefresh);
        segmentationBar = (LinearLayout) findViewById(ViewIds.segmentationBar);
        givingTab = (TextView) findViewById(ViewIds.givingTab);
        refundTab = (TextView) findViewById(ViewIds.refundTab);
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityMyRewardList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound, then the adapter and scroll listener are built, and only
        // then is the first page requested.
        super.onCreate(savedInstanceState);
        bindViews();
        setupViews();
        selectGivingTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the first page of the selected tab and does not change which tab is
        // selected.
        loadRewards(PAGE_STATE_INITIAL, !givingTab.isSelected());
    }

}
