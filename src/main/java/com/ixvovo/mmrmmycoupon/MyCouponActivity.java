/*
 * Shows the member's coupons under status tabs (valid, invalid and, unless configuration hides it,
 * transferred) as a paged list with pull-to-refresh and endless scrolling. Each page request goes
 * through CouponListCallback, which stores the page and starts requests for coupon information and
 * store counts; coupon information in turn starts a brand information request. Every request adds
 * a key to pendingRequests and removes it when done. Once that list is empty and no error or empty
 * state is set, checkLoadingFinished turns the current page into MyCouponData rows. Tapping a row
 * opens a coupon detail or, for fun tickets, a transfer choice or web page.
 */
package com.ixvovo.mmrmmycoupon;

import res.AppColorRes;
import res.DimenRes;
import resources.IdRes;
import resources.LayoutIds;
import res.RoutePaths;

import app.ui.form.BaseField;
import app.ui.form.DividerField;
import app.ui.form.TextField;

import collection.IntKeyMap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.EndlessRecyclerViewScrollListener;

import stream.ListStream;
import config.AppConfigManager;
import ui.ViewHelper;
import couponapi.CouponApiClient;
import app.coupon.CouponInformationCache;
import app.drawables.DrawableFactory;
import app.ui.util.WebContentLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so it can be opened by route.
 */
@Route(path = "/mycoupon/MyCouponActivity")
public class MyCouponActivity extends MyCouponDetailBaseActivity {

    /**
     * Status types sent as the list request's type parameter and stored as tabStatusMap values.
     */
    private static final String TRANSFERRED_TYPE = "transferred";
    private static final String VALID_TYPE = "valid";
    private static final String INVALID_TYPE = "invalid";

    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-private so CouponListCallback can mark the end of the list on it.
     */
    MyCouponAdapter adapter;
    LinearLayout emptyView;
    private ImageView moreCouponImage;
    private TextView moreCouponText;

    private TabLayout.Tab validTab;
    private TabLayout.Tab invalidTab;
    private TabLayout.Tab transferredTab;

    /**
     * Offset sent with the next page request; the callback sets it to the server's next offset and
     * a reload resets it to 0.
     */
    int couponOffset;
    private FloatingButtonHelper floatingButtonHelper;

    /**
     * Every row shown so far across pages; when it is empty, an empty response may show the empty
     * view.
     */
    List loadedCoupons = new ArrayList();
    /**
     * Only the most recent page; the callback replaces it and showCouponList converts it into
     * rows.
     */
    List couponBeans = new ArrayList();
    // Keys of the requests still running; the list is shown once all of them are done.
    List pendingRequests = new ArrayList();

    /**
     * Coupon id to CouponInformationBean; kept across pages so known coupons are not fetched
     * again, and cleared on reload.
     */
    IntKeyMap couponInfoMap = new IntKeyMap();
    /**
     * Coupon id to the number of stores returned for it; a missing entry is shown as "0".
     */
    private IntKeyMap storeCountMap = new IntKeyMap();
    private IntKeyMap allBrandsAvailableMap = new IntKeyMap();
    /**
     * Brand id to BrandInformationBean; a reload does not clear it, so brand details accumulate
     * for the activity's lifetime.
     */
    private Map brandInfoMap = new HashMap<>();
    /**
     * Maps the displayed tab text to its status type, because the tab listener only has the tab's
     * text to go on.
     */
    private Map tabStatusMap = new HashMap<>();

    private EndlessRecyclerViewScrollListener scrollListener;
    private Dialog actionDialog;

    // 11 reloads from the start, 12 loads the next page, 13 means no more pages.
    int requestMode;
    private String currentStatus = "valid";

    /**
     * One callback serves every page request, and its class name is the pending key for the list
     * request.
     */
    private RequestCallback couponListCallback = new CouponListCallback(this);

    /**
     * Returning null means setupViews installs no view holder delegate; subclasses can override
     * this.
     */
    protected BaseAdapterViewHolderDelegate createViewHolderDelegate() {
        return null;
    }

    /**
     * Each of these hooks reloads the list from the start.
     */
    protected void onNavigatedToCouponList(String tabStatus) {
        requestCouponList(11);
    }

    protected void onOpenDefaultTab(Intent intent) {
        requestCouponList(11);
    }

