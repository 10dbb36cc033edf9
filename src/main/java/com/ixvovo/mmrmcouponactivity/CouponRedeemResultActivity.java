/*
 * Shows the result screen after a coupon activity redemption. It reads the redemption JSON from
 * the intent and themes the header, tab bar and transaction-info form from AppConfigManager. It
 * wires three tab images to the my-coupon list, use-coupon and back-to-activity-list actions. The
 * use-coupon action either jumps straight to one coupon or voucher, or fans out network requests
 * that fill three id-to-title maps for a chooser dialog. Those requests share pendingRequestKeys:
 * each completion removes its key, and once the list is empty the progress dialog is hidden and
 * the chooser is built from the cached titles.
 */
package com.ixvovo.mmrmcouponactivity;

import stream.ListStream;

import form.FormAdapter;

import config.AppConfigManager;

import app.ui.util.WebContentLoader;
import app.ui.form.DividerField;
import app.ui.form.TextField;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter registers the screen under this path; parseIntentBean expects the redemption JSON in the
 * extra coupon_activity_redeem_result_json.
 */
@Route(path = "/couponactivity/CouponRedeemResultActivity")
public class CouponRedeemResultActivity extends BaseActivity {

    private ConstraintLayout statusBarLayout;
    private ConstraintLayout contentLayout;
    private ImageView headerImage;
    private TextView titleText;
    private TextView descriptionText;
    private FormView formView;
    private ImageView tabLeftImage;
    private ImageView tabMidImage;
    private ImageView tabRightImage;
    private TextView myCouponText;
    private TextView useCouponText;
    private TextView backText;
    /**
     * Set by showChooseDialog and dismissed when a voucher row is tapped; it stays null until the
     * chooser has been shown.
     */
    private Dialog formDialog;
    /**
     * Parsed from the intent in onCreate; bindThemedViews and handleUseCoupon dereference it, so
     * it must be set before they run.
     */
    private RedeemCouponActivityBean redeemCouponActivityBean;

    /**
     * Filled from my-coupon detail responses, keyed by my_coupon_id with the coupon_id as value;
     * its size is compared with the number of my_coupon_ids to tell when all details have arrived.
     */
    private Map couponIdByMyCouponId = new HashMap();
    /**
     * coupon_id to title here and voucher_id to title below, filled by the info callbacks and read
     * when chooser rows are built; a missing title becomes an empty row label.
     */
    private Map couponTitleById = new HashMap();
    private Map voucherTitleById = new HashMap();
    /**
     * Holds one entry per in-flight request, keyed by callback or provider class name. The same
     * key can appear several times, once per coupon detail request, and ArrayList.remove drops one
     * copy at a time.
     */
    private List pendingRequestKeys = new ArrayList();

    /**
     * Shared by every detail request, so all of them add and remove the same class-name key.
     */
    private RequestCallback myCouponDetailCallback = new RequestCallback() {
        public void handleCouponDetail(MyCouponDetailResponse response) {
            MyCouponDetailBean myCouponDetailBean = response.getData();
            couponIdByMyCouponId.put(myCouponDetailBean.getMy_coupon_id(), myCouponDetailBean.getCoupon_id());
            // Example: with my_coupon_ids [11, 12], the first response makes the map size 1 and
            // nothing happens; the second makes it 2 and coupon info is requested. A repeated id
            // in the list collapses to one map entry, so the sizes never match and coupon info
            // isn't fetched.
            if (couponIdByMyCouponId.size() == redeemCouponActivityBean.getMy_coupon_ids().size()) {
                fetchCouponInfo();
            }
        }

        @Override
        public void onRequestDone(String requestKey) {
            // onRequestFailure removes no key, so the pending count relies on this callback
            // running for each request.
            pendingRequestKeys.remove(requestKey);
            onRequestCompleted();
        }

        @Override
        public void onRequestFailure(boolean needErrorDialog, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, needErrorDialog, errorMessage);
        }

