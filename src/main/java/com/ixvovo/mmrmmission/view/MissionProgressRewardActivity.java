/*
 * Shows the rewards of one milestone reward of a mission, chosen by three int ids read from the
 * intent. After a login check it starts several lookups. Each lookup adds a class-name tag to
 * pendingRequestTags before it begins and removes that tag when it ends. Each removal is followed
 * by finishLoadingIfDone, which builds the rows and closes the progress dialog only once no tag
 * remains. The milestone information names the reward's coupons and points, which start coupon,
 * store, brand and point lookups whose results fill int-keyed caches. The two callback classes
 * write completeCount and redeemStatus straight into this activity, and rows are built from the
 * caches plus those two fields.
 */
package com.ixvovo.mmrmmission.view;

import collection.IntKeyMap;
import stream.ListStream;
import config.AppConfigManager;
import app.drawables.DrawableFactory;
import ui.ViewHelper;
import cynofen.IdIds;
import cynofen.IntegerIds;
import cynofen.StyleIds;
import adapter.MilestoneRewardAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.ui.util.WebContentLoader;

import timber.log.Timber;

/**
 * Registered as an ARouter route, so it is opened by this path string. It reads its ids from the
 * extras named in readIntentExtras.
 */
@Route(path = "/mission/MissionProgressRewardActivity")
public class MissionProgressRewardActivity extends BaseActivity {
    /**
     * Each id is 0 when the extra is absent. missionId selects the mission in
     * MissionInformationCallback. milestoneId selects the milestone for the milestone load and
     * both callbacks. milestoneRewardId selects the reward inside that milestone.
     */
    int missionId;

    int milestoneId;

    int milestoneRewardId;

    private RecyclerView rewardRecyclerView;

    private TextView viewRewardsButton;
    private MilestoneRewardAdapter adapter;
    private MilestoneInformationBean milestoneInformation;
    /**
     * Point info is keyed by point id, brand info by brand id, and the other three caches by
     * coupon id. Load callbacks fill them, and only the row builders read them.
     */
    private IntKeyMap<PointInformationResponseBean> pointInfoCache = new IntKeyMap<>();
    private IntKeyMap<Integer> storeCountCache = new IntKeyMap<>();
    private IntKeyMap<Boolean> allBrandsCache = new IntKeyMap<>();
    private IntKeyMap<CouponInformationBean> couponInfoCache = new IntKeyMap<>();
    private IntKeyMap<BrandInformationBean> brandInfoCache = new IntKeyMap<>();
    // Class names of the requests still running; the list is built once this is empty.
    List<String> pendingRequestTags = new ArrayList();
    /**
     * Set by RewardRedeemStatusCallback. It stays null for logged-out users or when no status
     * matches, and null never equals "redeemed".
     */
    String redeemStatus;
    /**
     * Stays 0 unless MissionInformationCallback finds the milestone. For logged-out users, any
     * reward needing more than 0 therefore shows as incomplete.
     */
    int completeCount;
    /**
     * Both callbacks hold this activity and write its package-private fields directly.
     */
    private RequestCallback missionInfoCallback = new MissionInformationCallback(this);
    private RequestCallback redeemStatusCallback = new RewardRedeemStatusCallback(this);

    /**
     * Removes the helper's tag so loading can still finish. Because milestoneInformation is set
     * only on success, populateRewardList then returns without rows.
     */
    private void handleMilestoneFailure(boolean shouldRetry, String errorCode, String message) {
        Timber.d("", errorCode, message);
        Utility.showRequestFailureDialog(this.mContext, shouldRetry, message);
        setErrorStatus(true);
        // The tag is the helper singleton's class name, the same string that
        // loadMilestoneInformation added.
        this.pendingRequestTags.remove(MilestoneInformationHelper.getInstance().getClass().getName());
        finishLoadingIfDone();
    }

    private boolean isSelectedMilestoneReward(MilestoneRewardBean reward) {
        return reward.getMilestone_reward_id() == this.milestoneRewardId;
    }

