/*
 * Shows the detail of one obtained reward and lets the user redeem it. On create it reads the
 * reward id from the intent and requests the detail. A successful response fans out into a coupon
 * lookup and point lookups, and the coupon result then starts per-coupon store lookups and a brand
 * lookup. Each lookup adds a tag to pendingRequests before it starts and removes one when it
 * finishes, and each removal calls refreshIfAllLoaded. That method renders the header, coupon
 * tickets, point tickets, remark and action button together once no tag is left. Redeeming posts
 * the reward id, shows the result in a dialog, and then routes back to the reward list.
 */
package com.ixvovo.mmrmreward;

import com.annimon.stream.Stream;

import ui.ViewHelper;

import form.FormAdapter;

import res.ColorIds;
import res.DimenIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import ticket.TicketItemBuilder;

import config.AppConfigManager;

import app.ui.form.DividerField;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.ObtainPointsBean;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.model.local.MyRewardDetailCouponBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 我的兌獎詳細頁
 */
@Route(path = "/reward/MyRewardDetailActivity")
public class MyRewardDetailActivity extends BaseActivity {

    /**
     * Id sent in the detail request. It is read from the intent in onCreate before the first
     * request.
     */
    private int rewardId;
    private TextView titleView;
    private TextView subtitleView;
    private FormView metaFormView;
    private FormView couponFormView;
    private FormView pointFormView;
    private TextView actionButton;
    /**
     * Detail from the last successful detail response. Every show method and updateActionButton
     * return early while it is null, so nothing renders before a first success.
     */
    private MyRewardDetailBean rewardDetail;
    private FormView remarkFormView;

    /**
     * 讀取兌獎詳細資料
     */
    private void requestRewardDetail() {
        showProgressDialog();

        // Tags this request so refreshIfAllLoaded waits for it; the callback's onRequestDone
        // removes the tag it is handed.
        pendingRequests.add(detailCallback.getClass().getName());

        MyRewardDetailBody.Params params = new MyRewardDetailBody.Params();
        params.setMy_reward_id(rewardId);

        MyRewardDetailBody body = new MyRewardDetailBody(params);
        RewardAPI.getInstance().myRewardDetail(
                body,
                new ApiSubscriber(
                        mContext,
                        detailCallback));
    }

    /**
     * Coupon beans keyed by coupon id, filled from coupon information and later enriched in place
     * with store availability.
     */
    private Map<Integer, MyRewardDetailCouponBean> couponBeans = new HashMap<>();
    /**
     * Point information keyed by point id; onPointInfoLoaded replaces the whole map rather than
     * merging into it.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Brand information keyed by brand id, merged as results arrive; coupon tickets look up their
     * first brand id here.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Requests information for all coupon ids in one provider call under a single tag; both the
     * success and the failure handler remove that tag.
     */
    private void loadCouponInfo(List<Integer> couponIds) {
        showProgressDialog();

        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());

