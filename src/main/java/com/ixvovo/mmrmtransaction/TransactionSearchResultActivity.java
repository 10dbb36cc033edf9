/*
 * Shows a paged, month-grouped list of transaction history matching search parameters passed in as
 * JSON. readRequestParams builds the request, and setupViews wires pull-to-refresh, the empty and
 * error retries, and an endless-scroll listener that asks for more pages. requestPage sends the
 * page at nextOffset and records a pending tag. searchCallback either advances nextOffset or marks
 * the end, looks up brand info for the page's distinct brand ids, and then appendItems converts
 * the beans, inserts month headers and appends them to both the adapter and records. loadState (11
 * refresh, 12 load more, 13 end) and pendingRequestTagList together decide when a new page may be
 * requested and when the loading indicators stop.
 */
package com.ixvovo.mmrmtransaction;

import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.R;

import app.transaction.TransactionApi;
import app.drawables.DrawableFactory;
import config.AppConfigManager;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/transaction/TransactionSearchResultActivity")
public class TransactionSearchResultActivity extends BaseActivity {

    /**
     * Stays null if the activity was started without extras. Its offset parameter is overwritten
     * before every request.
     */
    private TransactionHistoryBody requestBody;
    /**
     * Brand info collected across pages and kept across refreshes; toHistoryData reads titles and
     * icons from it.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Holds everything appended to the adapter, headers included. Its last element is always a
     * history item, because a header is always followed by its item.
     */
    private List<TransactionHistoryData> records = new ArrayList<>();
    /**
     * Counts requests in flight. requestPage adds the callback's class name, the same string every
     * time, and onRequestDone removes one copy, so two outstanding requests leave one entry after
     * the first finishes.
     */
    private List<String> pendingRequestTagList = new ArrayList<>();
    /**
     * Offset of the page being requested; after a response it becomes the server's next value
     * unless that value does not move forward.
     */
    private int nextOffset;
    // 11: pull to refresh, 12: load more, 13: reached the end
    private int loadState;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TransactionHistoryListAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    private RequestCallback searchCallback = new RequestCallback() {

        @Override
        public void onRequestSuccess(Object result) {
            onSearchResponse((TransactionHistoryResponse) result);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestTag) {
            // The tag is removed before finishLoading so that its emptiness check counts this
            // request as done.
            pendingRequestTagList.remove(requestTag);
            finishLoading();
        }

        private void onSearchResponse(TransactionHistoryResponse result) {
            setErrorStatus(false);
            // End detection: if the page at offset 20 returns next 20 (or less), loading stops; if
            // it returns next 40, the following request uses offset 40.
            if (result.getNext() <= nextOffset) {
                loadState = 13;
                adapter.setFinished(true);
            } else {
                nextOffset = result.getNext();
            }
            // Items are appended only after brand info arrives, so titles and icons can be filled
            // in. Without a provider, the page is never shown.
            if (!result.isEmpty()) {
                setEmptyStatus(false);
                List<Integer> brandIds = Stream.of(result.getData())
                        .map(item -> item.getBrand_id())
                        .distinct().toList();
                if (getBrandInfoProvider() != null) {
                    getBrandInfoProvider().getBrandInformation(brandIds, brnadInfo -> onBrandsLoaded(result, brnadInfo));
                }
            } else {
                // The empty view appears only when nothing has been loaded and the end is reached.
                // For example, a refresh at offset 0 whose response has next 0 and no data sets
                // loadState to 13 with records empty.
                if (records.isEmpty() && loadState == 13) {
                    setEmptyStatus(true);
                }
            }
        }

        private void onBrandsLoaded(TransactionHistoryResponse result, Map<Integer, BrandInformationBean> brandInfoMap) {
            // The qualified name is needed because the parameter hides the field; putAll merges
            // this page's brands into those already known.
            TransactionSearchResultActivity.this.brandInfoMap.putAll(brandInfoMap);
            // Runs after the merge so that toHistoryData finds this page's brands.
            appendItems(result.getData());
        }
    };

    /**
     * Load next page to recycle view
     */
    private void appendItems(List<TransactionHistoryBean> transactionHistories) {
        // The page is built in a separate list so that addWithSectionHeader can compare each item
        // with the one before it in the same page.
        List<TransactionHistoryData> searchResults = new ArrayList<>();
        Stream.of(transactionHistories)
                .map(transactionHistory -> toHistoryData(transactionHistory))
                .forEachIndexed((index, item) -> addWithSectionHeader(searchResults, index, item));
        // The adapter and records receive the same list in the same order, which keeps records
        // matching the adapter's contents.
        adapter.addAll(searchResults);
        records.addAll(searchResults);
    }

