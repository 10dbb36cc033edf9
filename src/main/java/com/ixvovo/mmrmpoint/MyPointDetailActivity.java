/*
 * Shows the balance and history of one point type for the member. The screen has a collapsing
 * header with title, validity period, current amount and expiring amount, a paged transaction list
 * split into months, a bottom button bar and a search drawer. onCreate wires views and config,
 * then starts the member summary, expiring points and point information requests, while history
 * pages come from loadHistory through historyCallback. Each request adds a tag to pendingRequests
 * and removes it when done, and hideLoadingIfIdle dismisses the progress dialog and refresh
 * spinner only once that list is empty. Paging state lives in offset and loadMode, and
 * historyItems mirrors the adapter so month headers can be placed across pages.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import config.AppConfigManager;
import app.drawables.DrawableFactory;
import form.FormAdapter;
import helper.AmountHelper;
import button.ButtonActionHandler;
import button.ButtonIds;
import com.ixvovo.mmrmpoint.helper.PointInfoCacheHelper;
import pointapi.PointInfoApiClient;

import point.popup.DimenIds;
import point.popup.ColorIds;
import point.popup.ExpiringPointPopup;
import point.popup.LayoutIds;
import point.popup.PointDetailPopup;
import point.popup.StringIds;
import point.popup.ViewIds;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;
import com.ixvovo.wmaformview.FormView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/point/MyPointDetailActivity")
public class MyPointDetailActivity extends BaseActivity {
    /**
     * Query range sent with every history page; initData sets the start to 00:00:00 and the end to
     * 23:59:59 of the configured dates.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private ButtonHelper pointConfig;
    /**
     * Makes checkCommentPrompt act at most once per activity instance, on the first page it
     * receives.
     */
    private boolean historyChecked;
    /**
     * Most recent popup dialog, either transaction detail or expiring points; onBackPressed
     * dismisses it before anything else.
     */
    private Dialog dialog;
    /**
     * Read from the intent extra in initData and stays 0 without extras; sent with every request
     * and matched against the member summary entries.
     */
    int pointId;
    /**
     * Formatted total of expiring points, empty until showExpiringPoints runs; passed to the
     * expiring popup.
     */
    private String expiringPointText = "";
    /**
     * Current balance text set by MemberSummaryListener; while it is empty, updateHeaderAlpha
     * leaves the amount text size alone.
     */
    String totalPointText = "";
    private AppBarLayout appBarLayout;
    private ConstraintLayout headerLayout;
    TextView amountView;
    private TextView titleView;
    private TextView unitView;
    private TextView durationView;
    private RelativeLayout expiringLayout;
    private TextView expiringView;
    private FormView formView;
    private BottomButtonsBar bottomBar;
    private RecyclerView recyclerView;
    private PointDetailAdapter historyAdapter;
    /**
     * Paging cursor sent with the next history request; reset to 0 on a reload and advanced to the
     * response's next value.
     */
    private int offset;
    // 11 = reload from the first page, 12 = load next page, 13 = no more pages
    private int loadMode;
    private SearchPoint searchPoint;
    private SearchDrawer searchDrawer;
    private SwipeRefreshLayout refreshLayout;
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<PointDueToExpireBean> expiringPoints = new ArrayList();
    /**
     * Every row already handed to the adapter, section headers included; addWithSectionHeader
     * compares against its last entry to decide whether a new page starts a new month.
     */
    private List<MyPointDetailData> historyItems = new ArrayList();
    /**
     * Tags of requests in flight, one entry per add; remove drops a single occurrence, so the list
     * empties only after each started request has reported done.
     */
    List<String> pendingRequests = new ArrayList();
    // Set when a refresh is asked for while a history page request is still in flight
    private boolean refreshQueued;

    /**
     * Shared by every history page request; its class name is the tag that loadHistory adds and
     * that onRefresh and onLoadMore check.
     */
    private RequestCallback historyCallback = new RequestCallback() {
        public void onHistoryLoaded(PointHistoryResponse data) {
            setErrorStatus(false);
            // A next cursor beyond the current offset means more pages, otherwise paging stops.
            // For example, offset 0 with next 20 moves offset to 20, while a later response still
            // saying 20 sets mode 13 and marks the adapter finished.
            if (data.getNext()> offset) {
                offset = data.getNext();
            } else {
                loadMode = 13;
                historyAdapter.setFinished(true);
            }

            if (!data.isEmpty()) {
                setEmptyStatus(false);
                appendHistory(data.getData());
            } else if (historyItems.isEmpty() && loadMode == 13) {
                setEmptyStatus(true);
            }

        }

        @Override
        public void onRequestSuccess(Object data) {
            PointHistoryResponse response = (PointHistoryResponse) data;
            this.onHistoryLoaded(response);
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isApiError, message, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequests.remove(tag);
            // Replays a refresh that onRefresh deferred, once no copy of the tag remains; it runs
            // before hideLoadingIfIdle, so the new request's tag is already listed and the loading
            // state stays up.
            if (refreshQueued && !pendingRequests.contains(tag)) {
                refreshQueued = false;
                onRefresh();
            }
            hideLoadingIfIdle();
        }
    };

    /**
     * Wraps one value in a single-element stream so flatMap can flatten lists element by element.
     */
    private static ListStream<KeyValueBean> keyValueStream(KeyValueBean kv) {
        return ListStream.ofArray(new KeyValueBean[]{kv});
    }

    private static ListStream<KeyValueBean> metaStream(PointHistoryBean item) {
        return ListStream.of(item.getMeta()).flatMap((kv) -> {
            return keyValueStream(kv);
        });
    }

    private static ListStream<String> stringStream(String s) {
        return ListStream.ofArray(new String[]{s});
    }

    /**
     * True when the value contains any configured keyword as a substring; for example, a value of
     * "birthday bonus" matches the keyword "bonus".
     */
    private static boolean matchesKeyword(KeyValueBean kv) {
        ListStream<String> keywords = ListStream.of(AppCommentsHelper.getInstance().getKeyWords()).flatMap((s) -> {
            return stringStream(s);
        });
        String value = kv.getValue();
        return keywords.anyMatch(value::contains);
    }

    private void showCommentPrompt(KeyValueBean kv) {
        AppCommentsHelper.getInstance().needShow(this.mContext);
    }

    private static boolean isValidItem(PointHistoryBean item) {
        return item != null;
    }

    /**
     * Adds detail to target, inserting a month header before it when it starts a new month. Within
     * a batch it compares with the previous row in target. For the first row of a batch it
     * compares with the last row already in historyItems, and with nothing stored it always adds a
     * header. Example: stored rows end in March and the page holds March, March, April items; only
     * the April item gets a header.
     */
    private void addWithSectionHeader(List<MyPointDetailData> target, int index, MyPointDetailData detail) {
        if (target.isEmpty()) {
            if (this.historyItems.isEmpty()) {
                target.add(this.createSectionHeader(detail));
            } else {
                Calendar detailDate = detail.getDatetimeCalendar(this.mContext);
                Calendar storedDate = ((MyPointDetailData)this.historyItems.get(this.historyItems.size() - 1)).getDatetimeCalendar(this.mContext);
                if (!Utility.isSameMonth(detailDate, storedDate)) {
                    target.add(this.createSectionHeader(detail));
                }
            }
        } else if (!Utility.isSameMonth(detail.getDatetimeCalendar(this.mContext), ((MyPointDetailData)target.get(target.size() - 1)).getDatetimeCalendar(this.mContext))) {
            target.add(this.createSectionHeader(detail));
        }

        target.add(detail);
    }

    /**
     * Search item id 9 supplies the end date in initData, and id 8 the start date.
     */
    private static boolean isEndDateItem(SearchItemBean e) {
        return e.getItem_id() == 9;
    }

    /**
     * Parses the amount text of one expiring entry so showExpiringPoints can sum it.
     */
    private static int expiringAmount(PointDueToExpireBean pointDueToExpireBean) {
        return AmountHelper.parseAmount(pointDueToExpireBean.getAmount());
    }

    private static boolean isStartDateItem(SearchItemBean e) {
        return e.getItem_id() == 8;
    }

    /**
     * Keeps a configured bottom button only if its id is in the ButtonIds list; used by
     * initBottomBar.
     */
    private static boolean isButtonInList(ButtonBean buttonBean) {
        return ButtonIds.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Hands the click to ButtonActionHandler with openSearchResult as the search action and a
     * ProgressListener so the handler can show and hide this screen's progress dialog.
     */
    private void onBottomButtonClick(ButtonBean button) {
        ButtonActionHandler.handleButtonClick(this.mContext, button, MyPointDetailActivity.this::openSearchResult, new ProgressListener(this));
    }

    private void onNavBackClick(View view) {
        this.onBackPressed();
    }

    private void onSearchClick(View view) {
        this.searchDrawer.openDrawer();
    }

    private void onExpiringClick(View view) {
        this.showPointPopup();
    }

    /**
     * Retries everything after an error: history from the first page, plus the information,
     * summary and expiring requests.
     */
    private void onErrorRetryClick(View view) {
        this.loadHistory(11);
        this.loadPointInformation();
        this.loadMemberSummary();
        this.loadExpiringPoints();
    }

    private void onEmptyRetryClick(View view) {
        this.loadHistory(11);
    }

    /**
     * Fades title and duration and shrinks the amount text as the app bar collapses. With a total
     * scroll range of 200 and a vertical offset of -50, f is 50 and alpha is 0.75. A 40 px start
     * size with a 20 px end size then gives 35 px. Size unit 0 is pixels, matching the dimensions
     * read from resources.
     */
    private void updateHeaderAlpha(float startSize, float endSizeDp, AppBarLayout appBarLayout, int verticalOffset) {
        float f = (float)(-verticalOffset);
        float alpha = 1.0F - f / (float)appBarLayout.getTotalScrollRange();
        this.titleView.setAlpha(alpha);
        this.durationView.setAlpha(alpha);
        if (!TextUtils.isEmpty(this.totalPointText)) {
            float amountSize = startSize - (startSize - endSizeDp) * f / (float)appBarLayout.getTotalScrollRange();
            this.amountView.setTextSize(0, amountSize);
        }

    }

    /**
     * A refresh while a history page is in flight only sets refreshQueued, and
     * historyCallback.onRequestDone replays it, so the reload waits for that page instead of
     * clearing the list under it.
     */
    private void onRefresh() {
        if (this.pendingRequests.contains(this.historyCallback.getClass().getName())) {
            this.refreshQueued = true;
            return;
        }
        this.historyAdapter.setFinished(false);
        this.loadHistory(11);
    }

    private void showTransactionDialog(MyPointDetailData detail) {
        // Zero and positive amounts use the positive template, negative ones the negative
        // template.
        String text = AmountHelper.parseAmount(detail.getAmount()) >= 0 ? MyPointDetailActivity.this.mContext.getString(AppConfigManager.getInstance().getStringResId("point_positiveamount"), detail.getAmount()) : MyPointDetailActivity.this.mContext.getString(AppConfigManager.getInstance().getStringResId("point_negativeamount"), detail.getAmount());
        PointDetailPopup popup = new PointDetailPopup(mContext).setTitle(detail.getTitle()).setSubtitle(text).addKeyValues(buildDetailList(detail));
        popup.show();
        // Kept so the back key closes this popup first.
        this.dialog = popup.getDialog();
    }

    /**
     * Fills the header title and validity period; when hide_duration is set, a fixed label
     * replaces the date range. This method and onInformationFailed remove the tag themselves,
     * because this request is given only result and failure callbacks.
     */
    private void onInformationLoaded(String tag, PointInformationResponseBean information) {
        setErrorStatus(false);
        SimpleDateFormat inputFormat = new SimpleDateFormat(MyPointDetailActivity.this.getString(AppConfigManager.getInstance().getStringResId("mypointdetail_durationdatetimeformat")));
        this.titleView.setText(information.getTitle());
        if (information.isHide_duration()) {
            this.durationView.setText(AppConfigManager.getInstance().getStringResId("mypoint_normalpoint"));
        } else {
            String startText = Utility.getDisplayDateFromResponse(this.mContext, information.getPoint_circulate_start_datetime(), inputFormat);
            String endText = Utility.getDisplayDateFromResponse(this.mContext, information.getPoint_circulate_end_datetime(), inputFormat);
            this.durationView.setText(this.getString(AppConfigManager.getInstance().getStringResId("mypointdetail_duration"), startText, endText));
        }

        this.pendingRequests.remove(tag);
        this.hideLoadingIfIdle();
    }

    private void onInformationFailed(String tag, boolean isApiError, String code, String message) {
        Utility.showRequestFailureDialog(this.mContext, isApiError, message);
        this.setErrorStatus(true);
        this.pendingRequests.remove(tag);
        this.hideLoadingIfIdle();
    }

    /**
     * Tags the request with the helper's class name; MemberSummaryListener.onRequestDone removes
     * the same tag.
     */
    private void loadMemberSummary() {
        this.pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberSummary(this.mContext, new MemberSummaryListener(this));
    }

    /**
     * Runs only when a point info provider is available. The tag is captured from the provider's
     * class and removed in onRequestDone, whatever tag is passed there. A non-empty result shows
     * the expiring banner; an empty one leaves the banner as laid out.
     */
    private void loadExpiringPoints() {
        if (this.getPointInfoProvider() != null) {
            String tag = this.getPointInfoProvider().getClass().getName();
            this.showProgressDialog();
            this.pendingRequests.add(tag);
            PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
            params.setPoint_id(this.pointId);
            this.getPointInfoProvider().pointDueToExpire(params, new RequestCallback() {
                public void onExpiringLoaded(PointDueToExpireResponse data) {
                    setErrorStatus(false);
                    expiringPoints = data.getData();
                    if (!expiringPoints.isEmpty()) {
                        showExpiringPoints();
                    }

                }

                @Override
                public void onRequestSuccess(Object data) {
                    PointDueToExpireResponse response = (PointDueToExpireResponse)data;
                    this.onExpiringLoaded(response);
                }

                @Override
                public void onRequestFailure(boolean isApiError, String code, String message) {
                    Utility.showRequestFailureDialog(mContext, isApiError, message);
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String requestTag) {
                    pendingRequests.remove(tag);
                    hideLoadingIfIdle();
                }
            });
        }

    }

    /**
     * Mode 11 resets offset and clears the adapter, scroll listener and historyItems, so headers
     * and paging restart; mode 12 asks for the page at the current offset. The tag is added before
     * the call, so onRefresh and onLoadMore see the page as in flight from then on.
     */
    private void loadHistory(int mode) {
        this.loadMode = mode;
        if (mode == 11) {
            this.offset = 0;
            this.historyAdapter.clear();
            this.scrollListener.reset();
            this.historyItems.clear();
        }

        PointHistoryBody.Params params = new PointHistoryBody.Params();
        params.setOffset(this.offset);
        params.setPoint_id(this.pointId);
        params.setQuery_start_datetime(this.mContext, this.startCalendar);
        params.setQuery_end_datetime(this.mContext, this.endCalendar);
        PointHistoryBody body = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(this.mContext));
        this.showProgressDialog();
        this.pendingRequests.add(this.historyCallback.getClass().getName());
        PointInfoApiClient.getInstance().requestPointHistory(body, new ApiSubscriber(this.mContext, this.historyCallback));
    }

    private void loadPointInformation() {
        String tag = PointInfoCacheHelper.getInstance().getClass().getName();
        this.showProgressDialog();
        this.pendingRequests.add(tag);
        PointInfoCacheHelper.getInstance().getCacheInformation(this.mContext, this.pointId, false,
                (information) -> onInformationLoaded(tag, information),
                (isApiError, code, message) -> onInformationFailed(tag, isApiError, code, message));
    }

    /**
     * Called after each request finishes; only when no tag is left does it dismiss the progress
     * dialog and stop the pull-to-refresh spinner.
     */
    void hideLoadingIfIdle() {
        if (this.pendingRequests.isEmpty()) {
            this.dismissProgressDialog();
            if (this.refreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(false);
            }

        }
    }

    /**
     * Rows for the transaction popup: id and date first, then the item's meta pairs in their given
     * order.
     */
    private List<KeyValueBean> buildDetailList(MyPointDetailData detail) {
        KeyValueBean idKeyValue = new KeyValueBean();
        idKeyValue.setKey(this.mContext.getString(AppConfigManager.getInstance().getStringResId("point_txnid")));
        idKeyValue.setValue(detail.getId());
        KeyValueBean timeKeyValue = new KeyValueBean();
        timeKeyValue.setKey(this.mContext.getString(AppConfigManager.getInstance().getStringResId("point_txndatetime")));
        timeKeyValue.setValue(detail.getDatetime());
        List<KeyValueBean> details = new ArrayList();
        details.add(idKeyValue);
        details.add(timeKeyValue);
        details.addAll(detail.getMeta());
        return details;
    }

    private void appendHistory(List<PointHistoryBean> source) {
        // The comment-prompt check sees the raw page, before null items are dropped.
        this.checkCommentPrompt(source);
        List<MyPointDetailData> processed = new ArrayList();
        ListStream.of(source).filter((item) -> isValidItem(item)).map((item) -> this.toDetailItem(item)).forEachIndexed((index, element) -> {
            this.addWithSectionHeader(processed, index, element);
        });
        // Processed rows go to both the adapter and historyItems, so the two stay in step for
        // header placement.
        this.historyAdapter.addAll(processed);
        this.historyItems.addAll(processed);
    }

    /**
     * pointConfig and searchPoint must be set here, because setupViews and initBottomBar read them
     * afterwards.
     */
    private void initData() {
        this.pointConfig = AppConfigManager.getInstance().getPointConfig();
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.pointId = this.getIntent().getExtras().getInt("my_point_detail_point_id");
        }

        this.searchPoint = AppConfigManager.getInstance().getSearchConfig().getPoint();
        SearchItemBean endDateItem = ListStream.of(this.searchPoint.getItems()).filter((e) -> isEndDateItem(e)).findFirst().orElse(new SearchItemBean());
        this.endCalendar = endDateItem.getDate().getCalendar();
        // Fields 11, 12 and 13 are hour of day, minute and second, so the range ends at 23:59:59
        // of the end date and starts at 00:00:00 of the start date.
        this.endCalendar.set(11, 23);
        this.endCalendar.set(12, 59);
        this.endCalendar.set(13, 59);
        SearchItemBean startDateItem = ListStream.of(this.searchPoint.getItems()).filter((e) -> isStartDateItem(e)).findFirst().orElse(new SearchItemBean());
        this.startCalendar = startDateItem.getDate().getCalendar();
        this.startCalendar.set(11, 0);
        this.startCalendar.set(12, 0);
        this.startCalendar.set(13, 0);
        this.offset = 0;
    }

    private void initSearchDrawer() {
        this.searchDrawer = (new SearchDrawer(this.mContext)).setData(this.searchPoint).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean item) {
            }

            @Override
            public void onViewModeChange(int viewMode) {
            }

            // Only OK acts: it opens the search result route with the point id and the condition
            // string the drawer built.
            @Override
            public void onOkClick(String searchCondition) {
                ARouter.getInstance().build(MyPointDetailActivity.this.getString(StringIds.searchResultRoute)).withInt("point_search_result_point_id", MyPointDetailActivity.this.pointId).withString("point_search_result_request_body", searchCondition).navigation();
            }

            @Override
            public void onCancelClick() {
            }
        }).build();
    }

    private void initBottomBar() {
        List<ButtonBean> buttonList = ListStream.of(this.pointConfig.getPointDetail().getBottom_button()).filter((b) -> isButtonInList(b)).toList();
        String bottomBarStyle = AppConfigManager.getInstance().getStyleConfig().getMyPointDetailBottomBarStyle();
        FormAdapter adapter = new FormAdapter();
        BottomButtonsBar.Builder builder = (new BottomButtonsBar.Builder(this.mContext)).setDataList(buttonList).setStyle(bottomBarStyle).setClickListener((btn) -> {
            this.onBottomButtonClick(btn);
        });
        // Styles "text" and "icon" get their own background and title colors; any other style
        // keeps the builder's defaults.
        if (TextUtils.equals(bottomBarStyle, "text")) {
            builder.setBackgroundColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_bottom_main_background"))).setItemTitleTextColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_bottom_main_text")));
        } else if (TextUtils.equals(bottomBarStyle, "icon")) {
            builder.setBackgroundColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background"))).setItemTitleTextColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")));
        }

        this.bottomBar = builder.build();
        adapter.addItem(this.bottomBar);
        this.formView.setAdapter(adapter);
    }

    private void setupViews() {
        this.setNavBarBackgroundColor(ContextCompat.getColor(this.mContext, ColorIds.colorPopupBackground));
        this.addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_point_n"), (view) -> this.onNavBackClick(view));
        this.setEmptyViewContent(AppConfigManager.getInstance().getDrawableResId("img_member_pointhistory_empty_n"), this.getString(AppConfigManager.getInstance().getStringResId("mypointdetail_empty")));
        // The search button appears only when the search config has items.
        if (!this.searchPoint.getItems().isEmpty()) {
            this.addNavRightButton(AppConfigManager.getInstance().getDrawableResId("btn_nav_search_point_n"), (view) -> this.onSearchClick(view));
        }

        this.appBarLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_point_history_header_point_background").intValue());
        this.headerLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_point_history_header_point_background").intValue());
        this.titleView.setTextColor(AppConfigManager.getInstance().getThemeConfig().getTitleColor());
        this.amountView.setTextColor(AppConfigManager.getInstance().getThemeConfig().getAmountColor());
        this.unitView.setTextColor(AppConfigManager.getInstance().getThemeConfig().getUnitColor());
        this.unitView.setText(AppConfigManager.getInstance().getStringResId("point_unit"));
        this.durationView.setTextColor(AppConfigManager.getInstance().getThemeConfig().getDurationColor());
        this.expiringLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_point_history_expiring_point_background").intValue());
        this.expiringLayout.setOnClickListener((view) -> this.onExpiringClick(view));
        this.expiringView.setTextColor(AppConfigManager.getInstance().getColor("individual_point_history_expiring_point_text"));
        this.expiringView.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfigManager.getInstance().getDrawableResId("btn_point_indicatorright_n_n"), 0);
        this.setOnErrorViewClickListener((view) -> this.onErrorRetryClick(view));
        this.setOnEmptyViewClickListener((view) -> this.onEmptyRetryClick(view));
        // Start and end sizes for the collapsing amount text come from resources, in pixels.
        float iconSize = this.getResources().getDimension(DimenIds.dimenIconSize);
        float endSize = this.getResources().getDimension(DimenIds.dimenFooterHeight);
        this.appBarLayout.addOnOffsetChangedListener((appBar, offset) -> this.updateHeaderAlpha(iconSize, endSize, appBar, offset));
        this.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, 1, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        this.historyAdapter = new PointDetailAdapter(this.mContext);
        this.historyAdapter.setFooterState(true);
        this.historyAdapter.setListener((data) -> {
            this.showTransactionDialog(data);
        });
        this.scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Loads the next page only when not refreshing, paging has not ended and no
                // history request is in flight, so one scroll burst cannot start overlapping pages
                // with the same offset.
                if (!MyPointDetailActivity.this.refreshLayout.isRefreshing() && MyPointDetailActivity.this.loadMode != 13 && !MyPointDetailActivity.this.pendingRequests.contains(MyPointDetailActivity.this.historyCallback.getClass().getName())) {
                    MyPointDetailActivity.this.loadHistory(12);
                }

            }
        };
        this.recyclerView.setAdapter(this.historyAdapter);
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * True when the date, parsed as yyyy/MM/dd HH:mm:ss, falls after the moment three days ago and
     * before now; field 6 is day of year. A two-day-old date gives true, a four-day-old or future
     * date false, and a string that does not parse also returns false.
     */
    private boolean isRecentDate(String dateString) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        boolean ret = false;

        try {
            Date date = inputFormat.parse(dateString);
            Date now = new Date();
            Calendar before3Days = Calendar.getInstance();
            before3Days.setTime(now);
            before3Days.add(6, -3);
            if (date.after(before3Days.getTime()) && date.before(now)) {
                ret = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Sums the parsed amounts in an int and formats them with grouping, so 1234567 becomes
     * 1,234,567, then makes the banner visible (visibility 0).
     */
    public void showExpiringPoints() {
        int expiringPoint = ListStream.of(this.expiringPoints).mapToInt((item) -> {
            return expiringAmount((PointDueToExpireBean)item);
        }).sum();
        this.expiringPointText = (new DecimalFormat("#,###")).format((long)expiringPoint);
        this.expiringLayout.setVisibility(0);
        this.expiringView.setText(this.getString(AppConfigManager.getInstance().getStringResId("mypointdetail_expiringpoint"), this.expiringPointText));
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityMyPointDetail;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Only from API 35 does the window draw behind the system bars; older versions keep the
        // base behaviour.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
            this.setStatusBar(null);
            this.setNavigationBar(false);
        }

    }

    /**
     * Runs once, because the flag is set before the empty check, so an empty first page also uses
     * up the chance. A recent first item with a non-negative amount asks the comments helper to
     * show. Otherwise, when keywords are configured, it searches the meta values of the first ten
     * items and shows on the first match.
     */
    protected void checkCommentPrompt(List<PointHistoryBean> list) {
        if (!this.historyChecked) {
            this.historyChecked = true;
            if (!list.isEmpty()) {
                if (this.isRecentDate(list.get(0).getDatetime()) && AmountHelper.parseAmount(list.get(0).getAmount()) >= 0) {
                    AppCommentsHelper.getInstance().needShow(this.mContext);
                } else if (!AppCommentsHelper.getInstance().getKeyWords().isEmpty()) {
                    ListStream.of(list).limit(10L).flatMap((item) -> metaStream((PointHistoryBean)item)).filter((kv) -> {
                        return matchesKeyword((KeyValueBean)kv);
                    }).findFirst().ifPresent((kv) -> showCommentPrompt((KeyValueBean)kv));
                }
            }
        }

    }

    protected void bindViews() {
        this.headerLayout = (ConstraintLayout)this.findViewById(ViewIds.pointHeader);
        this.appBarLayout = (AppBarLayout)this.findViewById(ViewIds.appBar);
        this.titleView = (TextView)this.findViewById(ViewIds.pointTitle);
        this.amountView = (TextView)this.findViewById(ViewIds.pointAmount);
        this.expiringLayout = (RelativeLayout)this.findViewById(ViewIds.expiringPointLayout);
        this.expiringView = (TextView)this.findViewById(ViewIds.expiringPoint);
        this.durationView = (TextView)this.findViewById(ViewIds.pointDuration);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(ViewIds.swipeRefresh);
        this.recyclerView = (RecyclerView)this.findViewById(ViewIds.pointHistoryList);
        this.formView = (FormView)this.findViewById(ViewIds.bottomFormView);
        this.unitView = (TextView)this.findViewById(ViewIds.pointUnit);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first, then an open search drawer, and only then leaves the
        // screen.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        } else if (this.searchDrawer.isDrawerOpen()) {
            this.searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first and config read next, because setupViews and initBottomBar use
        // both; setupViews also creates historyAdapter and scrollListener, which loadHistory
        // needs.
        this.bindViews();
        this.initData();
        this.setupViews();
        this.initBottomBar();
        this.initSearchDrawer();
        this.resetStatusBar(this.headerLayout);
        // Each of the three requests adds its own tag, so the progress dialog stays up until all
        // of them finish.
        this.loadMemberSummary();
        this.loadExpiringPoints();
        this.loadPointInformation();
    }

    @Override
    protected void onResume() {
        this.setGACurrentScreen(this.getString(StringIds.myPointDetailScreenName));
        super.onResume();
    }

    protected void showPointPopup() {
        // Uses the balance and expiring total as loaded so far; before those requests finish, the
        // popup gets empty strings.
        PointPopupRootView expiringPointPopup = new ExpiringPointPopup(this.mContext).setTotalPoints(this.totalPointText).setSummaryText(this.expiringPointText).setUnit(AppConfigManager.getInstance().getStringResId("point_unit")).setItems(this.expiringPoints).bindData();
        expiringPointPopup.show();
        this.dialog = expiringPointPopup.getDialog();
    }

    /**
     * Builds a header row with view type 10, titled in the month format. It copies the item's
     * datetime, so later month comparisons against the header treat it as that month.
     */
    public MyPointDetailData createSectionHeader(MyPointDetailData firstHistory) {
        DateFormat outputFormat = new SimpleDateFormat(this.getString(AppConfigManager.getInstance().getStringResId("mypointdetail_sectiontitle")));
        MyPointDetailData emptyHistory = new MyPointDetailData();
        emptyHistory.setViewType(10);
        emptyHistory.setTitle(outputFormat.format(firstHistory.getDatetimeCalendar(this.mContext).getTime()));
        emptyHistory.setDatetime(firstHistory.getDatetime());
        return emptyHistory;
    }

    /**
     * Builds a transaction row with view type 12; the response datetime is reformatted with the
     * configured display format.
     */
    public MyPointDetailData toDetailItem(PointHistoryBean historyBean) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(this.mContext.getString(AppConfigManager.getInstance().getStringResId("point_datetimeformat")));
        MyPointDetailData detailItem = new MyPointDetailData();
        detailItem.setViewType(12);
        detailItem.setId(historyBean.getTransaction_id());
        detailItem.setTitle(historyBean.getTransaction_type());
        detailItem.setDatetime(Utility.getDisplayDateFromResponse(this.mContext, historyBean.getDatetime(), outputFormat));
        detailItem.setAmount(historyBean.getAmount());
        detailItem.setMeta(historyBean.getMeta());
        return detailItem;
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            this.setNavTitleTextColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("fixed_white")));
            this.setNavTitleText(AppConfigManager.getInstance().getStringResId("mypointdetail_title"));
            this.setNavRightButtonContainerVisibility(false);
        } else {
            this.setNavRightButtonContainerVisibility(true);
            this.setNavTitleText("");
        }

    }

    /**
     * Opens the point search route with only the point id; used as the search action of the bottom
     * buttons.
     */
    void openSearchResult() {
        ARouter.getInstance().build(this.getString(StringIds.pointSearchRoute)).withInt("point_search_result_point_id", this.pointId).navigation();
    }
}