        getMyCouponInfoProvider().getCouponInformation(
                couponIds,
                true,
                this::onCouponInfoLoaded,
                this::onCouponInfoFailed
        );
    }

    /**
     * With no store provider this returns before adding a tag, and the coupon keeps its default
     * store fields. Otherwise each call adds one tag under the provider's class name, and each
     * success or failure removes one.
     */
    private void loadCouponAvailableStore(int couponId) {
        if (getStoreProvider() == null)
            return;

        showProgressDialog();
        pendingRequests.add(getStoreProvider().getClass().getName());
        getStoreProvider().searchCouponAvailableStore(
                couponId,
                results ->
                        MyRewardDetailActivity.this
                                .onStoreInfoLoaded(couponId, results),
                this::onStoreInfoFailed);
    }

    /**
     * Returns the stored bean, or a new bean built from just the id when no coupon information was
     * stored for it. The new bean is not put into couponBeans, so it is rebuilt on every render.
     */
    private MyRewardDetailCouponBean getCouponBean(
       Integer couponId
    ) {
        MyRewardDetailCouponBean couponBean =
                couponBeans.get(couponId);

        if (couponBean == null) {
            couponBean = new MyRewardDetailCouponBean(
                    couponId);
        }

        return couponBean;
    }

    /**
     * 顯示優惠大禮卷列表
     */
    private void showCouponList() {
        if (rewardDetail == null)
            return;

        int spacing = getResources().getDimensionPixelSize(
                DimenIds.couponSpacing);

        FormAdapter formAdapter = new FormAdapter();

        // Tickets follow the order of the detail's coupon id list, not the map's order; the index
        // decides whether a divider follows each ticket.
        Stream.of(rewardDetail.getObtainCouponIdList())
                .map(this::getCouponBean)
                .forEachIndexed((idx,
                   couponBean) ->
                        addCouponItem(
                                formAdapter, spacing, idx, couponBean));

        couponFormView.setAdapter(formAdapter);
    }

    /**
     * Starts one point request per id, each adding its own tag; with an empty list no tag is added
     * here.
     */
    private void loadPointInfo(List<Integer> pointIds) {
        showProgressDialog();

        Stream.of(pointIds)
                .forEach(pointId ->
                        loadPointInfoById(
                                pointIds,
                                pointId
                        ));
    }

    /**
     * Redemption is not tracked in pendingRequests; its callback dismisses the progress dialog
     * directly in onRequestDone.
     */
    private void redeemReward(int myRewardId) {
        showProgressDialog();

        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(myRewardId);

        RewardRedeemBody body = new RewardRedeemBody(params);

        RewardAPI.getInstance().rewardRedeem(
                body,
                new ApiSubscriber(
                        mContext,
                        redeemCallback
                )
        );
    }

    /**
     * Detail callback: success stores the detail and starts the coupon and point lookups, failure
     * sets the error state, and completion removes the tag and tries to render.
     */
    private RequestCallback<MyRewardDetailResponse> detailCallback =
            new RequestCallback<MyRewardDetailResponse>() {
                @Override
                public void onRequestSuccess(
                       MyRewardDetailResponse response) {
                    handleDetailResponse(response);
                }

                private void handleDetailResponse(
                       MyRewardDetailResponse response) {
                    // A missing data payload counts as an error; no follow-up lookups start and
                    // rewardDetail keeps its previous value.
                    if (response.getData() == null) {
                        setErrorStatus(true);
                        return;
                    }

                    setErrorStatus(false);

                    rewardDetail = response.getData();

                    // The coupon lookup's success handler queues the store and brand lookups
                    // before removing its own tag, so rendering keeps waiting for them too.
                    loadCouponInfo(rewardDetail.getObtainCouponIdList());
                    loadPointInfo(rewardDetail.getObtainPointsIdList());
                }

                @Override
                public void onRequestFailure(boolean isApiError,
                                             String code,
                                             String message) {
                    // Failure sets the error state and shows a dialog; rewardDetail is not
                    // cleared.
                    setErrorStatus(true);
                    Utility.showRequestFailureDialog(
                            mContext,
                            isApiError,
                            message
                    );
                }

                @Override
                public void onRequestDone(String requestTag) {
                    // List.remove drops only the first matching entry, so duplicate tags act as a
                    // count and each added tag needs exactly one removal.
                    pendingRequests.remove(requestTag);

                    refreshIfAllLoaded();
                }
            };

    // 進行中的請求，全部完成後才更新畫面
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Redemption callback; success shows the result message in a dialog whose button returns to
     * the reward list.
     */
    private RequestCallback<RewardRedeemResponse> redeemCallback =
            new RequestCallback<RewardRedeemResponse>() {
                @Override
                public void onRequestSuccess(
                       RewardRedeemResponse response) {
                    handleRedeemResponse(response);
                }

                private void handleRedeemResponse(
                        RewardRedeemResponse response) {
                    RewardRedeemResultBean resultBean = response.getData();

                    // FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP reuses a reward list
                    // activity already in the task and finishes the activities above it, this one
                    // included, instead of stacking a new list.
                    Utility.showCommonDialog(
                            mContext,
                            resultBean.getRedeemResultMessage(mContext),
                            v ->
                                    ARouter
                                            .getInstance()
                                            .build(getString(StringIds.rewardListRoute))
                                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            .navigation(mContext)

                    );
                }

                @Override
                public void onRequestFailure(boolean isApiError,
                                             String code,
                                             String message) {
                    Utility.showRequestFailureDialog(
                            mContext,
                            isApiError,
                            message);
                }

                @Override
                public void onRequestDone(String requestTag) {
                    // Runs on completion whether redemption succeeded or failed, so the dialog
                    // from redeemReward is closed in both cases.
                    dismissProgressDialog();
                }
            };

    /**
     * Single render point. It returns while any tag is pending, otherwise it dismisses the dialog
     * and redraws every section from the current maps. For example, take two coupons sharing one
     * brand, both providers present and one point id: the tags are detail, coupon, two store,
     * brand and point. Only the removal of the last of these six renders.
     */
    private void refreshIfAllLoaded() {
        if (!pendingRequests.isEmpty())
            return;

        dismissProgressDialog();
        showHeaderInfo();
        showCouponList();
        showPointList();
        showRemark();
        updateActionButton();
    }

    /**
     * 顯示標題與資訊等
     */
    private void showHeaderInfo() {
        if (rewardDetail == null)
            return;

        // Only refund gets the refund title; available, redeemed and any unknown status fall
        // through to the normal title.
        switch (rewardDetail.getStatus()) {
            case "refund":
                setNavTitleText(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_refundtitle"));
                break;
            case "available":
            case "redeemed":
            default:
                setNavTitleText(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_title"));
                break;
        }

        titleView.setText(rewardDetail.getTitle());
        subtitleView.setText(rewardDetail.getSubtitle());

        FormAdapter formAdapter = new FormAdapter();

        // Meta entries render as one key-value block with the configured colon separator and
        // secondary text color.
        formAdapter.addItem(
                new KeyValueView(mContext)
                        .setKeyValueTextSize(
                                DimenIds.keyValueTextSize)
                        .setKeyValueTextColor(
                                ContextCompat.getColor(
                                        mContext,
                                        AppConfigManager.getInstance()
                                                .getColorResId(
                                                        "background_text_second"))
                        )
                        .setSeparator(
                                AppConfigManager.getInstance()
                                        .getStringResId("g_colon"))
                        .addKeyValueDataList(
                                rewardDetail.getMeta())
                        .setKeyTextWidthByTextLength(0)
                        .build());

        metaFormView.setAdapter(formAdapter);
    }

    /**
     * 顯示備註
     */
    private void showRemark() {
        if (rewardDetail == null)
            return;

        KeyValueBean remarkBean = new KeyValueBean();
        remarkBean.setKey(
                getString(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_remark")));
        remarkBean.setValue(rewardDetail.getRemark());

        // The remark uses the same key-value style as the meta block, as a single row whose key is
        // the configured remark label.
        List<KeyValueBean> remarkList = Collections.singletonList(remarkBean);

        FormAdapter formAdapter = new FormAdapter();

        formAdapter.addItem(
                new KeyValueView(mContext)
                        .setKeyValueTextSize(
                                DimenIds.keyValueTextSize)
                        .setKeyValueTextColor(
                                ContextCompat.getColor(
                                        mContext,
                                        AppConfigManager.getInstance()
                                                .getColorResId(
                                                        "background_text_second"))
                        )
                        .setSeparator(
                                AppConfigManager.getInstance()
                                        .getStringResId("g_colon"))
                        .addKeyValueDataList(
                                remarkList)
                        .setKeyTextWidthByTextLength(0)
                        .build());

        remarkFormView.setAdapter(formAdapter);
    }

    /**
     * Maps status to the button: available shows an enabled redeem label, redeemed a disabled
     * redeemed label, and refund hides it.
     */
    private void updateActionButton() {
        if (rewardDetail == null)
            return;

        // Shown before the switch so that an unknown status still leaves the button visible, with
        // its current text and enabled state.
        actionButton.setVisibility(View.VISIBLE);

        switch (rewardDetail.getStatus()) {
            case "available":
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                actionButton.setText(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_b_redeem")
                );
                break;
            case "redeemed":
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(false);
                actionButton.setText(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_b_redeemed")
                );
                break;
            case "refund":
                actionButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Marks a ticket image as already obtained with the configured mask color, mask text color and
     * mask image. It is applied to point and coupon tickets when the reward status is redeemed.
     */
    private void setRedeemedMask(TicketImageView view) {
        view.setMaskColor(
                ContextCompat.getColor(
                        mContext,
                        ColorIds.maskColor
                )
        );

        view.setMaskTextColor(
                ContextCompat.getColor(
                        mContext,
                        ColorIds.maskTextColor
                )
        );

        view.setMaskImage(
                AppConfigManager.getInstance().getImageName(
                        "img_reward_list_obtained_n"));
    }

    /**
     * 顯示集點資訊列表
     */
    private void showPointList() {
        if (rewardDetail == null)
            return;

        int spacing = getResources().getDimensionPixelSize(
                DimenIds.pointSpacing);

        FormAdapter formAdapter = new FormAdapter();

        // Iterates the detail's obtained points, not pointInfoMap, so only listed points appear
        // and they keep the detail's order.
        Stream.of(rewardDetail.getObtain_points())
                .forEachIndexed((idx, point) ->
                        addObtainPointItem(formAdapter, spacing, idx, point));

        pointFormView.setAdapter(formAdapter);
    }

    private void addObtainPointItem(FormAdapter formAdapter,
                                    int spacing,
                                    int idx,
                                    ObtainPointsBean obtainPointsBean) {
        PointInformationResponseBean pointBean =
                pointInfoMap.get(obtainPointsBean.getPoint_id());

        // A point with no loaded information produces no ticket.
        if (pointBean == null)
            return;

        // The date pattern comes from a configured string resource and is built again for each
        // item.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                getString(AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_obtainpointdurationdatetimeformat"))
        );

        // The title fills the configured pattern with the point's title and the obtained amount.
        TicketItemBuilder itemBuilder =
                new TicketItemBuilder(mContext)
                        .setImageUrl(pointBean.getFeature_image().getUrl())
                        .setTitle(
                                getString(
                                        AppConfigManager.getInstance()
                                                .getStringResId("myrewarddetail_pointamount"),
                                        pointBean.getTitle(),
                                        obtainPointsBean.getAmount()
                                ));
        
        // The subtitle shows the end of the point's circulation period, formatted with that
        // pattern.
        itemBuilder = itemBuilder.setSubtitle(
                getString(
                        AppConfigManager.getInstance()
                                .getStringResId("myrewarddetail_obtainpointduration"),
                        Utility.getDisplayDateFromResponse(
                                mContext,
                                pointBean.getPoint_circulate_end_datetime(),
                                dateFormat
                        )));

        if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
            setRedeemedMask(itemBuilder.getTicketImageView());
        }

        // Hidden-duration points overwrite the subtitle set above with the normal-point label, so
        // these two setSubtitle calls must stay in this order.
        if (pointBean.isHide_duration()) {
            itemBuilder.setSubtitle(
                    getString(
                            AppConfigManager.getInstance()
                                    .getStringResId("myrewarddetail_normalpoint")));
        }

        itemBuilder.setItemClickListener(itemView ->
                onPointClick(
                        pointBean,
                        itemView));

        formAdapter.addItem(itemBuilder);

        // A divider follows every item but the last: with three obtained points, indexes 0 and 1
        // get dividers and index 2 does not.
        if (idx != rewardDetail.getObtain_points().size() -1) {
            formAdapter.addItem(
                    new DividerField(mContext)
                            .setHeight(spacing));
        }
    }

    /**
     * Opens point detail through the configured route, passing the point id under
     * my_point_detail_point_id.
     */
    private void onPointClick(
            PointInformationResponseBean pointInfo,
            View view) {
        ARouter
                .getInstance()
                .build(getString(StringIds.pointDetailRoute))
                .withInt("my_point_detail_point_id", pointInfo.getPoint_id())
                .navigation(mContext);
    }

    private void addCouponItem(FormAdapter formAdapter,
                               int spacing,
                               int idx,
                               MyRewardDetailCouponBean itemData) {
        // Missing brand info falls back to an empty bean, so the brand lookup below never yields
        // null.
        BrandInformationBean brandBean = brandInfoMap.get(
                 itemData.getBrandId());

        if (brandBean == null) {
            brandBean = new BrandInformationBean();
        }

        List<KeyValueBean> keyValueBeans = new ArrayList<>();
        KeyValueBean durationBean = new KeyValueBean();

        // Label, colon and duration are joined with no spaces and used as the key of a row that
        // has no value.
        String couponDuration = String.format("%s%s%s",
                getString(
                        AppConfigManager.getInstance()
                                .getStringResId("myrewarddetail_obtaincouponduration")
                ),
                getString(
                        AppConfigManager.getInstance()
                                .getStringResId("g_colon")),
                itemData.getCouponDuration());

        durationBean.setKey(couponDuration);
        keyValueBeans.add(durationBean);

        // Only type 1 coupons get the extra info row. The template depends on
        // all_brands_avaliable, and only the second template also receives the available store
        // count.
        if (itemData.getCouponType() == 1) {
            KeyValueBean couponInfoBean = new KeyValueBean();

            String couponInfo;
            if (itemData.isAll_brands_avaliable()) {
                couponInfo = getString(
                        AppConfigManager.getInstance()
                                .getStringResId("myrewarddetail_obtaincouponinfo"),
                        itemData.getCouponTotal()
                );
            } else {
                couponInfo = getString(
                        AppConfigManager.getInstance()
                                .getStringResId("myrewarddetail_obtaincouponinfoallbrands"),
                        itemData.getCouponAvailableStore(),
                        itemData.getCouponTotal()
                );
            }

            couponInfoBean.setKey(couponInfo);
            keyValueBeans.add(couponInfoBean);
        }

        TicketView ticketView =
                new TicketView(mContext)
                        .setLeftLayoutSize(
                                getResources().getDimensionPixelSize(DimenIds.ticketLeftWidth),
                                getResources().getDimensionPixelSize(DimenIds.ticketLeftHeight))
                        .setLeftLayoutMask(AppConfigManager.getInstance()
                                .getImageName("img_common_coupon_mask_left"))
                        .setContentViewMask(AppConfigManager.getInstance()
                                .getImageName("img_common_coupon_mask_right"))
                        .setTitleText(itemData.getCouponName())
                        .setKeyValueData(keyValueBeans);

        ticketView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);

        // Redeemed rewards mask every coupon ticket, as with point tickets.
        if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
            setRedeemedMask(ticketView.getTicketImageView());
        }

        ticketView.setItemClickListener(itemView ->
                onCouponClick(
                        itemData,
                        itemView
                ));

        // Type 1 shows the brand icon and title unless the config is single-brand, which hides the
        // icon-label area; type 2 always hides it; other types are left as built.
        switch (itemData.getCouponType()) {
            case 1:
                if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
                    ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
                } else {
                    ticketView
                            .setIconImageUrl(
                                    brandBean.getFeature_image_small()
                                            .getUrl())
                            .setLabelText(
                                    brandBean.getTitle());
                }
                break;
            case 2:
                ticketView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The bitmap arrives through a callback and is set on the ticket view then, so a ticket
        // may already be in the adapter before its image loads.
        ImageHelper.loadImageBitmap(
                mContext,
                itemData.getCouponImageUrl(),
                bitmap -> setTicketBitmap(ticketView, bitmap));

        formAdapter.addItem(ticketView);

        // The divider rule matches the point list and counts against the coupon id list, the same
        // list the tickets are built from.
        if (idx != rewardDetail.getObtainCouponIdList().size() -1) {
            formAdapter.addItem(
                    new DividerField(mContext)
                            .setHeight(spacing));
        }
    }

    private static void setTicketBitmap(TicketView ticketView, Bitmap bitmap) {
        ticketView.setImageBitmap(bitmap);
    }

    /**
     * Opens coupon detail through the configured route with the coupon id under
     * coupon_detail_coupon_id.
     */
    private void onCouponClick(MyRewardDetailCouponBean couponBean, View view) {
        ARouter
                .getInstance()
                .build(getString(
                        StringIds.couponDetailRoute))
                .withInt(
                        "coupon_detail_coupon_id",
                        couponBean.getCouponId())
                .navigation(mContext);
    }

    /**
     * Without an intent or extras, rewardId keeps its field default of 0.
     */
    private void readRewardIdFromIntent() {
        if (getIntent() == null || getIntent().getExtras() == null)
            return;

        // -1 is used when the extras exist but lack this key.
        rewardId = getIntent().getExtras().getInt("my_reward_detail_reward_id", -1);

    }

    @Override
    protected int getContentView() {
        return LayoutIds.contentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound first because setupViews styles them and later responses render into
        // them; the id is read before the request so it goes out with it.
        findViews();

        readRewardIdFromIntent();
        setupViews();
        requestRewardDetail();
    }

    private void setupViews() {
        setNavTitleText(
                AppConfigManager.getInstance()
                        .getStringResId("myrewarddetail_title"));
        // Retry from the error view repeats the whole detail request and the lookups that follow
        // it.
        setOnErrorViewClickListener(this::onErrorRetryClick);

        titleView.setTextColor(
                AppConfigManager.getInstance()
                        .getColorInteger("background_text_main")
        );

        subtitleView.setTextColor(
                AppConfigManager.getInstance()
                        .getColorInteger("background_text_main")
        );

        ViewHelper.applyStyle(actionButton);
        actionButton.setOnClickListener(this::onRedeemClick);
    }

    /**
     * Redeems with the id from the loaded detail, not rewardId, so rewardDetail must be set before
     * the button is clicked.
     */
    private void onRedeemClick(View view) {
        redeemReward(rewardDetail.getMy_reward_id());
    }

    private void onErrorRetryClick(View view) {
        requestRewardDetail();
    }

    /**
     * Binds the view fields by id; every other view access depends on this having run.
     */
    protected void findViews() {
        titleView = (TextView) findViewById(ViewIds.titleView);
        subtitleView = (TextView) findViewById(ViewIds.subtitleView);
        metaFormView = (FormView) findViewById(ViewIds.metaFormView);
        couponFormView = (FormView) findViewById(ViewIds.couponFormView);
        pointFormView = (FormView) findViewById(ViewIds.pointFormView);
        remarkFormView = (FormView) findViewById(ViewIds.remarkFormView);
        actionButton = (TextView) findViewById(ViewIds.actionButton);
    }

    /**
     * Enriches the stored coupon bean in place. The store text is the number of returned store
     * ids, e.g. three ids give "3". An id with no stored bean is skipped, but its tag is still
     * removed.
     */
    private void onStoreInfoLoaded(int couponId,
                                   SearchCouponAvailableStoreResponse.Results results) {
        MyRewardDetailCouponBean itemData = couponBeans.get(couponId);
        if (itemData != null) {
            itemData.setAll_brands_avaliable(results.isAll_brands_avaliable());
            itemData.setCouponAvailableStore(String.valueOf(results.getStore_ids().size()));
        }
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    /**
     * Failure also removes the store tag, so rendering is not blocked, and sets the error state.
     */
    private void onStoreInfoFailed(boolean networkError,
                                   String code,
                                   String message) {
        Utility.showRequestFailureDialog(mContext, networkError, message);
        setErrorStatus(true);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    /**
     * Stores the beans first so that the store results can find them, then queues store and brand
     * lookups, and only then removes the coupon tag.
     */
    private void onCouponInfoLoaded(Map<Integer, CouponInformationBean> couponInfoMap) {
        setErrorStatus(false);
        // 集成優惠大禮卷到資料中
        Stream.of(couponInfoMap)
                .map(MyRewardDetailActivity::toCouponBean)
                .forEach(this::putCouponBean);

        // 查詢各優惠大禮卷可使用的門市
        Stream.of(couponInfoMap)
                .map(MyRewardDetailActivity::getCouponId)
                .distinct()
                .forEach(this::onCouponIdLoaded);

        // Coupons without brands are filtered out so getFirstBrandId never reads an empty list;
        // distinct collapses repeats, e.g. two coupons on brand 5 request [5].
        loadBrandInfo(Stream.of(couponInfoMap)
                .filterNot(MyRewardDetailActivity::hasNoBrand)
                .map(MyRewardDetailActivity::getFirstBrandId)
                .distinct()
                .toList());

        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    private static boolean hasNoBrand(Map.Entry<Integer, CouponInformationBean> couponEntry) {
        return couponEntry.getValue().getBrand_ids().isEmpty();
    }

    /**
     * Failure shows a dialog, sets the error state and removes the coupon tag; no store or brand
     * lookups start.
     */
    private void onCouponInfoFailed(boolean networkError, String code, String message) {
        Utility.showRequestFailureDialog(
                mContext,
                networkError,
                message);
        setErrorStatus(true);
        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    /**
     * Builds the local bean from coupon information. The brand id is the first entry, set only
     * when the list is non-empty, and the type is 2 for fun tickets, otherwise 1.
     */
    private static MyRewardDetailCouponBean toCouponBean(
            Map.Entry<Integer,
            CouponInformationBean> infoEntry
    ) {
        CouponInformationBean value = infoEntry.getValue();
        MyRewardDetailCouponBean itemData = new MyRewardDetailCouponBean(value.getCoupon_id());
        if (!value.getBrand_ids().isEmpty()) {
            itemData.setBrandId(value.getBrand_ids().get(0));
        }
        itemData.setCouponName(value.getTitle());
        itemData.setCouponImageUrl(value.getFeature_image().getUrl());
        itemData.setCouponTotal(value.getTotal());
        itemData.setCouponDuration(value.getDuration());
        itemData.setCouponType(
                value.isFunTicket() ? 2 : 1
        );
        return itemData;
    }

    /**
     * Keyed by the bean's coupon id, so a repeated id replaces the earlier bean.
     */
    private void putCouponBean(MyRewardDetailCouponBean couponBean) {
        couponBeans.put(
                couponBean.getCouponId(),
                couponBean);
    }

    /**
     * Reads the id from the information value, not from the map key.
     */
    private static Integer getCouponId(Map.Entry<Integer,
            CouponInformationBean> couponEntry) {
        return couponEntry.getValue().getCoupon_id();
    }

    private void onCouponIdLoaded(Integer couponId) {
        loadCouponAvailableStore(couponId);
    }

    /**
     * Precondition: the brand id list is non-empty, which the hasNoBrand filter ensures at its one
     * use.
     */
    private static Integer getFirstBrandId(
            Map.Entry<Integer, CouponInformationBean> couponEntry) {
        return couponEntry.getValue().getBrand_ids().get(0);
    }

    /**
     * With no brand provider there is no tag and no brand info, and tickets use empty brand beans.
     * Only a success handler is passed, and it is what removes the tag.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() == null)
            return;

        pendingRequests.add(getBrandInfoProvider().getClass().getName());

        getBrandInfoProvider().getBrandInformation(
                brandIds,
                this::onBrandInfoLoaded
        );
    }

    /**
     * Merges rather than replaces, so brand info from earlier calls is kept.
     */
    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> infoMap) {
        brandInfoMap.putAll(infoMap);

        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    /**
     * Replaces the map with the latest result; each per-id request asks for the full id set.
     */
    private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        this.pointInfoMap = pointInfoMap;
        pendingRequests.remove(getPointInfoProvider().getClass().getName());
        refreshIfAllLoaded();
    }

    /**
     * Adds one point tag per call and requests the whole id set, with duplicates collapsed by the
     * HashSet.
     */
    private void loadPointInfoById(List<Integer> pointIds, Integer pointId) {
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
        params.setPoint_id(pointId);

        getPointInfoProvider().getPointInformation(
                new HashSet<>(pointIds),
                this::onPointInfoLoaded
        );
    }
}