    /**
     * Builds one coupon row with ticket type 1, which onRewardItemClick routes to coupon details.
     * Redeem status, limit, stock and completion are set even when the coupon is not cached, so a
     * failed coupon lookup still yields a row, just without id, title or description.
     */
    private MilestoneRewardListData buildCouponRewardItem(MilestoneRewardBean reward, MissionObtainCouponBean obtainCoupon) {
        CouponInformationBean coupon = this.couponInfoCache.get(obtainCoupon.getCoupon_id());
        MilestoneRewardListData couponData = new MilestoneRewardListData(3);
        couponData.setTicketType(1);
        couponData.setRedeemStatus(this.redeemStatus);
        couponData.setHasLimit(reward.isHas_reward_limit());
        couponData.setRewardStock(reward.isReward_stock());
        // With completeCount 3 and a required count of 5 this is false. A count of 5 or more makes
        // it true.
        couponData.setComplete((this.completeCount >= reward.getCompleteCountNumeric()));
        if (coupon != null) {
            couponData.setId(coupon.getCoupon_id());
            couponData.setTitle(coupon.getTitle());
            couponData.setUsageDuration(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_couponusageduration"), coupon.getDuration()));
            // Fun tickets get neither brand fields nor a description.
            if (!coupon.isFunTicket()) {
                if (!coupon.getBrand_ids().isEmpty()) {
                    // Only the first brand id is used, which matches onCouponInfoLoaded requesting
                    // each coupon's first brand. A brand whose lookup did not arrive leaves the
                    // brand fields unset.
                    BrandInformationBean brand = this.brandInfoCache.get(coupon.getBrand_ids().get(0).intValue());
                    if (brand != null) {
                        couponData.setBrandId(brand.getBrand_id());
                        couponData.setBrandName(brand.getTitle());
                        couponData.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                    }
                }
                Boolean allBrandsAvailable = this.allBrandsCache.get(coupon.getCoupon_id());
                // The null check avoids unboxing a missing entry. A coupon whose store lookup
                // failed or never ran falls through to the store-count text.
                if (allBrandsAvailable != null && allBrandsAvailable) {
                    couponData.setDescription(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_couponusagedescriptionallbrands"), obtainCoupon.getAmount()));
                } else {
                    Integer storeCount = this.storeCountCache.get(coupon.getCoupon_id());
                    // A missing store count is shown as 0 stores.
                    if (storeCount == null)
                        storeCount = 0;
                    couponData.setDescription(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_couponusagedescription"), String.valueOf(storeCount), obtainCoupon.getAmount()));
                }
            }
        }
        return couponData;
    }

    /**
     * Builds one point row with ticket type 2. The date format is created once per list build and
     * shared by all point rows.
     */
    private MilestoneRewardListData buildPointRewardItem(MilestoneRewardBean reward, SimpleDateFormat sdf, MissionObtainPointBean obtainPoint) {
        PointInformationResponseBean point = this.pointInfoCache.get(obtainPoint.getPoint_id());
        MilestoneRewardListData pointData = new MilestoneRewardListData(3);
        pointData.setTicketType(2);
        pointData.setRedeemStatus(this.redeemStatus);
        pointData.setHasLimit(reward.isHas_reward_limit());
        pointData.setRewardStock(reward.isReward_stock());
        pointData.setComplete((this.completeCount >= reward.getCompleteCountNumeric()));
        if (point != null) {
            pointData.setId(point.getPoint_id());
            pointData.setTitle(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_pointamount"), point.getTitle(), obtainPoint.getAmount()));
            pointData.setImageUrl(point.getFeature_image().getUrl());
            // Converts the point's circulation end time from the response form into display text
            // using the given format.
            String endDate = Utility.getDisplayDateFromResponse(this.mContext, point.getPoint_circulate_end_datetime(), sdf);
            String duration = getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_pointusageduration"), endDate);
            // When the point hides its duration, a fixed normal-point text replaces the end-date
            // text.
            pointData.setUsageDuration(point.isHide_duration() ? getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_normalpoint")) : duration);
        }
        return pointData;
    }

    private void loadMilestoneInformation() {
        showProgressDialog();
        // The tag is added before the helper call, so the removal in either callback always finds
        // a matching entry.
        this.pendingRequestTags.add(MilestoneInformationHelper.getInstance().getClass().getName());
        MilestoneInformationHelper.getInstance().getCacheInformation(this.mContext, this.milestoneId, true, milestoneInfo -> {
                    onMilestoneInformationLoaded(milestoneInfo);
                }, (shouldRetry, errorCode, message) -> {
                    handleMilestoneFailure(shouldRetry, errorCode, message);
                });
    }

    private void loadMissionInformation() {
        showProgressDialog();
        this.pendingRequestTags.add(this.missionInfoCallback.getClass().getName());
        // Requests information for this single mission only.
        MyMissionInformationBody.Params params = new MyMissionInformationBody.Params(Collections.singletonList(this.missionId));
        MyMissionInformationBody bodyBean = new MyMissionInformationBody(params);
        MissionAPI.getInstance().myMissionInformation(bodyBean, new ApiSubscriber(this.mContext, this.missionInfoCallback));
    }

    private void loadRewardRedeemStatus() {
        showProgressDialog();
        // The tag is the callback's class name, the same object whose onRequestDone removes a tag.
        this.pendingRequestTags.add(this.redeemStatusCallback.getClass().getName());
        // Asks for redeem statuses of type "milestone" for this single milestone id.
        MyRewardRedeemStatusBody.Params params = new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(this.milestoneId));
        MyRewardRedeemStatusBody statusBody = new MyRewardRedeemStatusBody(params);
        MissionAPI.getInstance().myRewardRedeemStatus(statusBody, new ApiSubscriber(this.mContext, this.redeemStatusCallback));
    }

    private void populateRewardList() {
        // Nothing to show when the milestone information could not be loaded
        if (this.milestoneInformation == null) {
            return;
        }
        List<MilestoneRewardListData> rewardList = new ArrayList<>();
        // Picks the reward whose id equals milestoneRewardId. If none matches, no rows are added
        // and the empty state is shown.
        MilestoneRewardBean selectedMilestoneRewardBean = (MilestoneRewardBean)ListStream.from((Iterable)this.milestoneInformation.getMilestone_rewards()).filter(reward -> isSelectedMilestoneReward((MilestoneRewardBean)reward)).findFirst().orElse(null);
        if (selectedMilestoneRewardBean != null) {
            MilestoneRewardListData milestoneRewardProgress = new MilestoneRewardListData(1);
            // The required complete count is drawn in the emphasize color inside the formatted
            // progress text.
            milestoneRewardProgress.setTitle(WebContentLoader.createSpannedText(ContextCompat.getColor(this.mContext, AppConfigManager.getResourceHelper().getColorResourceId("background_text_emphasize")), selectedMilestoneRewardBean.getComplete_count(), getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_milestonerewardprogress"), selectedMilestoneRewardBean.getComplete_count()) ,false));
            rewardList.add(milestoneRewardProgress);
            MilestoneRewardListData rewardProgress = new MilestoneRewardListData(2);
            // For example, completeCount 5 against a required count of 5 shows the completed text,
            // while 4 shows the incomplete text.
            if (this.completeCount >= selectedMilestoneRewardBean.getCompleteCountNumeric()) {
                rewardProgress.setTitle(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_progresscompleted")));
            } else {
                rewardProgress.setTitle(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_progressincompleted")));
            }
            rewardList.add(rewardProgress);
            List<MilestoneRewardListData> coupons = ListStream.from((Iterable)selectedMilestoneRewardBean.getReward_info().getObtain_coupons()).map(obtainCoupon -> buildCouponRewardItem(selectedMilestoneRewardBean, (MissionObtainCouponBean)obtainCoupon)).toList();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_pointusagedurationdatetimeformat")));
            List<MilestoneRewardListData> points = ListStream.from((Iterable)selectedMilestoneRewardBean.getReward_info().getObtain_points()).map(obtainPoint -> buildPointRewardItem(selectedMilestoneRewardBean, simpleDateFormat, (MissionObtainPointBean)obtainPoint)).toList();
            // Rows follow a fixed order: the header row, the progress row, then all coupon rows,
            // then all point rows.
            rewardList.addAll(coupons);
            rewardList.addAll(points);
            // The button is made visible (0 is View.VISIBLE) only when the count is reached, the
            // reward is not yet redeemed, and the reward either has no limit or still has stock.
            // For example, count reached, status null, a limit and no stock does not make it
            // visible.
            if (this.completeCount >= selectedMilestoneRewardBean.getCompleteCountNumeric() && !TextUtils.equals(this.redeemStatus, "redeemed") && (!selectedMilestoneRewardBean.isHas_reward_limit() || selectedMilestoneRewardBean.isReward_stock()))
                this.viewRewardsButton.setVisibility(0);
        }
        // An empty result shows the empty view. Otherwise the rows are appended to the adapter.
        if (rewardList.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
            this.adapter.addAll(rewardList);
        }
    }

    private void checkLoginAndLoad() {
        // onStart adds the LoginChecker tag and onFinish removes it. Logged-in users get three
        // loads; logged-out users get only the milestone information, so completeCount and
        // redeemStatus keep their defaults.
        LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onFinish() {
                        MissionProgressRewardActivity.this.pendingRequestTags.remove(LoginChecker.class.getName());
                        MissionProgressRewardActivity.this.finishLoadingIfDone();
                    }

                    @Override
                    public void onStart() {
                        MissionProgressRewardActivity.this.showProgressDialog();
                        MissionProgressRewardActivity.this.pendingRequestTags.add(LoginChecker.class.getName());
                    }

                    @Override
                    public void onStateLogin() {
                        // Each load adds its own tag before its request starts, so the list waits
                        // for all three.
                        MissionProgressRewardActivity.this.loadRewardRedeemStatus();
                        MissionProgressRewardActivity.this.loadMissionInformation();
                        MissionProgressRewardActivity.this.loadMilestoneInformation();
                    }

                    @Override
                    public void onStateNonLogin() {
                        MissionProgressRewardActivity.this.loadMilestoneInformation();
                    }
                });
    }

    /**
     * Called after every tag removal. It builds the list and closes the dialog only when no tag
     * remains. Tags are class names, so requests from the same class share one string, and each
     * remove call drops one occurrence.
     */
    final void finishLoadingIfDone() {
        if (this.pendingRequestTags.isEmpty()) {
            populateRewardList();
            dismissProgressDialog();
        }
    }

    private void loadBrandInfo(List<Integer> brandId) {
        // When no brand provider exists or the id list is empty, no tag is added and no request
        // starts.
        if (getBrandInfoProvider() != null && !brandId.isEmpty()) {
            // Duplicate brand ids are dropped, so [4, 4, 7] is sent as [4, 7].
            List<Integer> brandIdList = ListStream.from((Iterable)brandId).distinct().toList();
            this.pendingRequestTags.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, brandMap -> {
                        onBrandInfoLoaded(brandMap);
                    });
        }
    }

    private void loadStoreInfo(final int couponId) {
        if (getStoreProvider() != null) {
            // One tag is added per coupon. With two coupons the list holds the store provider's
            // name twice, and each response or failure removes one copy.
            this.pendingRequestTags.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, results -> {
                        onStoreInfoLoaded(couponId, results);
                    }, (shouldRetry, errorCode, message) -> {
                        onStoreInfoFailure(shouldRetry, errorCode, message);
                    });
        }
    }

    private void loadCouponInfo(List<Integer> couponId) {
        // An empty coupon list adds no tag, so loading is not held up by it.
        if (getMyCouponInfoProvider() != null && !couponId.isEmpty()) {
            this.pendingRequestTags.add(getMyCouponInfoProvider().getClass().getName());
            getMyCouponInfoProvider().getCouponInformation(couponId, true, couponMap -> {
                        onCouponInfoLoaded(couponMap);
                    }, (shouldRetry, errorCode, message) -> {
                        onCouponInfoFailure(shouldRetry, errorCode, message);
                    });
        }
    }

    private void loadPointInfo(List<Integer> pointIds) {
        if (getPointInfoProvider() != null && !pointIds.isEmpty()) {
            this.pendingRequestTags.add(getPointInfoProvider().getClass().getName());
            // Point ids are sent as a set, so duplicates go out once.
            getPointInfoProvider().getPointInformation(new HashSet<>(pointIds), pointInfoMap -> {
                        onPointInfoLoaded(pointInfoMap);
                    });
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 for a missing key, which matches no real id.
            this.missionId = getIntent().getExtras().getInt("mission_progress_reward_mission_id");
            this.milestoneId = getIntent().getExtras().getInt("mission_progress_reward_milestone_id");
            this.milestoneRewardId = getIntent().getExtras().getInt("mission_progress_reward_milestone_reward_id");
        }
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_title"));
        setEmptyViewContent(AppConfigManager.getResourceHelper().getDrawableResourceId("img_reward_list_empty_n"), getString(AppConfigManager.getResourceHelper().getStringResourceId("missiontaskreward_empty")));
        ViewHelper.applyStyle(this.viewRewardsButton);
        this.viewRewardsButton.setText(AppConfigManager.getResourceHelper().getStringResourceId("missionprogressreward_b_rewards"));
        this.viewRewardsButton.setOnClickListener(v -> {
                    onViewRewardsClick(v);
                });
        // Orientation 1 is vertical, and rows are not laid out in reverse.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, 1, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        // Rows are separated by a sized dot drawable instead of the default divider.
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        this.adapter = new MilestoneRewardAdapter(this.mContext);
        this.adapter.setFooterState(false);
        this.adapter.setOnItemClickListener(item -> {
                    onRewardItemClick(item);
                });
        this.rewardRecyclerView.setAdapter(this.adapter);
        this.rewardRecyclerView.addItemDecoration(dividerItemDecoration);
        this.rewardRecyclerView.setLayoutManager(layoutManager);
    }

    private void cacheBrand(Map.Entry<Integer, BrandInformationBean> entry) {
        // Keyed by the map key, which is the brand id that the coupon rows look up.
        this.brandInfoCache.put(entry.getKey().intValue(), entry.getValue());
    }

    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandMap) {
        ListStream.entries((Map)brandMap).forEach(entry -> cacheBrand((Map.Entry<Integer, BrandInformationBean>)entry));
        this.pendingRequestTags.remove(getBrandInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void onStoreInfoLoaded(int couponId, SearchCouponAvailableStoreResponse.Results results) {
        // Caches both the number of store ids and the all-brands flag per coupon. The description
        // prefers the all-brands text when the flag is true.
        this.storeCountCache.put(couponId, results.getStore_ids().size());
        this.allBrandsCache.put(couponId, results.isAll_brands_avaliable());
        this.pendingRequestTags.remove(getStoreProvider().getClass().getName());
        finishLoadingIfDone();
    }

    /**
     * A store lookup failure only shows a dialog. The coupon gets no cache entry, and its row
     * falls back to 0 stores.
     */
    private void onStoreInfoFailure(boolean shouldRetry, String errorCode, String message) {
        Utility.showRequestFailureDialog(this.mContext, shouldRetry, message);
        this.pendingRequestTags.remove(getStoreProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void cacheCoupon(Map.Entry<Integer, CouponInformationBean> entry) {
        // Keyed by the coupon's own id, not the map key, since rows look coupons up by coupon id.
        this.couponInfoCache.put(entry.getValue().getCoupon_id(), entry.getValue());
    }

    private static boolean hasBrandIds(CouponInformationBean coupon) {
        return !coupon.getBrand_ids().isEmpty();
    }

    private static Integer getFirstBrandId(CouponInformationBean coupon) {
        return coupon.getBrand_ids().get(0);
    }

    private void onCouponInfoLoaded(Map<Integer, CouponInformationBean> couponMap) {
        ListStream.entries((Map)couponMap).forEach(entry -> cacheCoupon((Map.Entry<Integer, CouponInformationBean>)entry));
        // Collects each loaded coupon's first brand id and skips coupons without brands. The brand
        // lookup adds its tag before the coupon tag is removed below, so the list is not built
        // until brands arrive.
        List<Integer> brandIds = ListStream.entries((Map)couponMap).map(entry -> ((Map.Entry)entry).getValue()).filter(coupon -> hasBrandIds((CouponInformationBean)coupon)).map(coupon -> getFirstBrandId((CouponInformationBean)coupon)).toList();
        if (!brandIds.isEmpty())
            loadBrandInfo(brandIds);
        this.pendingRequestTags.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    /**
     * On failure the coupon cache stays empty for these ids, so their rows lack title, id and
     * description.
     */
    private void onCouponInfoFailure(boolean shouldRetry, String errorCode, String message) {
        Utility.showRequestFailureDialog(this.mContext, shouldRetry, message);
        this.pendingRequestTags.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        ListStream.from(pointInfoMap.entrySet()).forEach(entry -> cachePoint(entry));
        this.pendingRequestTags.remove(getPointInfoProvider().getClass().getName());
        finishLoadingIfDone();
    }

    private void cachePoint(Map.Entry<Integer, PointInformationResponseBean> entry) {
        // Keyed by point id, the same key buildPointRewardItem uses.
        this.pointInfoCache.put(entry.getKey().intValue(), entry.getValue());
    }

    private void onViewRewardsClick(View sender) {
        openMyRewards();
    }

    private void onRewardItemClick(MilestoneRewardListData item) {
        // Coupon rows always open coupon details by the cached coupon id.
        if (item.getTicketType() == 1)
            ARouter.getInstance().build(getString(StyleIds.couponDetailRoute)).withInt("coupon_detail_coupon_id", item.getId()).navigation(this.mContext);
        // Point rows open details only when the redeem status is "redeemed". Rows of any other
        // ticket type ignore the click.
        if (item.getTicketType() == 2 && TextUtils.equals(item.getRedeemStatus(), "redeemed"))
            ARouter.getInstance().build(getString(StyleIds.pointDetailRoute)).withInt("my_point_detail_point_id", item.getId()).navigation(this.mContext);
    }

    private boolean isMatchingMilestoneReward(MilestoneRewardBean reward) {
        return reward.getMilestone_reward_id() == this.milestoneRewardId;
    }

    /**
     * Starts one store lookup per coupon, then a single coupon lookup and a single point lookup.
     * All of them add their tags before onMilestoneInformationLoaded removes the milestone tag.
     */
    private void loadRewardsFromMilestone(MilestoneRewardBean reward) {
        List<Integer> couponIds = ListStream.from((Iterable)reward.getReward_info().getObtain_coupons()).map(obtainCoupon -> Integer.valueOf(((MissionObtainCouponBean)obtainCoupon).getCoupon_id())).toList();
        List<Integer> pointIds = ListStream.from((Iterable)reward.getReward_info().getObtain_points()).map(obtainPoint -> Integer.valueOf(((MissionObtainPointBean)obtainPoint).getPoint_id())).toList();
        ListStream.from(couponIds).forEach(couponId -> loadStoreInfo(couponId.intValue()));
        loadCouponInfo(couponIds);
        loadPointInfo(pointIds);
    }

    private void onMilestoneInformationLoaded(MilestoneInformationBean milestoneInfo) {
        this.milestoneInformation = milestoneInfo;
        // If no reward matches milestoneRewardId, no follow-up lookups start and the list later
        // shows the empty state.
        ListStream.from((Iterable)this.milestoneInformation.getMilestone_rewards()).filter(reward -> isMatchingMilestoneReward((MilestoneRewardBean)reward)).findFirst().ifPresent(reward -> loadRewardsFromMilestone((MilestoneRewardBean)reward));
        // Removing this tag only after the follow-up lookups have added theirs keeps the list from
        // being built from empty caches.
        this.pendingRequestTags.remove(MilestoneInformationHelper.getInstance().getClass().getName());
        finishLoadingIfDone();
    }

    public void openMyRewards() {
        ARouter.getInstance().build(getString(StyleIds.myRewardsRoute)).navigation(this.mContext);
    }

    protected void bindViews() {
        this.rewardRecyclerView = (RecyclerView)findViewById(IdIds.rewardRecyclerView);
        this.viewRewardsButton = (TextView)findViewById(IdIds.viewRewardsButton);
    }

    @Override
    protected int getContentView() {
        return IntegerIds.missionProgressRewardLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views are bound before setupViews uses them, and the ids are read
        // before checkLoginAndLoad starts requests that send them.
        bindViews();
        readIntentExtras();
        setupViews();
        checkLoginAndLoad();
    }
}
