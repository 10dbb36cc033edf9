/*
 * Shows the member's current point balances as a list. On create it fetches the member summary
 * through SummaryCallback, which fills pointList and then calls loadPointInfo. That method
 * requests cached point information for all listed point ids, and the result fills each row's
 * title, image and description before the list goes to the adapter. pendingRequests is shared with
 * SummaryCallback: each request adds a tag when it starts and removes it when it is done, and the
 * progress dialog is dismissed only once the list is empty. Tapping a row opens the point detail
 * screen through ARouter.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import app.drawables.DrawableFactory;

import point.popup.LayoutIds;
import point.popup.StringIds;
import point.popup.ViewIds;

import config.AppConfigManager;

import com.ixvovo.mmrmpoint.helper.PointInfoCacheHelper;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpoint.model.local.MyPointListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/point/MyPointActivity")
public class MyPointActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private PointListAdapter adapter;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Filled by SummaryCallback.onSuccess and read by loadPointInfo; whether it is empty decides
     * which request the error view retries.
     */
    List<MyPointListData> pointList = new ArrayList<>();
    // Class names of the requests still running; the progress dialog closes when this is empty
    List<String> pendingRequests = new ArrayList<>();

    private void initFloatingButton() {

        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void initViews() {

        setNavTitleText(AppConfigManager.getInstance().getStringRes("mypoint_title"));

        setEmptyViewContent(
                AppConfigManager.getInstance().getDrawableRes("img_member_pointhistory_empty_n"),
                getString(AppConfigManager.getInstance().getStringRes("mypointdetail_empty")));
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        decoration.setDrawable(
                DrawableFactory.getInstance().createSizedDotDrawable());

        adapter = new PointListAdapter(mContext);
        // Whether rows hide their image comes from app config and is set once, before any data
        // arrives.
        adapter.setImageHidden(AppConfigManager.getInstance().getConfig().getPointViewImageHidden());
        adapter.setListener(this::onItemClick);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is emptied before loading, so the member summary is fetched again.
     */
    private void onEmptyViewClick(View v) {

        pointList.clear();
        loadMemberSummary();
    }

    private void onErrorViewClick(View v) {

        // An empty list means the summary step produced no rows, so the whole chain restarts.
        // Otherwise only the point-information step runs again, reusing the existing rows.
        if (pointList.isEmpty()) {
            loadMemberSummary();
        }
        else {
            loadPointInfo();
        }
    }

    private void onItemClick(MyPointListData data) {

        // Passes the tapped row's point id as an int extra under the key my_point_detail_point_id.
        ARouter.getInstance()
                .build(getString(StringIds.myPointDetailPath))
                .withInt("my_point_detail_point_id", data.getPointId())
                .navigation(mContext);
    }

    /**
     * Fills the row in place from the cached info. A row whose point id is missing from the map
     * keeps only its summary data. When hide_duration is set, the description is a fixed
     * configured string. Otherwise it is the duration string with the circulation start and end
     * dates, both rendered through dateFormat.
     */
    private void bindPointInfo(Map<Integer, PointInformationResponseBean> pointInfoMap,
                               SimpleDateFormat dateFormat,
                               MyPointListData data) {

        PointInformationResponseBean point = pointInfoMap.get(data.getPointId());

        if (point != null) {
            data.setTitle(point.getTitle());
            data.setPointImageUrl(point.getFeature_image().getUrl());
            if (point.isHide_duration()) {
                data.setDescription(getString(AppConfigManager.getInstance().getStringRes("mypoint_normalpoint")));
            }
            else {
                String description = getString(
                        AppConfigManager.getInstance().getStringRes("mypoint_duration"),
                        Utility.getDisplayDateFromResponse(
                                mContext,
                                point.getPoint_circulate_start_datetime(),
                                dateFormat),
                        Utility.getDisplayDateFromResponse(
                                mContext,
                                point.getPoint_circulate_end_datetime(),
                                dateFormat));
                data.setDescription(description);
            }
        }
    }

    private void onCacheLoaded(String tag, Map<Integer, PointInformationResponseBean> pointInfoMap) {

        setErrorStatus(false);

        // One formatter is built per load, from the configured pattern, and shared by every row.
        final SimpleDateFormat format = new SimpleDateFormat(
                getString(AppConfigManager.getInstance().getStringRes("mypoint_durationdatetimeformat")));

        ListStream.of(pointList)
                  .forEach(data -> bindPointInfo(pointInfoMap, format, data));

        // Rows reach the adapter only after all of them are bound, so the list is filled in one
        // step.
        adapter.addAll(pointList);

        // The tag removed here is the cache helper's class name, the same one added in
        // loadPointInfo.
        pendingRequests.remove(tag);
        dismissProgressIfIdle();
    }

    private void onCacheFailed(String tag, boolean isApiError, String code, String message) {

        Utility.showRequestFailureDialog(mContext, isApiError, message);
        setErrorStatus(true);

        pendingRequests.remove(tag);
        dismissProgressIfIdle();
    }

    private void loadMemberSummary() {

        MemberReflectHelper.getInstance()
                           .getMemberSummary(mContext, new SummaryCallback(this));
    }

    final void loadPointInfo() {

        // The tag is the cache helper's class name, which differs from the member-summary tag. If
        // that tag is still pending when this runs, the dialog stays up until both are removed.
        String tag = PointInfoCacheHelper.getInstance().getClass().getName();
        List<Integer> pointIds = ListStream.of(pointList)
                                           .map(MyPointListData::getPointId)
                                           .toList();

        showProgressDialog();
        pendingRequests.add(tag);
        PointInfoCacheHelper.getInstance()
                            .getCacheInformation(mContext, pointIds, false,
                                                 pointInfoMap -> onCacheLoaded(tag, pointInfoMap),
                                                 (isApiError, code, message) -> onCacheFailed(tag, isApiError, code, message));
    }

    /**
     * Called from both request paths; while any tag remains, the dialog keeps showing.
     */
    final void dismissProgressIfIdle() {

        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    protected void bindViews() {

        recyclerView = findViewById(ViewIds.myPointList);
    }

    @Override
    protected int getContentView() {

        return LayoutIds.activityMyPoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views must be bound before initViews uses recyclerView. The summary load comes last so
        // that its callbacks find the adapter ready.
        bindViews();
        initFloatingButton();
        initViews();
        loadMemberSummary();
    }

    @Override
    protected void onResume() {

        super.onResume();
        setGACurrentScreen(getString(StringIds.myPointScreenName));
    }
}
