/*
 * Shows the result of a point-activity redemption: onCreate binds the views, decodes the redeem
 * result passed as JSON in the intent extras, then styles the screen from AppConfigManager keys
 * and fills a FormView with the transaction's key-value meta. Three tab images lead away from the
 * screen, to my points, to the point-activity detail route or back to the main route, and each
 * path finishes this activity once navigation is started. On API 35 and later the window is drawn
 * edge to edge with a colored status bar layout.
 */
package com.ixvovo.mmrmpointactivity;

import config.AppConfigManager;
import form.FormAdapter;
import app.ui.form.DividerField;
import app.ui.form.TextField;

import android.content.Context;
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
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBean;
import com.ixvovo.wmaformview.FormView;

@Route(path = "/pointactivity/PointRedeemResultActivity")
public class PointRedeemResultActivity extends BaseActivity {

    /**
     * Only assigned in initStaturBarAndNavigationBar on API 35 and later; otherwise it stays null.
     */
    private ConstraintLayout statusBarLayout;
    private ConstraintLayout contentLayout;
    private FormView formView;
    private ImageView topAreaImage;
    private TextView titleText;
    private TextView descriptionText;
    private ImageView leftTabImage;
    private TextView myPointText;
    private ImageView midTabImage;
    private TextView usePointText;
    private ImageView rightTabImage;
    private TextView backToActivityText;

    /**
     * Filled by parseRedeemResult from the intent JSON; stays null when there are no extras or the
     * JSON string is empty or null.
     */
    private RedeemPointActivityBean redeemResultBean;