    protected void onOpenTransferredTab(Intent intent) {
        requestCouponList(11);
    }

    protected void onOpenValidTab(Intent intent) {
        requestCouponList(11);
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityMyCoupon;
    }

    protected void findViews() {
        tabLayout = findViewById(IdRes.tabLayout);
        swipeRefreshLayout = findViewById(IdRes.swipeRefreshLayout);
        recyclerView = findViewById(IdRes.recyclerView);
        emptyView = findViewById(IdRes.emptyView);
        moreCouponImage = findViewById(IdRes.moreCouponImage);
        moreCouponText = findViewById(IdRes.moreCouponText);
    }

    /**
     * Called after setupViews, so the tab listener, adapter and scroll listener already exist when
     * TabLayout selects the first added tab and that selection triggers a reload.
     */
    private void initTabs() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);

        couponOffset = 0;

        // The map key is the string of the same resource used as the tab text, so tab.getText()
        // finds it on selection.
        tabStatusMap.put(getString(AppConfigManager.getInstance().getStringResId("mycouponlist_optionmycoupon")), VALID_TYPE);
        validTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mycouponlist_optionmycoupon"));
        tabLayout.addTab(validTab);

        tabStatusMap.put(getString(AppConfigManager.getInstance().getStringResId("mycouponlist_optionhistory")), INVALID_TYPE);
        invalidTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mycouponlist_optionhistory"));
        tabLayout.addTab(invalidTab);

        // The transferred tab and its mapping exist only when configuration does not hide
        // transfers.
        if (!AppConfigManager.getInstance().getConfig().getMyCouponTransferHidden()) {
            tabStatusMap.put(getString(AppConfigManager.getInstance().getStringResId("mycouponlist_optiontransferred")), TRANSFERRED_TYPE);
            transferredTab = tabLayout.newTab().setText(AppConfigManager.getInstance().getStringResId("mycouponlist_optiontransferred"));
            tabLayout.addTab(transferredTab);
        }
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringResId("mycouponlist_title"));
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableResId("img_mycoupon_list_empty_n"), getString(AppConfigManager.getInstance().getStringResId("mycouponlist_empty")));

        ViewHelper.styleTabLayout(tabLayout);
        ViewHelper.applyViewStyle(emptyView);
        // Tapping the empty view opens the coupon activity screen.
        emptyView.setOnClickListener(this::onMoreCouponClick);
        ViewHelper.applyViewStyle(moreCouponText);
        moreCouponImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_mycoupon_list_morecoupon_n"));
        moreCouponText.setText(AppConfigManager.getInstance().getStringResId("mycouponlist_b_couponactivity"));
        setOnErrorViewClickListener(this::onErrorRetryClick);
        setOnEmptyViewClickListener(this::onEmptyViewClick);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tabText = (String) tab.getText();
                    // Switching tabs changes the status type sent with the request, logs the event
                    // and reloads from offset 0.
                    MyCouponActivity.this.currentStatus = (String) MyCouponActivity.this.tabStatusMap.get(tabText);
                    MyCouponModuleEventHelper.getInstance().openMyCouponList(MyCouponActivity.this.currentStatus);
                    MyCouponActivity.this.requestCouponList(11);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Vertical, non-reversed layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, 1, false);
        DividerItemDecoration divider = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
        divider.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        this.adapter = this.getOrCreateAdapter();
        if (this.createViewHolderDelegate() != null) {
            this.adapter.setViewHolderDelegate(this.createViewHolderDelegate());
        }

        this.adapter.setFooterState(true);
        // The brand label is shown only when the app is not configured as single-brand.
        this.adapter.setShowBrandLabel(!AppConfigManager.getInstance().getConfig().isSingleBrand());
        this.adapter.setClickListener((data) -> {
            MyCouponActivity.this.onCouponItemClick(data);
        });
        this.scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // A next page is requested only when no refresh is running, paging has not ended
                // and no request is pending. This keeps page loads from overlapping and makes sure
                // couponOffset was updated by the previous response.
                if (!MyCouponActivity.this.swipeRefreshLayout.isRefreshing() && MyCouponActivity.this.requestMode != 13 && MyCouponActivity.this.pendingRequests.isEmpty()) {
                    MyCouponActivity.this.requestCouponList(12);
                }

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    private void onMoreCouponClick(View view) {
        this.openCouponActivity();
    }

    private void onErrorRetryClick(View view) {
        this.requestCouponList(11);
    }

    private void onEmptyViewClick(View view) {
        this.requestCouponList(11);
    }

    private void onRefresh() {
        // The callback sets end-of-list when paging stops, so a refresh clears it before
        // reloading.
        this.adapter.setEndOfList(false);
        this.requestCouponList(11);
    }

    protected MyCouponAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new MyCouponAdapter(mContext);
        }

        return adapter;
    }

    /**
     * Type 1 rows open the coupon detail except on the transferred tab. Type 2 (fun ticket) rows
     * react only on the valid tab, opening the choice dialog when canTransfer allows it and the
     * ticket's web page otherwise.
     */
    private void onCouponItemClick(MyCouponData data) {
        switch(data.getCouponType()) {
            case 1:
                if (!TextUtils.equals(this.currentStatus, "transferred")) {
                    ARouter.getInstance().build(this.getString(RoutePaths.couponDetail)).withInt("my_coupon_detail_coupon_id", data.getMyCouponId()).navigation(this.mContext);
                }
                break;
            case 2:
                if (TextUtils.equals(this.currentStatus, "valid")) {
                    this.setCouponData(data);
                    if (!this.canTransfer()) {
                        this.openWebPage(data.getFunticketUrl());
                    } else {
                        this.showChooseDialog(data);
                    }
                }
        }

    }

    /**
     * Merges the new brand details, removes the brand provider's key and checks whether the page
     * can be shown.
     */
    private void onBrandInfoLoaded(Map brandInfo) {
        this.brandInfoMap.putAll(brandInfo);
        this.pendingRequests.remove(this.getBrandInfoProvider().getClass().getName());
        this.checkLoadingFinished();
    }

    /**
     * Also used as the failure handler for the coupon information request, and it removes that
     * request's key.
     */
    private void onBrandInfoFailed(boolean showDialog, String errorCode, String message) {
        this.setErrorStatus(true);
        Utility.showRequestFailureDialog(this.mContext, showDialog, message);
        this.pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        this.checkLoadingFinished();
    }

    /**
     * Stores each coupon's information, then requests brand details for the first brand of every
     * coupon that has one. For example, coupons with brands [5,7], [5] and [] lead to a request
     * for [5]. The brand key is added before the coupon-info key is removed, so the list is not
     * shown until brand details arrive.
     */
    private void onCouponInfoLoaded(Map couponInfo) {
        this.setErrorStatus(false);
        ListStream.ofMap(couponInfo).forEach((entry) -> {
            this.putCouponInfo((Map.Entry) entry);
        });
        ListStream stream = ListStream.ofMap(couponInfo);
        // Coupons without brands are dropped first because getFirstBrandId reads index 0.
        stream = stream.filterNot((entry) -> {
            return hasNoBrand((Map.Entry) entry);
        });
        stream = stream.map((entry) -> {
            return getFirstBrandId((Map.Entry) entry);
        });
        stream = stream.distinct();
        this.requestBrandInfo(stream.toList());
        this.pendingRequests.remove(CouponInformationCache.getInstance().getClass().getSimpleName());
        this.checkLoadingFinished();
    }

    /**
     * Records how many store ids came back for the coupon and whether all brands are available,
     * then releases one store key.
     */
    private void onStoreInfoLoaded(int couponId, SearchCouponAvailableStoreResponse.Results results) {
        this.setErrorStatus(false);
        this.storeCountMap.put(couponId, results.getStore_ids().size());
        this.allBrandsAvailableMap.put(couponId, results.isAll_brands_avaliable());
        this.pendingRequests.remove(this.getStoreProvider().getClass().getName());
        this.checkLoadingFinished();
    }

    private void onStoreInfoFailed(boolean showDialog, String errorCode, String message) {
        this.setErrorStatus(true);
        Utility.showRequestFailureDialog(this.mContext, showDialog, message);
        this.pendingRequests.remove(this.getStoreProvider().getClass().getName());
        this.checkLoadingFinished();
    }

    /**
     * Combines a list bean with whatever coupon, store and brand information has been cached.
     * Fields whose information is missing keep their defaults, except the store amount, which
     * becomes "0".
     */
    private MyCouponData buildMyCouponData(SimpleDateFormat dateFormat, MyCouponListBean bean) {
        CouponInformationBean couponInfo = (CouponInformationBean) this.couponInfoMap.get(bean.getCoupon_id());
        Integer storeCount = (Integer) this.storeCountMap.get(bean.getCoupon_id());
        Boolean allBrandsAvailable = (Boolean) this.allBrandsAvailableMap.get(bean.getCoupon_id());
        MyCouponData data = new MyCouponData();
        data.setOriginalData(bean);
        data.setCouponStatus(bean.getStatus());
        data.setCouponAmount(bean.getAmount());
        data.setCouponId(bean.getCoupon_id());
        data.setMyCouponId(bean.getMy_coupon_id());
        data.setCouponFromTransferred(bean.isCoupon_transferred());

        // Fun tickets get type 2 and keep their redeem URL; onCouponItemClick relies on these type
        // values.
        if (bean.isFunticket()) {
            data.setCouponType(2);
            data.setFunticketUrl(bean.getRedeem_url());
        } else {
            data.setCouponType(1);
        }

        // The duration text depends on status: transferred, expired, obsolete and redeemed show a
        // formatted date, while notyet and any other status show the usable duration.
        switch(bean.getStatus()) {
            case "transferred":
                data.setTransferAccount(bean.getTransfer_account());
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_transferredtime"), Utility.getDisplayDateFromResponse(this.mContext, bean.getTransferred_datetime(), dateFormat)));
                break;
            case "notyet":
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_usableduration"), bean.getDuration()));
                break;
            case "expired":
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_expiredtime"), Utility.getDisplayDateFromResponse(this.mContext, bean.getExpired_datetime(), dateFormat)));
                break;
            case "obsolete":
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_invalidtime"), Utility.getDisplayDateFromResponse(this.mContext, bean.getObsolete_datetime(), dateFormat)));
                break;
            case "redeemed":
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_usedtime"), Utility.getDisplayDateFromResponse(this.mContext, bean.getRedeemed_datetime(), dateFormat)));
                break;
            default:
                data.setDuration(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_usableduration"), bean.getDuration()));
        }

        // Brand name and image come from the coupon's first brand id. For example, brand_ids [5]
        // gives singleBrand true and brand 5's title, while [5,7] gives singleBrand false with
        // brand 5's details.
        if (couponInfo != null) {
            if (!couponInfo.getBrand_ids().isEmpty()) {
                data.setSingleBrand(couponInfo.getBrand_ids().size() == 1);
                int brandId = (Integer) couponInfo.getBrand_ids().get(0);
                BrandInformationBean brandInfo = (BrandInformationBean) this.brandInfoMap.get(brandId);
                if (brandInfo != null) {
                    data.setBrandName(brandInfo.getTitle());
                    data.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                }
            }

            data.setTitle(couponInfo.getTitle());
            data.setCouponImageUrl(couponInfo.getFeature_image().getUrl());
            data.setCanTransfer(couponInfo.isCan_transfer());
        }

        if (allBrandsAvailable != null) {
            data.setAll_brands_avaliable(allBrandsAvailable);
        }

        if (storeCount != null) {
            data.setUsableStoreAmount(String.valueOf(storeCount));
        } else {
            data.setUsableStoreAmount("0");
        }

        return data;
    }

    /**
     * Dialog actions dismiss actionDialog, which showChooseDialog sets before either action can be
     * tapped.
     */
    private void onTransferClick(View view) {
        this.onTransferClicked();
        this.actionDialog.dismiss();
    }

    private void onDetailClick(MyCouponData data, View view) {
        this.openWebPage(data.getFunticketUrl());
        this.actionDialog.dismiss();
    }

    /**
     * A missing brand provider sends no request and adds no key, so loading is not held back.
     */
    private void requestBrandInfo(List brandIds) {
        if (this.getBrandInfoProvider() != null) {
            this.pendingRequests.add(this.getBrandInfoProvider().getClass().getName());
            this.getBrandInfoProvider().getBrandInformation(brandIds, (brandInfo) -> {
                this.onBrandInfoLoaded(brandInfo);
            });
        }

    }

    /**
     * An empty id list adds no key and sends nothing, so a fully cached page does not wait for
     * coupon information.
     */
    final void requestCouponInfo(List couponIds) {
        if (!couponIds.isEmpty()) {
            this.showProgressDialog();
            this.pendingRequests.add(CouponInformationCache.getInstance().getClass().getSimpleName());
            CouponInformationCache.getInstance().getCacheInformation(this.mContext, couponIds, true, (couponInfo) -> {
                this.onCouponInfoLoaded(couponInfo);
            }, (showDialog, errorCode, message) -> {
                this.onBrandInfoFailed(showDialog, errorCode, message);
            });
        }

    }

    /**
     * Mode 11 clears the adapter, the scroll listener, the loaded rows, the offset and the
     * per-coupon caches before requesting offset 0. Other modes request the page at the current
     * offset.
     */
    private void requestCouponList(int mode) {
        this.requestMode = mode;
        if (mode == 11) {
            this.couponOffset = 0;
            this.adapter.clear();
            this.scrollListener.reset();
            this.loadedCoupons.clear();
            this.couponInfoMap.clear();
            this.storeCountMap.clear();
            this.allBrandsAvailableMap.clear();
        }

        MyCouponListBody.Params params = new MyCouponListBody.Params();
        params.setType(this.currentStatus);
        params.setOffset(this.couponOffset);
        MyCouponListBody body = new MyCouponListBody(params, MemberHelper.getMemberAccessToken(this.mContext));
        this.showProgressDialog();
        // The key is added before the request is sent, so checkLoadingFinished cannot see an empty
        // list until this request completes.
        this.pendingRequests.add(this.couponListCallback.getClass().getName());
        CouponApiClient.getInstance().requestMyCouponList(body, new ApiSubscriber(this.mContext, this.couponListCallback));
    }

    /**
     * Each coupon adds the same class-name key. List.remove(Object) removes one occurrence per
     * completion, so the list empties only after every store request has answered.
     */
    final void requestStoreInfo(int couponId) {
        if (this.getStoreProvider() != null) {
            this.pendingRequests.add(this.getStoreProvider().getClass().getName());
            this.getStoreProvider().searchCouponAvailableStore(couponId, (results) -> {
                this.onStoreInfoLoaded(couponId, results);
            }, (showDialog, errorCode, message) -> {
                this.onStoreInfoFailed(showDialog, errorCode, message);
            });
        }

    }

    /**
     * Converts only the latest page and appends it to both the adapter and loadedCoupons, so the
     * rows from earlier pages stay.
     */
    private void showCouponList() {
        SimpleDateFormat format = new SimpleDateFormat(this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_datetimeformat")));
        List data = ListStream.of(this.couponBeans).map((couponBean) -> {
            return this.buildMyCouponData(format, (MyCouponListBean) couponBean);
        }).toList();
        // The transfer icon is hidden on the transferred tab and shown on the others.
        if (TextUtils.equals(this.currentStatus, "transferred")) {
            this.adapter.setShowTransferIcon(false);
        } else {
            this.adapter.setShowTransferIcon(true);
        }

        this.adapter.addAll(data);
        this.loadedCoupons.addAll(data);
    }

    /**
     * Runs after every request completes. It finishes the progress and refresh indicators only
     * when no key remains, and shows the page only if no error or empty state was set.
     */
    final void checkLoadingFinished() {
        if (this.pendingRequests.isEmpty()) {
            this.dismissProgressDialog();
            if (this.swipeRefreshLayout.isRefreshing()) {
                this.swipeRefreshLayout.setRefreshing(false);
            }

            if (!this.isErrorStatus() && !this.isEmptyStatus()) {
                this.showCouponList();
            }

        }
    }

    protected void onNewIntentWithoutTab(Intent intent) {
        this.onOpenDefaultTab(intent);
    }

    /**
     * Logs the click with the current tab's status type before navigating.
     */
    protected void openCouponActivity() {
        MyCouponModuleEventHelper.getInstance().myCouponClickCouponActivity(this.currentStatus);
        ARouter.getInstance().build(this.getString(RoutePaths.couponActivity)).navigation(this.mContext);
    }

    /**
     * Views must be found before they are set up, and setup must come before tabs are added,
     * because adding tabs triggers the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.findViews();
        this.setupViews();
        this.initTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing intent or extras falls back to the default tab.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("coupon_list_tab")) {
                String tab = intent.getExtras().getString("coupon_list_tab");
                byte tabIndex = -1;
                // Tab names are matched by hash and then confirmed with equals, so a colliding
                // hash cannot select a case.
                switch(tab.hashCode()) {
                    case 111972348:
                        if (tab.equals("valid")) {
                            tabIndex = 2;
                        }
                        break;
                    case 1959784951:
                        if (tab.equals("invalid")) {
                            tabIndex = 0;
                        }
                        break;
                    case -2008779578:
                        if (tab.equals("transferred")) {
                            tabIndex = 1;
                        }
                }

                switch(tabIndex) {
                    case 0:
                        this.onOpenValidTab(intent);
                        break;
                    case 1:
                        this.onOpenTransferredTab(intent);
                        break;
                    default:
                        this.onOpenDefaultTab(intent);
                }
            } else {
                this.onNewIntentWithoutTab(intent);
            }
        } else {
            this.onOpenDefaultTab(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's name each time it becomes visible.
        this.setGACurrentScreen(this.getString(RoutePaths.myCouponScreen));
    }

    /**
     * Builds a form dialog with a transfer action and a detail action separated by one-dp
     * dividers, and keeps the dialog in actionDialog so either action can dismiss it. A title
     * gravity of 17 centres the action text.
     */
    protected void showChooseDialog(MyCouponData data) {
        int padding = this.getResources().getDimensionPixelSize(DimenRes.formPadding);
        List<BaseField> fields = new ArrayList<>();
        TextField transferField = new TextField(this.mContext);
        transferField.setPadding(0, padding, 0, padding);
        transferField.setTitleRes(AppConfigManager.getInstance().getStringResId("mycouponlist_b_transfer"));
        transferField.setTitleColor(ContextCompat.getColor(this.mContext, AppColorRes.primaryText));
        transferField.setTitleSize(DimenRes.formTextSize);
        transferField.getTitleView().setGravity(17);
        transferField.getTitleView().setOnClickListener(this::onTransferClick);
        TextField detailField = new TextField(this.mContext);
        detailField.setPadding(0, padding, 0, padding);
        detailField.setTitleRes(AppConfigManager.getInstance().getStringResId("mycouponlist_b_detail"));
        detailField.setTitleColor(ContextCompat.getColor(this.mContext, AppColorRes.primaryText));
        detailField.setTitleSize(DimenRes.formTextSize);
        detailField.getTitleView().setGravity(17);
        detailField.getTitleView().setOnClickListener((view) -> {
            this.onDetailClick(data, view);
        });
        DividerField topDivider = new DividerField(this.mContext);
        topDivider.setSpacerHeight(WebContentLoader.dpToPx(this.mContext, 1));
        topDivider.setBackgroundColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_complete_content_separate_line")));
        fields.add(topDivider);
        fields.add(transferField);
        DividerField middleDivider = new DividerField(this.mContext);
        middleDivider.setSpacerHeight(WebContentLoader.dpToPx(this.mContext, 1));
        middleDivider.setBackgroundColor(ContextCompat.getColor(this.mContext, AppConfigManager.getInstance().getColorResId("common_complete_content_separate_line")));
        fields.add(middleDivider);
        fields.add(detailField);
        this.actionDialog = Utility.showFormDialog(this.mContext, this.getString(AppConfigManager.getInstance().getStringResId("mycouponlist_a_choosetitle")), this.getString(AppConfigManager.getInstance().getStringResId("g_cancel")), fields);
    }

    /**
     * Precondition: the coupon has at least one brand id; onCouponInfoLoaded filters with
     * hasNoBrand first.
     */
    private static Integer getFirstBrandId(Map.Entry entry) {
        return (Integer)((CouponInformationBean)entry.getValue()).getBrand_ids().get(0);
    }

    private void putCouponInfo(Map.Entry entry) {
        couponInfoMap.put((Integer) entry.getKey(), (CouponInformationBean)entry.getValue());
    }

    private static boolean hasNoBrand(Map.Entry entry) {
        return ((CouponInformationBean)entry.getValue()).getBrand_ids().isEmpty();
    }
}
