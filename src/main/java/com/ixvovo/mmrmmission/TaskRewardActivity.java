/*
 * Shows the rewards a user gets from one or more mission task types, loading them in dependent
 * stages before filling a list. Task types come from a JSON extra, and each one starts a task
 * request. That reply triggers point, coupon and per-coupon store lookups, and a coupon reply in
 * turn triggers a brand lookup. Each outstanding request is tracked by a key in pendingRequests,
 * and each reply caches its results in an id-keyed map, removes its key and calls
 * finishLoadingIfDone. Once no key is left, the cached maps are joined into rows per task type and
 * handed to the adapter.
 */
package com.ixvovo.mmrmmission;

import stream.ListStream;

import collection.IntKeyMap;

import app.drawables.DrawableFactory;
import app.ui.util.WebContentLoader;

import config.AppConfigManager;

import ui.RewardListAdapter;

import timber.log.Timber;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static stream.ListStream.entryStreamOf;
import static stream.ListStream.streamOf;

/**
 * 任務獲得內容
 */
@Route(path = "/mission/TaskRewardActivity")
public class TaskRewardActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RewardListAdapter adapter;
    private String title;

    /**
     * Filled by TaskInformationCallback with non-empty replies only; addTaskRewards treats a
     * missing type as having nothing to show.
     */
    Map<String, TaskInformationResponse> responsesByType = new HashMap<>();
    private IntKeyMap<PointInformationResponseBean> pointInfos = new IntKeyMap<>();
    /**
     * Store counts and all-brands flags are keyed by coupon id and filled by onStoreInfoLoaded;
     * toCouponItem falls back to zero stores and the store-count text when an entry is absent.
     */
    private IntKeyMap<Integer> availableStoreCounts = new IntKeyMap<>();
    private IntKeyMap<Boolean> allBrandsAvailable = new IntKeyMap<>();
    private IntKeyMap<CouponInformationBean> couponInfos = new IntKeyMap<>();
    private IntKeyMap<BrandInformationBean> brandInfos = new IntKeyMap<>();

    private List<String> taskTypes = new ArrayList<>();

    /**
     * Works as a counter per key: a task type or provider class name is added once per request and
     * removed once per reply, so several store lookups from one provider leave several identical
     * entries until each returns.
     */
    List<String> pendingRequests = new ArrayList<>(); // keys of requests still awaiting a response

    @Override
    protected int getContentView() {
        return R.layout.mmrmmission_fragment_task_rewaerd;
    }

    protected void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_reward_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupViews();
        // Views and extras must be ready first, because loadAllTasks reads taskTypes and the
        // adapter is filled when the last reply arrives.
        loadAllTasks();
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // 通用資料
            title = getIntent().getExtras().getString("task_reward_title");
            String deeplinkParamTypeList = getIntent().getExtras().getString("task_reward_type_list");

            Timber.d(deeplinkParamTypeList);

            if ((!TextUtils.isEmpty(deeplinkParamTypeList))) {
                // Without a type list taskTypes stays empty, so no request starts,
                // finishLoadingIfDone is never reached and neither the list nor the empty page is
                // shown.
                taskTypes = WebContentLoader.fromJson(deeplinkParamTypeList, String.class);
            }
        }
    }

    private void setupViews() {
        int drawableId;

        // Set up Navigator
        if (!TextUtils.isEmpty(title)) {
            setNavTitleText(title);
        }

        drawableId = AppConfigManager.getResourceIds().getDrawableId("btn_nav_close_std_n");
        addNavLeftButtonImage(drawableId, this::onCloseClicked);

        // Set up Error Page
        setOnErrorViewClickListener(this::onErrorRetryClicked);

        // Set up Empty Page
        drawableId = AppConfigManager.getResourceIds().getDrawableId("img_reward_list_empty_n");
        setEmptyViewContent(drawableId, getString(AppConfigManager.getResourceIds().getStringId("missiontaskreward_empty")));

        // Set up List
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        Drawable divider = DrawableFactory.getInstance().createSizedDotDrawable();
        decoration.setDrawable(divider);
        adapter = new RewardListAdapter(mContext);
        adapter.setFooterState(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadAllTasks() {
        for (String taskType : taskTypes) {
            loadTaskInfo(taskType);
        }
    }

    private void loadTaskInfo(String taskType) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        final TaskInformationBody requestBody;

        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(true);

        requestBody = new TaskInformationBody(params);
        // The dialog is shown once per task type and dismissed only after every pending key has
        // been removed.
        showProgressDialog();
        // Added before the request starts, so the task type is still pending while its callback
        // queues the point, coupon and store lookups.
        pendingRequests.add(taskType);
        //取得任務獲得內容
        MissionAPI.getInstance().taskInformation(requestBody, new ApiSubscriber(mContext, new TaskInformationCallback(this, taskType)));
    }

    private void populateList() {
        List<TaskRewardListData> data = new ArrayList<>();

        // 頁面上有多個type
        streamOf(taskTypes).forEach(item -> addTaskRewards(data, item));

        // Show empty page if there is no item
        if (data.isEmpty()) {
            // Reached when no task type produced a row, for example when every reply was empty or
            // every reward lacked loaded info.
            setEmptyStatus(true);
            return;
        }
        setEmptyStatus(false);
        // delete last divider if needd
        if (data.get(data.size() - 1).getViewType() == 4) {
            data.remove(data.size() - 1); // 去除最後分割線
        }
        adapter.addAll(data);
    }

    /**
     * Called after every reply but acts only once the last pending key is gone, so rows are built
     * from whatever the caches hold then, including gaps left by failed lookups.
     */
    final void finishLoadingIfDone() {
        if (pendingRequests.isEmpty()) {
            populateList();
            dismissProgressDialog();
        }
    }

    private void addTaskRewards(List<TaskRewardListData> data, final String taskType) {
        final TaskInformationResponse taskInformationResponse = responsesByType.get(taskType);

        if (taskInformationResponse == null || taskInformationResponse.isEmpty()) {
            return;
        }

        // data 塞入資料
        final TaskRewardListData titleData = new TaskRewardListData(1);

        // The section heading uses the first task bean's title for the whole task type.
        titleData.setTitle(taskInformationResponse.getData().get(0).getTitle());
        data.add(titleData);
        // Rows from every task bean follow the heading, and a divider row closes the section.
        streamOf(taskInformationResponse.getData()).forEach(item -> addRewardItems(data, item));
        data.add(new TaskRewardListData(4));
    }

    private void addRewardItems(List<TaskRewardListData> holder, TaskInformationBean item) {
        holder.addAll(buildRewardItems(item));
    }

    private List<TaskRewardListData> buildRewardItems(TaskInformationBean item) {
        MissionRewardInfoBean rewardInfoBean = item.getReward_info();
        List<TaskRewardListData> rewards;
        SimpleDateFormat displayFormat;

        // A bean with neither coupons nor points adds nothing, not even its description row.
        if (rewardInfoBean.getObtain_coupons().isEmpty() && rewardInfoBean.getObtain_points().isEmpty()) {
            return new ArrayList<>();
        }

        rewards = new ArrayList<>();

        // 文字敘述
        if (!TextUtils.isEmpty(item.getDescription())) {
            TaskRewardListData description = new TaskRewardListData(2);

            description.setTitle(item.getDescription());
            rewards.add(description);
        }

        // Coupon rows come before point rows, and coupons whose info never arrived are left out.
        rewards.addAll(
                ListStream.streamOf(rewardInfoBean.getObtain_coupons())
                        .map(it -> this.findCouponInfo(it))
                        .filter(it -> isCouponPresent(it))
                        .map(it -> toCouponItem(it))
                        .toList());

        // The date pattern comes from a string resource and is built once per bean, then shared by
        // all of that bean's point rows.
        displayFormat = new SimpleDateFormat(
                getString(AppConfigManager.getResourceIds().getStringId("missiontaskreward_pointusagedurationdatetimeformat"))
        );

        rewards.addAll(
                ListStream.streamOf(rewardInfoBean.getObtain_points())
                        .filter(it -> hasPointInfo(it))
                        .map(it -> toPointItem(displayFormat, it))
                        .toList());

        return rewards;
    }

    private void loadBrandInfo(List<Integer> idsWithBrands) {
        // With no brand provider nothing is marked pending, so coupon rows just lack a brand name
        // and image.
        if (getBrandInfoProvider() == null) {
            return;
        }

        // Duplicate brand ids are dropped before the request, and one pending key covers the whole
        // batch.
        final List<Integer> brandIds = streamOf(idsWithBrands).distinct().toList();
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        //取得品牌列表
        getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
    }

    final void loadStoreInfo(final int couponId) {
        if (getStoreProvider() == null) {
            return;
        }

        // Every coupon adds the same provider-name key, so three coupons leave three entries,
        // which onStoreInfoLoaded or onStoreInfoFailed remove one at a time.
        pendingRequests.add(getStoreProvider().getClass().getName());
        //取得對應優惠券可用分店清單
        getStoreProvider().searchCouponAvailableStore(
                couponId,
                (results) -> {
                    onStoreInfoLoaded(couponId, results);
                },
                (dialogFlag, code, message) -> {
                    onStoreInfoFailed(dialogFlag, code, message);
                });
    }

    final void loadCouponInfo(List<Integer> idsWithCoupons) {
        // Returning without adding a key for a missing provider or empty list keeps the pending
        // list from waiting on a reply that never comes.
        if (getMyCouponInfoProvider() == null || idsWithCoupons.isEmpty()) {
            return;
        }
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        //取得優惠券清單
        getMyCouponInfoProvider().getCouponInformation(
                idsWithCoupons,
                false,
                this::onCouponInfoLoaded,
                (dialogFlag, code, message) -> onCouponInfoFailed(dialogFlag, code, message));
    }

    // Loads point information for the given point ids
    final void loadPointInfo(List<Integer> idsWithPoints) {
        if (getPointInfoProvider() == null || idsWithPoints.isEmpty()) {
            return;
        }
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        // The HashSet removes duplicate point ids, so ids [5, 5, 7] request only 5 and 7.
        getPointInfoProvider().getPointInformation(new HashSet<>(idsWithPoints), this::onPointInfoLoaded);
    }

    // Caches the point information returned for the point ids
    private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        streamOf(pointInfoMap.entrySet()).forEach(this::cachePointEntry);
        pendingRequests.remove(getPointInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void cachePointEntry(Map.Entry<Integer, PointInformationResponseBean> entry) {
        pointInfos.put(entry.getKey(), entry.getValue());
    }

    // 根据 couponIds 取得所有 CouponInformationBean
    private void onCouponInfoLoaded(Map<Integer, CouponInformationBean> couponInfoMap) {
        List<Integer> idsWithBrands;

        entryStreamOf(couponInfoMap).forEach(this::cacheCouponEntry);
        // Only each coupon's first brand id is looked up, which matches the single brand that
        // toCouponItem shows.
        idsWithBrands = entryStreamOf(couponInfoMap)
                .map(e -> e.getValue())
                .filter(TaskRewardActivity::hasBrandIds)
                .map(TaskRewardActivity::firstBrandId)
                .toList();
        // The brand lookup is started before the coupon key is removed, so its key is already
        // pending and finishLoadingIfDone cannot build the page without brand info.
        if (!idsWithBrands.isEmpty()) {
            loadBrandInfo(idsWithBrands);
        }
        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private static Integer firstBrandId(CouponInformationBean b) {
        return b.getBrand_ids().get(0);
    }

    private static boolean hasBrandIds(CouponInformationBean b) {
        return !b.getBrand_ids().isEmpty();
    }

    private void cacheCouponEntry(Map.Entry<Integer, CouponInformationBean> entry) {
        // Keyed by the bean's own coupon id rather than by the map key.
        couponInfos.put(entry.getValue().getCoupon_id(), entry.getValue());
    }

    private void onCouponInfoFailed(boolean dialogFlag, String code, String message) {
        Utility.showRequestFailureDialog(mContext, dialogFlag, message);
        // The key is still removed on failure so loading can finish; coupons without cached info
        // are then left out of the list.
        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    // 根據 couponIds 取得所有 availableStoreCounts
    private void onStoreInfoLoaded(final int couponId, SearchCouponAvailableStoreResponse.Results results) {
        // Only the size of the store id list is kept, so three ids give a count of 3.
        availableStoreCounts.put(couponId, results.getStore_ids().size());
        allBrandsAvailable.put(couponId, results.isAll_brands_avaliable());
        pendingRequests.remove(getStoreProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void onStoreInfoFailed(boolean dialogFlag, String code, String message) {
        Utility.showRequestFailureDialog(mContext, dialogFlag, message);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void cacheBrandInfo(Map.Entry<Integer, BrandInformationBean> entry) {
        brandInfos.put(entry.getKey(), entry.getValue());
    }

    // 根據 brandIds 取得所有 brandInfo
    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoMap) {
        entryStreamOf(brandInfoMap).forEach(this::cacheBrandInfo);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private boolean hasPointInfo(MissionObtainPointBean element) {
        // Point rows are built only for ids whose info was cached by onPointInfoLoaded.
        return pointInfos.get(element.getPoint_id()) != null;
    }

    private TaskRewardListData toPointItem(SimpleDateFormat displayFormat, MissionObtainPointBean element) {
        final PointInformationResponseBean pointInformationResponseBean = pointInfos.get(element.getPoint_id());
        TaskRewardListData pointData = new TaskRewardListData(3);

        // If the info is absent, the row is returned with no title, image or duration set.
        if (pointInformationResponseBean != null) {
            pointData.setTitle(
                    getResources().getString(
                            AppConfigManager.getResourceIds().getStringId("missiontaskreward_pointamount"),
                            pointInformationResponseBean.getTitle(),
                            element.getAmount()));

            pointData.setImageUrl(pointInformationResponseBean.getFeature_image().getUrl());
            // 取得Response中的使用期限
            String usageDuration = Utility.getDisplayDateFromResponse(
                    mContext,
                    pointInformationResponseBean.getPoint_circulate_end_datetime(),
                    displayFormat);

            usageDuration = getString(AppConfigManager.getResourceIds().getStringId("missiontaskreward_pointusageduration"), usageDuration);
            // When the point hides its duration, a fixed normal-point text replaces the formatted
            // end date.
            pointData.setUsageDuration(pointInformationResponseBean.isHide_duration() ?
                    getString(AppConfigManager.getResourceIds().getStringId("missiontaskreward_normalpoint")) : usageDuration);
        }

        return pointData;
    }

    private CouponInformationBean findCouponInfo(final MissionObtainCouponBean element) {
        return couponInfos.get(element.getCoupon_id());
    }

    private static boolean isCouponPresent(final CouponInformationBean couponInformationBean) {
        return couponInformationBean != null;
    }

    private TaskRewardListData toCouponItem(CouponInformationBean couponInformationBean) {
        TaskRewardListData couponData = new TaskRewardListData(3);

        couponData.setTitle(couponInformationBean.getTitle());
        couponData.setUsageDuration(getResources().getString(
                AppConfigManager.getResourceIds().getStringId("missiontaskreward_couponusageduration"),
                couponInformationBean.getDuration()));
        couponData.setImageUrl(couponInformationBean.getFeature_image().getUrl());
        // Fun tickets get no store description or brand details, only title, duration and image.
        if (!couponInformationBean.isFunTicket()) {
            Boolean isAllBrandsAvailable = allBrandsAvailable.get(couponInformationBean.getCoupon_id());
            // The null check covers coupons whose store lookup failed or was never made; they fall
            // through to the store-count text.
            if (isAllBrandsAvailable != null && isAllBrandsAvailable) {
                couponData.setDescription(getResources().getString(
                        AppConfigManager.getResourceIds().getStringId("missiontaskreward_couponusagedescriptionallbrands"),
                        couponInformationBean.getTotal()));
            } else {
                Integer storeCount = availableStoreCounts.get(couponInformationBean.getCoupon_id());

                // A missing count is shown as 0 stores.
                if (storeCount == null) {
                    storeCount = 0;
                }

                couponData.setDescription(getResources().getString(
                        AppConfigManager.getResourceIds().getStringId("missiontaskreward_couponusagedescription"),
                        String.valueOf(storeCount),
                        couponInformationBean.getTotal()));
            }

            if (!couponInformationBean.getBrand_ids().isEmpty()) {

                // Only the first brand id is shown, and only if that brand's info was loaded.
                final BrandInformationBean brandInformationBean = brandInfos.get(couponInformationBean.getBrand_ids().get(0));

                if (brandInformationBean != null) {
                    couponData.setBrandName(brandInformationBean.getTitle());
                    couponData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                }
            }
        }

        return couponData;
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onErrorRetryClicked(View v) {
        // Retry reissues the request for every entry in the same taskTypes list.
        loadAllTasks();
    }
}