        @Override
        public void onRequestSuccess(Object response) {
            handleCouponDetail((MyCouponDetailResponse) response);
        }
    };

    /**
     * Builds one chooser row: a text field padded top and bottom by paddingDefault with a
     * primary-colored title. Gravity 17 is Gravity.CENTER, which centers the label both ways.
     */
    private TextField createTextRow(String title) {
        int dimen = getResources().getDimensionPixelSize(DimenResourceIds.paddingDefault);
        TextField textField = new TextField(mContext)
                .setPadding(0, dimen, 0, dimen)
                .setTitleText(title)
                .setTitleColor(ContextCompat.getColor(mContext, ColorResourceIds.textColorPrimary))
                .setTitleSize(DimenResourceIds.textSizeBody);
        TextView titleView = textField.getTitleView();
        titleView.setGravity(17);
        return textField;
    }

    private void parseIntentBean() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Set whenever the intent carries extras, even when the JSON is absent or empty.
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
            String json = getIntent().getExtras().getString("coupon_activity_redeem_result_json");
            if (!TextUtils.isEmpty(json)) {
                RedeemCouponActivityBean bean = (RedeemCouponActivityBean) new Gson().fromJson(json, RedeemCouponActivityBean.class);
                this.redeemCouponActivityBean = bean;
                // The meta list is replaced with Utility.filterEmptyValueMeta's result before
                // bindThemedViews builds the form from it.
                bean.setMeta(Utility.filterEmptyValueMeta(bean.getMeta()));
            }
        }
    }

    /**
     * Applies config-driven colors, drawables and strings to the bound views and attaches the tab
     * click handlers. It fills the form with a title, a spacer of spacingLarge pixels and a
     * key-value list of the filtered meta. It reads redeemCouponActivityBean, so it has to run
     * after parseIntentBean.
     */
    private void bindThemedViews() {
        AppConfigManager config = AppConfigManager.getInstance();
        contentLayout.setBackgroundColor(config.getColor("common_complete_content_background"));
        headerImage.setBackgroundResource(config.getDrawableResId("img_result_area_top_n"));
        tabLeftImage.setBackgroundResource(config.getDrawableResId("btn_result_tabbar_left_n"));
        tabMidImage.setBackgroundResource(config.getDrawableResId("btn_result_tabbar_mid_n"));
        tabRightImage.setBackgroundResource(config.getDrawableResId("btn_result_tabbar_right_n"));
        titleText.setTextColor(config.getColor("common_complete_header_text"));
        titleText.setText(config.getStringResId("couponactivityredeemresult_successtitle"));
        descriptionText.setTextColor(config.getColor("common_complete_header_text"));
        descriptionText.setText(config.getStringResId("couponactivityredeemresult_description"));
        myCouponText.setText(config.getStringResId("couponactivityredeemresult_b_mycoupon"));
        myCouponText.setTextColor(config.getColor("common_complete_btn_second_text"));
        myCouponText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            config.getDrawableResId("btn_activity_tabbar_mycoupon_n"),
            0,
            0
        );
        useCouponText.setText(config.getStringResId("couponactivityredeemresult_b_use"));
        useCouponText.setTextColor(config.getColor("common_complete_btn_main_text"));
        useCouponText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            config.getDrawableResId("btn_activity_tabbar_usecoupon_n"),
            0,
            0
        );
        backText.setText(config.getStringResId("couponactivityredeemresult_b_backtocouponactivity"));
        backText.setTextColor(config.getColor("common_complete_btn_second_text"));
        backText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            config.getDrawableResId("btn_activity_tabbar_returncoupon_n"),
            0,
            0
        );
        // Clicks go to the tab images; the TextViews get text and icons but no listeners.
        tabLeftImage.setOnClickListener(this::onTabLeftClick);
        tabMidImage.setOnClickListener(this::onTabMidClick);
        tabRightImage.setOnClickListener(this::onTabRightClick);
        int spacing = getResources().getDimensionPixelSize(DimenResourceIds.spacingLarge);
        FormAdapter formAdapter = new FormAdapter();
        TextField titleField = new TextField(mContext)
                .setPaddingAll(0)
                .setTitleColor(ContextCompat.getColor(mContext, config.getColorResId("common_complete_content_second_text")))
                .setTitleSize(DimenResourceIds.textSizeBody)
                .setTitleRes(config.getStringResId("couponactivityredeemresult_transactioninfo"));
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextColor(
                        ContextCompat.getColor(mContext, config.getColorResId("common_complete_content_second_text")))
                .setKeyValueTextSize(
                                DimenResourceIds.keyValueTextSize)
                .setSeparator(config.getStringResId("g_colon"))
                .addKeyValueDataList(redeemCouponActivityBean.getMeta())
                .build();
        formAdapter.addItem(titleField);
        formAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(spacing));
        formAdapter.addItem(keyValueView);
        formView.setAdapter(formAdapter);
    }

    private void onTabLeftClick(View view) {
        navigateToMyCouponList();
    }

    private void onTabMidClick(View view) {
        handleUseCoupon();
    }

    private void onTabRightClick(View view) {
        navigateToActivityList();
    }

    /**
     * Shows the failure dialog but still removes the coupon-info key and runs onRequestCompleted.
     * The chooser therefore opens with whatever titles are cached, possibly none.
     */
    private void onMyCouponInfoFailure(boolean needErrorDialog, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, needErrorDialog, errorMessage);
        pendingRequestKeys.remove(getMyCouponInfoProvider().getClass().getName());
        onRequestCompleted();
    }

    private void cacheCouponTitle(Map.Entry entry) {
        couponTitleById.put(
                ((CouponInformationBean)entry.getValue()).getCoupon_id(),
                ((CouponInformationBean)entry.getValue()).getTitle());
    }

    /**
     * Caches each returned coupon's title by coupon_id, then releases the coupon-info key.
     */
    private void onCouponInfoLoaded(Map map) {
        ListStream.ofMap(map).forEach(this::cacheCouponTitle);
        pendingRequestKeys.remove(getMyCouponInfoProvider().getClass().getName());
        onRequestCompleted();
    }

    private void cacheVoucherTitle(Map.Entry entry) {
        voucherTitleById.put(
                ((VoucherInformationBean) entry.getValue()).getVoucher_id(),
                ((VoucherInformationBean) entry.getValue()).getTitle());
    }

    private void onVoucherInfoLoaded(Map map) {
        ListStream.ofMap(map).forEach(this::cacheVoucherTitle);
        pendingRequestKeys.remove(getVoucherInfoProvider().getClass().getName());
        onRequestCompleted();
    }

    /**
     * Follows the same pattern as coupon info: a failure still releases the key so the chooser is
     * not blocked.
     */
    private void onVoucherInfoFailure(boolean needErrorDialog, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, needErrorDialog, errorMessage);
        pendingRequestKeys.remove(getVoucherInfoProvider().getClass().getName());
        onRequestCompleted();
    }

    /**
     * Finishing after navigation removes this result screen from the back stack.
     */
    private void onMyCouponItemClick(Integer couponId, View view) {
        navigateToMyCouponDetail(couponId);
        finish();
    }

    /**
     * The couponId argument is a my_coupon_id, looked up in couponIdByMyCouponId to find the
     * coupon_id for the title. Entries without a detail response are skipped; each kept entry adds
     * a one-dp divider followed by the row, so two coupons give four items.
     */
    private void addMyCouponItem(List items, Integer couponId) {
        Integer couponInt = (Integer) couponIdByMyCouponId.get(couponId);
        if (couponInt != null) {
            String title = couponTitleById.get(couponInt) != null ? (String) couponTitleById.get(couponInt) : "";
            TextField textField = createTextRow(title);
            // The click passes the my_coupon_id, not the mapped coupon_id, to the detail screen,
            // matching handleUseCoupon's single-coupon path.
            textField.getTitleView().setOnClickListener(view -> onMyCouponItemClick(couponId, view));
            items.add(new DividerField(mContext)
                    .setSpacerHeight(WebContentLoader.dpToPx(mContext, 1))
                    .setLineColor(
                            ContextCompat.getColor(
                                    mContext,
                                    AppConfigManager.getInstance().getColorResId("common_complete_content_separate_line"))));
            items.add(textField);
        }
    }

    private void onVoucherItemClick(View view) {
        // The chooser is dismissed before the voucher confirmation opens, so the two dialogs don't
        // stack.
        formDialog.dismiss();
        showVoucherExchangeDialog();
    }

    /**
     * Unlike coupon rows, voucher rows are always added, with an empty label when no title was
     * cached, for example when the voucher info request failed or never ran.
     */
    private void addVoucherItem(List items, Integer voucherId) {
        String title = voucherTitleById.get(voucherId) != null ? (String) voucherTitleById.get(voucherId) : "";
        TextField textField = createTextRow(title);
        textField.getTitleView().setOnClickListener(view -> onVoucherItemClick(view));
        items.add(new DividerField(mContext)
                .setSpacerHeight(WebContentLoader.dpToPx(mContext, 1))
                .setLineColor(
                        ContextCompat.getColor(
                                mContext,
                                AppConfigManager.getInstance().getColorResId("common_complete_content_separate_line"))));
        items.add(textField);
    }

    private void onVoucherBoxExchange(View view) {
        VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
        finish();
    }

    /**
     * Resolves the route string and passes the id as the int extra my_coupon_detail_coupon_id.
     */
    private void navigateToMyCouponDetail(int couponId) {
        ARouter.getInstance()
                .build(getString(StringResourceIds.myCouponDetailRoute))
                .withInt("my_coupon_detail_coupon_id", couponId)
                .navigation(mContext);
    }

    /**
     * Collects the coupon_id values from the detail map in its iteration order and requests their
     * information in one call. The key is added before the request, so pendingRequestKeys can't
     * empty out and open the chooser while titles are loading, provided this runs before the last
     * detail request's onRequestDone.
     */
    private void fetchCouponInfo() {
        List ids = ListStream.ofMap(couponIdByMyCouponId)
            .map(entry -> ((Map.Entry)entry).getValue())
            .toList();
        showProgressDialog();
        pendingRequestKeys.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(
                ids,
                false,
                this::onCouponInfoLoaded,
                this::onMyCouponInfoFailure);
    }

    /**
     * One call per my_coupon_id; each adds its own copy of the shared callback key.
     */
    private void fetchMyCouponDetail(int couponId) {
        showProgressDialog();
        pendingRequestKeys.add(myCouponDetailCallback.getClass().getName());
        getMyCouponInfoProvider().getMyCouponDetail(couponId, myCouponDetailCallback);
    }

    private void fetchVoucherInfo(List voucherIds) {
        // With no provider or no ids, nothing is requested and no key is added, so voucher rows
        // later show empty titles.
        if (getVoucherInfoProvider() != null && !voucherIds.isEmpty()) {
            showProgressDialog();
            pendingRequestKeys.add(getVoucherInfoProvider().getClass().getName());
            getVoucherInfoProvider().getVoucherInformation(
                    voucherIds,
                    false,
                    this::onVoucherInfoLoaded,
                    this::onVoucherInfoFailure);
        }
    }

    /**
     * Builds coupon rows first, then voucher rows, each preceded by a divider, and shows them in a
     * form dialog with a title and cancel label from config. Example: two coupons with details and
     * one voucher give six items.
     */
    private void showChooseDialog() {
        List items = new ArrayList();
        ListStream.ofList(redeemCouponActivityBean.getMy_coupon_ids())
            .forEach(couponId -> addMyCouponItem(items, couponId));
        ListStream.ofList(redeemCouponActivityBean.getVoucher_ids())
            .forEach(voucherId -> addVoucherItem(items, voucherId));
        formDialog = Utility.showFormDialog(
                mContext,
                getString(AppConfigManager.getInstance().getStringResId("couponactivityredeemresult_a_choosemycoupontitle")),
                getString(AppConfigManager.getInstance().getStringResId("g_cancel")),
                items);
    }

    /**
     * Asks for confirmation before leaving for the voucher box exchange list; onVoucherBoxExchange
     * is passed as the dialog's click handler.
     */
    private void showVoucherExchangeDialog() {
        Utility.showTwoButtonCommonDialog(
                mContext,
                getString(AppConfigManager.getInstance().getStringResId("couponactivityredeemresult_a_voucherboxexchangependingmsg")),
                getString(AppConfigManager.getInstance().getStringResId("couponactivityredeemresult_a_voucherboxexchange")),
                this::onVoucherBoxExchange);
    }

    /**
     * Reached after every request completion; only the last one, when no keys remain, hides the
     * progress dialog and builds the chooser.
     */
    private void onRequestCompleted() {
        if (pendingRequestKeys.isEmpty()) {
            dismissProgressDialog();
            showChooseDialog();
        }
    }

    protected void showAppCommentsIfNeeded() {
        AppCommentsHelper.getInstance().needShow(mContext);
    }

    /**
     * SINGLE_TOP with CLEAR_TOP returns to an existing activity list instance and clears the
     * screens above it, instead of stacking a new one; this screen then finishes.
     */
    protected void navigateToActivityList() {
        ARouter.getInstance()
            .build(getString(StringResourceIds.activityListRoute))
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                       | Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(mContext);
        finish();
    }

    protected void handleUseCoupon() {
        List couponList = redeemCouponActivityBean.getMy_coupon_ids();
        List voucherList = redeemCouponActivityBean.getVoucher_ids();
        // Exactly one coupon and no voucher opens that coupon's detail directly; exactly one
        // voucher and no coupon goes to the exchange confirmation. Any other mix fetches details
        // and titles for the chooser. When both lists are empty, neither fetch runs and the tap
        // does nothing.
        if ((couponList.size() == 1) && (voucherList.size() == 0)) {
            navigateToMyCouponDetail((Integer) couponList.get(0));
            finish();
        } else if (couponList.size() == 0 && (voucherList.size() == 1)) {
            showVoucherExchangeDialog();
        } else {
            // Example: coupons [11, 12] and voucher [7] start two detail requests and one voucher
            // info request; coupon info follows once both details arrive.
            if (couponList.size() >= 1) {
                ListStream.ofList(redeemCouponActivityBean.getMy_coupon_ids())
                    .forEach(this::fetchMyCouponDetail);
            }
            if (voucherList.size() >= 1) {
                fetchVoucherInfo(redeemCouponActivityBean.getVoucher_ids());
            }
        }
    }

    /**
     * Looks up the eleven content views; the status bar holder is looked up separately in
     * initStaturBarAndNavigationBar.
     */
    protected void bindViews() {
        contentLayout = (ConstraintLayout) findViewById(ViewResourceIds.resultContentLayoutId);
        formView = (FormView) findViewById(ViewResourceIds.formViewId);
        headerImage = (ImageView) findViewById(ViewResourceIds.headerImageId);
        titleText = (TextView) findViewById(ViewResourceIds.titleTextId);
        descriptionText = (TextView) findViewById(ViewResourceIds.descriptionTextId);
        tabLeftImage = (ImageView) findViewById(ViewResourceIds.tabLeftImageId);
        myCouponText = (TextView) findViewById(ViewResourceIds.myCouponTextId);
        tabMidImage = (ImageView) findViewById(ViewResourceIds.tabMidImageId);
        useCouponText = (TextView) findViewById(ViewResourceIds.useCouponTextId);
        tabRightImage = (ImageView) findViewById(ViewResourceIds.tabRightImageId);
        backText = (TextView) findViewById(ViewResourceIds.backTextId);
    }

    @Override
    protected int getContentView() {
        return LayoutResourceIds.redeemResultLayout;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Below API 35 nothing changes here and statusBarLayout stays null. At 35 and above the
        // window draws edge to edge, and the status bar holder is colored from config and handed
        // to setStatusBar.
        if (Build.VERSION.SDK_INT >= 35) { // Build.VERSION_CODES.VANILLA_ICE_CREAM
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            statusBarLayout = (ConstraintLayout) findViewById(ViewResourceIds.statusBarId);
            statusBarLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_complete_status_bar"));
            setStatusBar(statusBarLayout);
            setNavigationBar(false);
        }
    }

    protected void navigateToMyCouponList() {
        ARouter.getInstance()
                .build(getString(StringResourceIds.myCouponListRoute))
                .navigation(mContext);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Views are bound first, then the bean is parsed, and only then are they themed, because
        // bindThemedViews touches both.
        super.onCreate(bundle);
        bindViews();
        parseIntentBean();
        bindThemedViews();
        showAppCommentsIfNeeded();
    }
}