    /**
     * Any intent with extras sets the shared PointActivityController.POINT_ACTIVITY_LIST_REFRESH
     * flag, even when the result JSON is absent.
     */
    private void parseRedeemResult() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            PointActivityController.POINT_ACTIVITY_LIST_REFRESH = true;
            String resultJson = getIntent().getExtras().getString("point_activity_redeem_result_json");
            if (!TextUtils.isEmpty(resultJson)) {
                // Gson maps the JSON onto RedeemPointActivityBean; malformed JSON makes fromJson
                // throw JsonSyntaxException rather than return null.
                redeemResultBean = new Gson().fromJson(resultJson, RedeemPointActivityBean.class);
            }
        }
    }

    /**
     * Requires bindViews and parseRedeemResult to have run first, because it uses every bound view
     * and reads redeemResultBean.getMeta().
     */
    private void setupContent() {
        // Colors, images and texts all come from AppConfigManager lookups by key, so the look
        // follows the active config rather than fixed resources.
        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_complete_content_background"));
        topAreaImage.setBackgroundResource(AppConfigManager.getInstance().getImageResId("img_result_area_top_n"));
        leftTabImage.setBackgroundResource(AppConfigManager.getInstance().getImageResId("btn_result_tabbar_left_n"));
        midTabImage.setBackgroundResource(AppConfigManager.getInstance().getImageResId("btn_result_tabbar_mid_n"));
        rightTabImage.setBackgroundResource(AppConfigManager.getInstance().getImageResId("btn_result_tabbar_right_n"));
        titleText.setTextColor(AppConfigManager.getInstance().getColor("common_complete_header_text"));
        titleText.setText(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_successtitle"));
        descriptionText.setTextColor(AppConfigManager.getInstance().getColor("common_complete_header_text"));
        descriptionText.setText(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_description"));
        myPointText.setText(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_b_mypoint"));
        myPointText.setTextColor(AppConfigManager.getInstance().getColor("common_complete_btn_second_text"));
        // setCompoundDrawablesWithIntrinsicBounds places the icon above the text; the three zeros
        // leave the left, right and bottom slots empty.
        myPointText.setCompoundDrawablesWithIntrinsicBounds(0, AppConfigManager.getInstance().getImageResId("btn_activity_tabbar_pointhistory_n"), 0, 0);
        usePointText.setText(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_b_use"));
        usePointText.setTextColor(AppConfigManager.getInstance().getColor("common_complete_btn_main_text"));
        usePointText.setCompoundDrawablesWithIntrinsicBounds(0, AppConfigManager.getInstance().getImageResId("btn_activity_tabbar_usepoint_n"), 0, 0);
        backToActivityText.setText(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_b_backtopointactivity"));
        backToActivityText.setTextColor(AppConfigManager.getInstance().getColor("common_complete_btn_second_text"));
        backToActivityText.setCompoundDrawablesWithIntrinsicBounds(0, AppConfigManager.getInstance().getImageResId("btn_activity_tabbar_returnpoint_n"), 0, 0);

        // Clicks are attached to the tab images, not the labels: left opens my points, middle the
        // point-activity detail route, right the main route.
        leftTabImage.setOnClickListener(v -> onMyPointClicked(v));
        midTabImage.setOnClickListener(v -> onUsePointClicked(v));
        rightTabImage.setOnClickListener(v -> onBackClicked(v));

        // Pixel height for the spacer row placed between the form title and the transaction rows.
        int verticalPadding = getResources().getDimensionPixelSize(DimenResIds.dimenCardPadding);

        // 設定 form
        FormAdapter formAdapter = new FormAdapter();

        TextField titleField = new TextField(mContext).setPaddingAll(0)
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_complete_content_second_text")))
                .setTitleSize(DimenResIds.dimenTextPadding)
                .setTitleRes(AppConfigManager.getInstance().getStringResId("pointactivityredeemresult_transactioninfo"));

        KeyValueView transactionView = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_complete_content_second_text")))
                .setKeyValueTextSize(DimenResIds.dimenKeyValueTextSize)
                .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(redeemResultBean.getMeta())
                .build();

        // The form shows, top to bottom, the transaction-info title, an empty spacer of
        // verticalPadding pixels and the key-value rows with a colon separator.
        formAdapter.addItem(titleField);
        formAdapter.addItem(new DividerField(mContext).setSpacerHeight(verticalPadding));
        formAdapter.addItem(transactionView);

        formView.setAdapter(formAdapter);
    }

    private void onMyPointClicked(View v) {
        openMyPointPage();
    }

    private void onUsePointClicked(View v) {
        navigateToPointActivity();
    }

    private void onBackClicked(View v) {
        navigateToHome();
    }

    protected void bindViews() {
        contentLayout = (ConstraintLayout) findViewById(ViewResIds.viewMessageLabel);
        formView = (FormView) findViewById(ViewResIds.viewTabSubtitle);
        topAreaImage = (ImageView) findViewById(ViewResIds.viewTabAction);
        titleText = (TextView) findViewById(ViewResIds.viewTabHint);
        descriptionText = (TextView) findViewById(ViewResIds.viewTabCount);
        leftTabImage = (ImageView) findViewById(ViewResIds.viewHeaderLabel);
        myPointText = (TextView) findViewById(ViewResIds.viewFooterIcon);
        midTabImage = (ImageView) findViewById(ViewResIds.viewHeaderBadge);
        usePointText = (TextView) findViewById(ViewResIds.viewFooterLabel);
        rightTabImage = (ImageView) findViewById(ViewResIds.viewHeaderIcon);
        backToActivityText = (TextView) findViewById(ViewResIds.viewFooterBadge);
    }

    /**
     * PointReflectHelper chooses which listener method to call; both navigate and then finish this
     * screen, and if neither is called the screen stays open.
     */
    protected void openMyPointPage() {

        PointReflectHelper.getInstance().openMyPointPage(mContext, new BasePointReflectHelper.OnOpenMyPointPageListener() {
            @Override
            public void openMyPoint(Context context) {
                PointReflectHelper.navigationToMyPoint(context);
                finish();
            }

            @Override
            public void openMyPointDetail(Context context, int pointType) {
                PointReflectHelper.navigationToMyPointDetail(context, pointType);
                finish();
            }

        });
    }

    /**
     * Resolves the route path by passing pointActivityDetailRouteId to getString, starts it
     * through ARouter, then finishes so the result screen is not left in the back stack.
     */
    protected void navigateToPointActivity() {
        ARouter.getInstance().build(
                getString(PointActivityStringResources.pointActivityDetailRouteId))
                .navigation(mContext);
        finish();
    }

    protected void navigateToHome() {
        // CLEAR_TOP with SINGLE_TOP means that if the main route's activity is already in the
        // task, the activities above it are removed and that instance receives the intent through
        // onNewIntent instead of being recreated.
        ARouter.getInstance().build(
                getString(PointActivityStringResources.pointActivityMainRouteId))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);

        finish();
    }

    @Override
    protected int getContentView() {
        return LayoutResIds.headerLayout;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Edge-to-edge setup runs only on API 35 and later: the decor no longer fits system
        // windows, so content draws behind the bars and the status bar layout supplies the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            statusBarLayout = (ConstraintLayout) findViewById(ViewResIds.viewShareButton);
            statusBarLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("common_complete_status_bar"));
            setStatusBar(statusBarLayout);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before use, and the result bean is parsed before
        // setupContent reads its meta.
        bindViews();
        parseRedeemResult();
        setupContent();
    }
}
