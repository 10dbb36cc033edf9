/*
 * Shows a member's transaction history for a configured date range as a paged list grouped under
 * month headers, with pull-to-refresh, endless scrolling, a search drawer and links to detail and
 * search-result screens. Each page is requested at the current offset. When it arrives, brand
 * information for its distinct brand ids is fetched, and only then are rows built, grouped by
 * month and appended to both the adapter and the items mirror. pendingRequests holds tags for the
 * transaction call and the brand lookup. The progress dialog and refresh spinner close only when
 * no tags remain, and no further page is loaded while any tag remains.
 */
package com.ixvovo.mmrmtransaction;

import stream.ListStream;

import config.AppConfigManager;

import app.transaction.TransactionApi;
import app.drawables.DrawableFactory;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/transaction/TransactionHistoryActivity")
public class TransactionHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SearchDrawer searchDrawer;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Grows across pages and is not cleared on refresh, so brand details fetched for an earlier
     * page are reused for later rows.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private TransactionHistoryAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Mirrors what the adapter holds, headers included, so appendWithHeader can compare a new page
     * with the last row already shown.
     */
    private List<TransactionHistoryData> items = new ArrayList<>();
    /**
     * Holds one class-name tag per outstanding call. An empty list is the signal that loading has
     * finished.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private SearchTransaction searchTransaction;
    private Calendar startCalendar, endCalendar;
    // 11：重新整理，12：載入更多，13：沒有更多資料
    private int loadMode;
    /**
     * Paging cursor sent with each request and replaced by the response's next value; it goes back
     * to 0 on refresh.
     */
    private int offset;

    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object responseBean) {
            handleResponse((TransactionHistoryResponse) responseBean);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // The screen also switches to its error view, and tapping that view retries with a
            // full refresh.
            Utility.showRequestFailureDialog(mContext, isApiError, message, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // List.remove(Object) drops only the first matching tag and does nothing when the tag
            // is absent.
            pendingRequests.remove(tag);
            hideLoadingIfDone();
        }

        private void handleResponse(TransactionHistoryResponse response) {
            setErrorStatus(false);

            // 存在即更新最新 offset
            if (response.getNext() <= offset) {
                // A next value that does not move past the current offset ends paging. For
                // example, offset 20 with next 20 sets mode 13, while offset 0 with next 20 moves
                // the cursor to 20 for the next load.
                loadMode = 13;
                adapter.setFooterState2(true);
                // 後端回應，沒有更新scroll offset
            } else {
                offset = response.getNext();
            }

            // 交易資料
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                // Brand ids are deduplicated so each brand is asked for once; rows with brands 3,
                // 5, 3 request only 3 and 5.
                List<Integer> brandIds = ListStream.of(response.getData())
                        .map(bean -> bean.getBrand_id())
                        .distinct()
                        .toList();
                if (getBrandInfoProvider() != null) {
                    // Registered before the lookup starts, so hideLoadingIfDone will not dismiss
                    // loading while the lookup is still outstanding.
                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                    // Rows are built only inside this callback, once brand titles and icons are
                    // available.
                    getBrandInfoProvider().getBrandInformation(brandIds, map -> {
                        onBrandInfoLoaded(response, map);
                    });
                }
            } else if (items.isEmpty() && loadMode == 13) {
                // The empty view appears only when nothing is shown and paging has ended. An
                // example is a refresh at offset 0 that returns no data with next 0.
                setEmptyStatus(true);
            }
        }

        private void onBrandInfoLoaded(TransactionHistoryResponse response, Map<Integer, BrandInformationBean> map) {
            // Merged before addTransactions, because createTransactionData reads titles and icons
            // from brandInfoMap.
            brandInfoMap.putAll(map);
            pendingRequests.remove(getBrandInfoProvider().getClass().getName());
            addTransactions(response.getData());
            hideLoadingIfDone();
        }
    };

    @Override
    protected int getContentView() {
        return LayoutRes.activityTransactionHistory;
    }

    protected void bindViews() {
        recyclerView = findViewById(IdRes.recyclerView);
        swipeRefreshLayout = findViewById(IdRes.swipeRefreshLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. initDateRange loads searchTransaction and creates floatingButtonHelper,
        // which setupViews and initSearchDrawer both use. setupViews creates the adapter and
        // scroll listener that every request relies on.
        bindViews();
        initDateRange();
        setupViews();
        initSearchDrawer();

        resetStatusBar(getNavBarLayout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringRes.transactionHistoryScreenName));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search drawer first instead of leaving the screen.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Only from API 35 does this draw the window behind the system bars; on earlier versions
        // the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    private void initDateRange() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        searchTransaction = AppConfigManager.getInstance().getSearchConfig().getTransaction();
        // The end date comes from the search item with id 9 and the start date from id 8. If no
        // item matches, the date of a new SearchItemBean is used.
        endCalendar = ListStream.of(searchTransaction.getItems())
                .filter(searchItemBean -> isEndDateItem(searchItemBean)).findFirst().orElse(new SearchItemBean())
                .getDate().getCalendar();
        // Moved to the last second of its day so transactions on the end date are included;
        // milliseconds are left unchanged.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        startCalendar = ListStream.of(searchTransaction.getItems())
                .filter(searchItemBean -> isStartDateItem(searchItemBean)).findFirst().orElse(new SearchItemBean())
                .getDate().getCalendar();
        // Moved to midnight so the whole start day is included.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        offset = 0;
    }

    private static boolean isStartDateItem(SearchItemBean item) {
        return item.getItem_id() == 8;
    }

    private static boolean isEndDateItem(SearchItemBean item) {
        return item.getItem_id() == 9;
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .setData(searchTransaction)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The floating button stays hidden while the drawer is open and comes back
                        // once the drawer closes.
                        floatingButtonHelper.hide();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        floatingButtonHelper.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onOkClick(String requestBody) {
                        // Searching opens a separate results screen and passes it the drawer's
                        // request body string, instead of filtering this list.
                        ARouter.getInstance()
                                .build(getString(StringRes.transactionSearchResultRoute))
                                .withString("transaction_search_result_request_body", requestBody)
                                .navigation();

                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onViewModeChange(int type) {

                    }

                    @Override
                    public void onItemClick(SearchItemBean item) {

                    }
                })
                .build();
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringRes("txnhistory_title"));
        // The search button is added only when the search config has items to offer.
        if (!searchTransaction.getItems().isEmpty()) {
            addNavRightButton(AppConfigManager.getInstance().getDrawableRes("btn_nav_search_std_n"), v -> onSearchClick(v));
        }
        // The empty view and the error view both retry with a full refresh.
        setOnEmptyViewClickListener(v -> onEmptyViewClick(v));
        setOnErrorViewClickListener(v -> onErrorViewClick(v));
        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableRes("img_member_txnhistory_empty_n"),
                getString(AppConfigManager.getInstance().getStringRes("txnhistroy_empty")));

        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration decor = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        decor.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        adapter = new TransactionHistoryAdapter(mContext);
        adapter.setListener(data -> onItemClick(data));
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) linearLayoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Skips loading while a refresh is running, after paging has ended (mode 13), or
                // while a request or brand lookup is still pending, so page requests never
                // overlap.
                if (!swipeRefreshLayout.isRefreshing() && loadMode != 13 && pendingRequests.isEmpty()) {
                    requestTransactions(12);
                    adapter.setFooterState(true);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decor);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public TransactionHistoryData createSectionHeader(TransactionHistoryData data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringRes("txnhistory_sectiontitle")));
        TransactionHistoryData header = new TransactionHistoryData();
        // 10：月份標題
        header.setViewType(10);
        // The header takes its title from its row's month, formatted with the configured
        // section-title pattern, and keeps that row's datetime.
        header.setTitle(dateFormat.format(data.getDatetimeCalendar(mContext).getTime()));
        header.setDatetime(data.getDatetime());
        return header;
    }

    public TransactionHistoryData createTransactionData(TransactionHistoryBean bean) {
        TransactionHistoryData data = new TransactionHistoryData();
        // 12：交易項目
        data.setViewType(12);
        data.setTransactionId(bean.getTransaction_id());
        data.setDatetime(bean.getDatetime());

        // Copied into a new list so that adding the note does not change the bean's own meta list.
        List<KeyValueBean> metaBeans = new ArrayList<>(bean.getMeta());
        if (!TextUtils.isEmpty(bean.getNote())) {
            metaBeans.add(new KeyValueBean(
                    mContext.getString(AppConfigManager.getInstance().getStringRes("txn_note")),
                    bean.getNote()));
        }
        data.setTxMeta(metaBeans);

        // Only the type "normal" gets the positive amount format; every other type gets the
        // negative one.
        if (TextUtils.equals(bean.getTransaction_type(), "normal")) {
            data.setAmount(mContext.getString(
                    AppConfigManager.getInstance().getStringRes("txn_positiveamount"),
                    bean.getAmount()));
        } else {
            data.setAmount(mContext.getString(
                    AppConfigManager.getInstance().getStringRes("txn_negativeamount"),
                    bean.getAmount()));
        }
        // A row whose brand is missing from brandInfoMap is left without a title or icon.
        BrandInformationBean brandBean = brandInfoMap.get(bean.getBrand_id());
        if (brandBean != null) {
            data.setTitle(brandBean.getTitle());
            data.setIconUrl(brandBean.getFeature_image_small().getUrl());
        }
        return data;
    }

    private void addTransactions(List<TransactionHistoryBean> beanList) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringRes("txnhistory_sectiontitle")));
        List<TransactionHistoryData> dataList = new ArrayList<>();
        // Each row goes through appendWithHeader so that a month header lands in front of the
        // first row of each new month.
        ListStream.of(beanList)
                .map(bean -> createTransactionData(bean))
                .forEachIndexed((position, data) -> appendWithHeader(dataList, position, data));
        adapter.addAll(dataList);
        // items receives the same list as the adapter, so the two stay in step.
        items.addAll(dataList);
    }

    private void appendWithHeader(List<TransactionHistoryData> list, int position, TransactionHistoryData data) {
        // The first row of a batch is compared with the last row in items, and always gets a
        // header when nothing is shown yet. Each later row is compared with the previous row in
        // the batch. For example, if March is shown last, a batch of March, March, February gets a
        // header only before February.
        if (list.isEmpty()) {
            if (items.isEmpty()) {
                list.add(createSectionHeader(data));
            } else {
                Calendar currentCal = data.getDatetimeCalendar(mContext);
                Calendar prevCal = items.get(items.size() - 1).getDatetimeCalendar(mContext);
                if (!Utility.isSameMonth(currentCal, prevCal)) {
                    list.add(createSectionHeader(data));
                }
            }
        } else {
            Calendar currentCal = data.getDatetimeCalendar(mContext);
            Calendar prevCal = list.get(list.size() - 1).getDatetimeCalendar(mContext);
            if (!Utility.isSameMonth(currentCal, prevCal)) {
                list.add(createSectionHeader(data));
            }
        }
        list.add(data);
    }

    private void onSearchClick(View view) {
        searchDrawer.openDrawer();
    }

    private void onEmptyViewClick(View view) {
        onRefresh();
    }

    private void onErrorViewClick(View view) {
        onRefresh();
    }

    private void onRefresh() {
        adapter.setFooterState2(false);
        requestTransactions(11);
    }

    private void onItemClick(TransactionHistoryData data) {
        ARouter.getInstance()
                .build(getString(StringRes.transactionDetailRoute))
                .withInt("transaction_detail_transaction_id", data.getTransactionId())
                .navigation(mContext);
    }

    private void requestTransactions(int loadMode) {
        this.loadMode = loadMode;
        // A refresh restarts from offset 0 and clears the adapter, the items mirror and the scroll
        // listener's paging state before sending the request.
        if (loadMode == 11) {
            offset = 0;
            adapter.clear();
            scrollListener.reset();
            items.clear();
        }

        TransactionHistoryBody.Params params = new TransactionHistoryBody.Params();
        params.setQuery_start_datetime(mContext, startCalendar);
        params.setQuery_end_datetime(mContext, endCalendar);
        params.setOffset(offset);

        TransactionHistoryBody body = new TransactionHistoryBody(
                params,
                MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        // The tag is added before the call starts, so pendingRequests is already non-empty while
        // the request runs; onRequestDone removes the tag it receives.
        pendingRequests.add(requestCallback.getClass().getName());
        TransactionApi.getInstance().fetchTransactionHistory(
                body,
                new ApiSubscriber(mContext, requestCallback));
    }

    private void hideLoadingIfDone() {
        // Dismisses the dialog only once every tracked request and lookup has finished, and then
        // also stops the pull-to-refresh spinner if it is running.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
