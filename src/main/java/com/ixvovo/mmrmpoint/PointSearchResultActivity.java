/*
 * Shows a paged, month-sectioned transaction history for one point, driven by a request body
 * passed as JSON in the intent. Pages are fetched by offset: a refresh (type 11) clears everything
 * and starts at 0, and scrolling near the end loads more (type 12). A response whose next offset
 * does not advance marks the end of the data (type 13). Each page's beans become rows, with a
 * month header inserted wherever the month changes. pendingRequests tracks in-flight requests, so
 * a refresh is deferred while one runs and the loaders hide when the list drains. Tapping a row
 * opens a popup with its amount and details.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import app.drawables.DrawableFactory;

import point.popup.LayoutIds;
import point.popup.PointDetailPopup;
import point.popup.ViewIds;

import config.AppConfigManager;

import helper.AmountHelper;

import pointapi.PointInfoApiClient;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/point/MyPointSearchResultActivity")
public class PointSearchResultActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PointDetailSimpleAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private Dialog detailDialog;
    private PointHistoryBody requestBody;

    /**
     * Offset sent with the next request; it moves to the response's next value and is reset to 0
     * on refresh.
     */
    private int offset;
    // 11: refresh, 12: load more, 13: no more data
    private int requestType;

    /**
     * Mirrors every row added to the adapter, headers included; its last element is compared with
     * the first item of the next page when placing month headers.
     */
    private List<MyPointDetailData> loadedItems = new ArrayList<>();
    private List<String> pendingRequests = new ArrayList<>();
    // Set when a refresh is asked for while a page request is still in flight
    private boolean refreshQueued;

    /**
     * Every request adds this anonymous class's name as its tag, and onRequestDone removes one
     * occurrence of it, so the list counts the requests in flight.
     */
    private RequestCallback historyListener = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            handleHistory((PointHistoryResponse) response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            // A refresh asked for during a page load runs here once the last request is done.
            // Because onRefresh adds a new tag first, the hideLoadingIfDone call below keeps the
            // dialog and spinner showing.
            if (refreshQueued && pendingRequests.isEmpty()) {
                refreshQueued = false;
                onRefresh();
            }
            hideLoadingIfDone();
        }

        public void handleHistory(PointHistoryResponse response) {
            setErrorStatus(false);

            // Example: with offset 20, a next value of 40 moves offset to 40 for the next page. If
            // next comes back as 40 again or lower, there are no more pages: the type becomes 13
            // and the adapter is marked finished, while offset stays unchanged.
            if (response.getNext() <= offset) {
                requestType = 13;
                adapter.setFinished(true);
            }
            else {
                offset = response.getNext();
            }

            if (!response.isEmpty()) {
                setEmptyStatus(false);
                appendResults(response.getData());
            }
            else {
                // An empty page shows the empty view only when nothing was loaded before and the
                // end of the data has been reached; an empty later page leaves the existing rows
                // visible.
                if (loadedItems.isEmpty() && requestType == 13) {
                    setEmptyStatus(true);
                }
            }
        }
    };

    /**
     * The popup rows are the transaction id and display datetime first, with config-string labels,
     * followed by the bean's own meta pairs in their order.
     */
    private List<KeyValueBean> buildKeyValues(MyPointDetailData data) {

        KeyValueBean txnId = new KeyValueBean();
        txnId.setKey(mContext.getString(AppConfigManager.getInstance()
                                                        .getStringRes("point_txnid")));
        txnId.setValue(data.getId());

        KeyValueBean txnDatetime = new KeyValueBean();
        txnDatetime.setKey(mContext.getString(AppConfigManager.getInstance()
                                                              .getStringRes("point_txndatetime")));
        txnDatetime.setValue(data.getDatetime());

        List<KeyValueBean> keyValues = new ArrayList<>();
        keyValues.add(txnId);
        keyValues.add(txnDatetime);
        keyValues.addAll(data.getMeta());

        return keyValues;
    }

    private void appendResults(List<PointHistoryBean> data) {

        final List<MyPointDetailData> detailDataList = new ArrayList<>();

        // Conversion and header insertion happen in one pass, so each item is compared with the
        // row added just before it.
        ListStream.of(data)
                  .map(this::toDetailData)
                  .forEachIndexed(
                          (i, item) -> addWithSectionHeader(detailDataList, i, item));

        // The same list goes to the adapter and to loadedItems, which keeps the two in step.
        adapter.addAll(detailDataList);
        loadedItems.addAll(detailDataList);
    }

    private void parseRequestBody() {

        if (getIntent() != null && getIntent().getExtras() != null) {
            String paramJson = getIntent().getExtras().getString("point_search_result_request_body");
            int pointId = getIntent().getExtras().getInt("point_search_result_point_id");
            PointHistoryBody.Params requestParam = new Gson().fromJson(paramJson, PointHistoryBody.Params.class);
            // The point id extra overrides any point_id in the JSON parameters.
            requestParam.setPoint_id(pointId);

            // The access token is read once here, and the body is reused for every later request
            // with only its offset changed.
            requestBody = new PointHistoryBody(requestParam, MemberHelper.getMemberAccessToken(mContext));
        }

        offset = 0;
    }

    private void initViews() {

        setNavTitleText(AppConfigManager.getInstance().getStringRes("pointsearchresult_title"));

        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableRes("img_member_pointhistory_empty_n"),
                getString(AppConfigManager.getInstance().getStringRes("mypointdetail_empty")));

        setOnErrorViewClickListener(this::onErrorViewClick);
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                                                    LinearLayoutManager.VERTICAL,
                                                                    false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                                                                     layoutManager.getOrientation());
        decoration.setDrawable(
                DrawableFactory.getInstance().createSizedDotDrawable());

        adapter = new PointDetailSimpleAdapter(mContext);
        adapter.setListener(this::showDetailDialog);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {

                // A load-more is skipped during pull-to-refresh, after the end of the data and
                // while a request is pending, so a second page request does not start over a
                // running one.
                if (!swipeRefreshLayout.isRefreshing()
                        && requestType != 13
                        && pendingRequests.isEmpty()) {

                    requestHistory(12);
                    // The footer is turned off again in hideLoadingIfDone once the type reaches
                    // 13.
                    adapter.setFooterState(true);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    // Inserts a month header before the item whenever the month changes
    private void addWithSectionHeader(List<MyPointDetailData> detailDataList, int index, MyPointDetailData data) {

        // The first item of a page is compared with the last row already loaded, so a page that
        // continues the same month gets no new header. When nothing is loaded yet, the first item
        // gets a header. Example: the last loaded row is in March and the new page holds a March
        // item and then an April item; the result is the March item, an April header and the April
        // item.
        if (detailDataList.isEmpty()) {
            if (loadedItems.isEmpty()) {
                detailDataList.add(createSectionHeader(data));
            }
            else {
                Calendar dateTime = data.getDatetimeCalendar(mContext);
                // The last loaded row may be a header. Headers copy the datetime of their item, so
                // the month comparison still works.
                Calendar timeMin = loadedItems.get(loadedItems.size() - 1)
                                              .getDatetimeCalendar(mContext);
                if (!Utility.isSameMonth(dateTime, timeMin)) {
                    detailDataList.add(createSectionHeader(data));
                }
            }
        }
        else {
            Calendar dateTime = data.getDatetimeCalendar(mContext);
            Calendar timeMin = detailDataList.get(detailDataList.size() - 1)
                                             .getDatetimeCalendar(mContext);
            if (!Utility.isSameMonth(dateTime, timeMin)) {
                detailDataList.add(createSectionHeader(data));
            }
        }

        detailDataList.add(data);
    }

    private void onErrorViewClick(View v) {

        requestHistory(11);
    }

    private void onEmptyViewClick(View v) {

        requestHistory(11);
    }

    private void onRefresh() {

        // While a request is in flight the refresh is only queued, so the cleared list does not
        // receive that older request's results; onRequestDone replays it.
        if (!pendingRequests.isEmpty()) {
            refreshQueued = true;
            return;
        }
        // Clearing the finished flag lets the adapter page again after the end was reached.
        adapter.setFinished(false);
        requestHistory(11);
    }

    private void showDetailDialog(MyPointDetailData data) {

        // An amount that parses to zero or more uses the positive format and a negative one uses
        // the negative format; both are given the amount value as stored on the row.
        String format = AmountHelper.parseAmount(data.getAmount()) >= 0
                ? mContext.getString(AppConfigManager.getInstance()
                                                     .getStringRes("point_positiveamount"), data.getAmount())
                : mContext.getString(AppConfigManager.getInstance()
                                                     .getStringRes("point_negativeamount"), data.getAmount());

        PointDetailPopup detailPopup = new PointDetailPopup(mContext)
                .setTitle(data.getTitle())
                .setSubtitle(format)
                .addKeyValues(buildKeyValues(data));
        detailPopup.show();

        // Kept so that the back button closes the popup instead of leaving the screen.
        detailDialog = detailPopup.getDialog();
    }

    private void requestHistory(int type) {

        requestType = type;
        // A refresh clears the adapter, the scroll listener's paging state and loadedItems, then
        // restarts at offset 0, so the first item of the new first page gets a header.
        if (type == 11) {
            offset = 0;
            adapter.clear();
            scrollListener.reset();
            loadedItems.clear();
        }

        requestBody.getRequestParameter().setOffset(offset);

        showProgressDialog();

        pendingRequests.add(historyListener.getClass().getName());
        PointInfoApiClient.getInstance().requestPointHistory(requestBody,
                                 new ApiSubscriber(mContext, historyListener));
    }

    /**
     * Runs only when no request remains: it closes the dialog and the swipe spinner, and hides the
     * footer once the end of the data is reached.
     */
    private void hideLoadingIfDone() {

        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (requestType == 13) {
                adapter.setFooterState(false);
            }
        }
    }

    protected void bindViews() {

        recyclerView = findViewById(ViewIds.searchResultList);
        swipeRefreshLayout = findViewById(ViewIds.searchResultRefresh);
    }

    @Override
    protected int getContentView() {

        return LayoutIds.activityPointSearchResult;
    }

    @Override
    public void onBackPressed() {

        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views are bound before initViews attaches listeners, and the request body has to exist
        // before any requestHistory call made from those listeners.
        bindViews();
        parseRequestBody();
        initViews();
    }

    public MyPointDetailData createSectionHeader(MyPointDetailData data) {

        // A new formatter is built for each header, from the configured section-title pattern.
        DateFormat format = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringRes("mypointdetail_sectiontitle")));

        MyPointDetailData sectionHeader = new MyPointDetailData();
        // 10: section header
        sectionHeader.setViewType(10);
        sectionHeader.setTitle(format.format(data.getDatetimeCalendar(mContext).getTime()));
        // Copying the item's datetime lets addWithSectionHeader compare headers the same way as
        // items.
        sectionHeader.setDatetime(data.getDatetime());

        return sectionHeader;
    }

    public MyPointDetailData toDetailData(PointHistoryBean historyBean) {

        // A formatter is built for each bean converted, and the stored datetime is the formatted
        // display string.
        final SimpleDateFormat format = new SimpleDateFormat(mContext.getString(AppConfigManager.getInstance().getStringRes("point_datetimeformat")));

        MyPointDetailData detailData = new MyPointDetailData();
        // 12: history item
        detailData.setViewType(12);
        detailData.setId(historyBean.getTransaction_id());
        detailData.setTitle(historyBean.getTransaction_type());
        detailData.setDatetime(Utility.getDisplayDateFromResponse(mContext, historyBean.getDatetime(), format));
        detailData.setAmount(historyBean.getAmount());
        detailData.setMeta(historyBean.getMeta());

        return detailData;
    }
}