    /**
     * Read request information
     */
    private void readRequestParams() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String params = getIntent().getExtras().getString("transaction_search_result_request_body");
            // The extra must be a JSON form of TransactionHistoryBody.Params; the access token is
            // added here rather than taken from the extra.
            TransactionHistoryBody.Params requestParams = new Gson().fromJson(params, TransactionHistoryBody.Params.class);
            requestBody = new TransactionHistoryBody(requestParams, MemberHelper.getMemberAccessToken(mContext));
        }
        // The first request starts at offset 0.
        nextOffset = 0;
    }

    /**
     * Setup List
     */
    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("txnhistorysearchresult_title"));
        // The empty and error views both retry through onRefresh, which restarts from the first
        // page.
        setOnEmptyViewClickListener(this::onEmptyRetry);
        setOnErrorViewClickListener(this::onErrorRetry);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_member_txnhistory_empty_n"), getString(AppConfigManager.getInstance().getStringId("txnhistroy_empty")));

        refreshLayout.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().getDividerDrawable());
        adapter = new TransactionHistoryListAdapter(mContext);
        adapter.setListener(historyData -> openDetail(historyData));
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // A page is requested only while no refresh is running, the end has not been
                // reached and no request is pending, so a fast scroll cannot send the same offset
                // twice.
                if (!refreshLayout.isRefreshing()
                        && loadState != 13
                        && pendingRequestTagList.isEmpty()) {
                    requestPage(12);
                    adapter.setFooterState(true);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Create and append month header if needed
     */
    private void addWithSectionHeader(List<TransactionHistoryData> searchResults, int index, TransactionHistoryData item) {
        // The first item of a page is compared with the last record of earlier pages. A page
        // starting in March after a page ending in March gets no header, while one starting in
        // April gets one; the very first page always opens with a header.
        if (searchResults.isEmpty()) {
            if (records.isEmpty()) { // first page
                searchResults.add(createSectionHeader(item));
            } else { // others
                Calendar recordDatetime = item.getDatetimeCalendar(mContext);
                TransactionHistoryData lastRecordItem = records.get(records.size() - 1);
                Calendar lastRecordDatetime = lastRecordItem.getDatetimeCalendar(mContext);
                if (!Utility.isSameMonth(recordDatetime, lastRecordDatetime)) {
                    searchResults.add(createSectionHeader(item));
                }
            }
        } else {
            // Later items are compared with the previous entry in this page. That entry is always
            // an item, because headers are only added just before an item.
            Calendar recordDatetime = item.getDatetimeCalendar(mContext);
            TransactionHistoryData lastRecordItem = searchResults.get(searchResults.size() - 1);
            Calendar lastRecordDatetime = lastRecordItem.getDatetimeCalendar(mContext);
            if (!Utility.isSameMonth(recordDatetime, lastRecordDatetime)) {
                searchResults.add(createSectionHeader(item));
            }
        }
        searchResults.add(item);
    }

    private void onEmptyRetry(View view) {
        onRefresh();
    }

    private void onErrorRetry(View view) {
        onRefresh();
    }

    /**
     * Clears the finished flag set at the end of the last load before starting over from offset 0.
     */
    private void onRefresh() {
        adapter.setFinished(false);
        requestPage(11);
    }

    private void openDetail(TransactionHistoryData transactionHistoryData) {
        // Passes the id under the key that TransactionRecordActivity.readIntentExtras reads.
        ARouter.getInstance()
                .build(getString(R.string.route_transaction_record))
                .withInt("transaction_detail_transaction_id", transactionHistoryData.getTransactionId())
                .navigation(mContext);
    }

    /**
     * Load new page
     */
    private void requestPage(int loadState) {
        // The state is stored before the request so that the callback and onLoadMore see the
        // current mode.
        this.loadState = loadState;
        // A refresh resets the offset, the adapter, the scroll listener and records together, so
        // month headers also start again from the first page.
        if (loadState == 11) {
            nextOffset = 0;
            adapter.clear();
            scrollListener.reset();
            records.clear();
        }
        // Writes the offset into the shared request body, which is reused for every page.
        requestBody.getRequestParameter().setOffset(nextOffset);
        showProgressDialog();
        // The tag is added before the fetch starts so the pending list is never empty while a
        // request is in flight.
        pendingRequestTagList.add(searchCallback.getClass().getName());
        TransactionApi.getInstance().fetchTransactionHistory(requestBody, new ApiSubscriber(mContext, searchCallback));
    }

    /**
     * Dismiss loading and refreshing animation if all request are complete
     */
    private void finishLoading() {
        // Indicators stop only once every pending request has reported done.
        if (pendingRequestTagList.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // The footer state is changed only after the end has been reached.
            if (loadState == 13) {
                adapter.setFooterState(false);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_transaction_search_result;
    }

    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_transaction_history_result_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_transaction_history_result_swipe_refresh_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readRequestParams();
        setupViews();
    }


    /**
     * Create section header by using record's dateTime
     */
    public TransactionHistoryData createSectionHeader(TransactionHistoryData transactionHistoryData) {
        // The date pattern comes from a configured string, and the header title is the record's
        // date in that pattern.
        DateFormat sdf = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringId("txnhistory_sectiontitle")));
        TransactionHistoryData sectionHeader = new TransactionHistoryData();
        sectionHeader.setViewType(10); // section header
        sectionHeader.setTitle(sdf.format(transactionHistoryData.getDatetimeCalendar(mContext).getTime()));
        // The header keeps the datetime of the record it introduces.
        sectionHeader.setDatetime(transactionHistoryData.getDatetime());
        return sectionHeader;
    }

    /**
     * Read record and convert to local data(TransactionHistoryData) for UI
     */
    public TransactionHistoryData toHistoryData(TransactionHistoryBean transactionHistory) {
        TransactionHistoryData historyData = new TransactionHistoryData();
        historyData.setViewType(12); // history item
        historyData.setTransactionId(transactionHistory.getTransaction_id());
        historyData.setDatetime(transactionHistory.getDatetime());
        historyData.setAmount(transactionHistory.getAmount());
        historyData.setTxMeta(transactionHistory.getMeta());
        // When the brand is unknown, title and icon URL are left unset on the history data.
        if (brandInfoMap.get(transactionHistory.getBrand_id()) != null) {
            historyData.setTitle(brandInfoMap.get(transactionHistory.getBrand_id()).getTitle());
            historyData.setIconUrl(brandInfoMap.get(transactionHistory.getBrand_id()).getFeature_image_small().getUrl());
        }
        return historyData;
    }
}
