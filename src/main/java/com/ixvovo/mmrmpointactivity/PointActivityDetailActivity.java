/*
 * Shows the detail page of one point activity, opened by route with the activity id in the intent
 * extras. onCreate finds the views, reads the id and prepares the redeem helper, styles the page
 * and inflates its detail, points and HTML sections, then requests the activity information.
 * InformationCallback and the brand and point providers fill activityData, brandInfoMap and
 * pointInfoMap, and each request is tracked by a class-name key in pendingRequests. checkAllLoaded
 * binds the data and builds the sections once that list is empty. Redeeming first passes a login
 * check, and a redeem interrupted by login is retried in onResume.
 */
package com.ixvovo.mmrmpointactivity;

import com.annimon.stream.Stream;

import form.FormAdapter;

import config.AppConfigManager;

import ui.ViewHelper;

import app.drawables.DrawableFactory;

import app.ui.form.DividerField;

import app.ui.util.ScreenUtils;

import app.ui.util.WebContentLoader;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.PointView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityDetailPointBean;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Callers reach this screen through ARouter with this path and pass the activity id as the int
 * extra point_activity_detail_activity_id, which initRedeemHelper reads.
 */
@Route(path = "/pointactivity/PointActivityDetailActivity")
public class PointActivityDetailActivity extends BaseActivity {

 /**
  * Lives inside webContainer, which setupViews inflates from htmlLayout, so it is null until
  * setupViews runs.
  */
 private WebView htmlWebView;

    private ConstraintLayout toolbar;
    private FrameLayout webContainer;
    private ContentView contentView;
    private ImageScrollView scrollView;
    private ImageView backButton;
    private ImageView coverImage;
    private ImageView brandLogo;
    private RelativeLayout navBar;
    private RelativeLayout detailsLayout;


    /**
     * Entry point for redeeming, used by the action button and by onResume after a login; it only
     * delegates to redeemWithLoginCheck.
     */
    protected void onRedeemClick() {
        redeemWithLoginCheck();
    }


    /**
     * Does nothing while activityData is null, that is, before a matching information response has
     * been bound. A logged-in user redeems at once through redeemHelper; otherwise pendingLogin is
     * raised and the login flow is opened.
     */
    protected void  redeemWithLoginCheck(){
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {

                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                        showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemPointActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    // Raised before the login flow opens, so the next onResume can tell that a
                    // redeem was interrupted.
                    pendingLogin=true;
                    LoginChecker.loginCheck(mContext, "");

                }
            });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found first, because setupViews styles them and the scroll listener and
        // setErrorStatus use toolbar and navBar.
        findViews();



        // Besides creating the helper, this reads activityId, so it has to run before
        // requestActivityInfo sends that id.
        initRedeemHelper();


        setupViews();
        requestActivityInfo();


    }


    private void  initRedeemHelper(){

        // Without an intent or extras, activityId keeps its default of 0, and getInt also gives 0
        // when the key is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getInt("point_activity_detail_activity_id");
        }

        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse response) {


                // The result data is serialized to JSON so it can travel to the next screen as a
                // string extra.
                Gson gson = new Gson();
                String json = gson.toJson(response.getData());

                // The target route path is read from a string resource, not from a literal.
                ARouter.getInstance().build(getString(PointActivityStringResources.pointActivityListTitleId)).withString("point_activity_redeem_result_json", json)
                        .navigation(mContext);

            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });


    }


    private void setupViews() {
        // 設置 Navigation Bar 樣式
        setTransparentNavigationAndStatusTextColor(navBar, toolbar);

        // A tap on the error view repeats the whole information request, which in turn starts the
        // brand and point requests again.
        setOnErrorViewClickListener(this::onErrorRetry);

        // 設置 coverImage 尺寸比例
        ImagesHelper option = AppConfigManager.getInstance().getImagesHelper();

        ConstraintLayout.LayoutParams coverImageLayoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        // The cover's aspect ratio is overridden only when the image config gives a non-empty
        // ratio string; otherwise the ratio from the layout stays.
        if (!TextUtils.isEmpty(option.getPointActivityDetail().getSize_ratio().getDimenRatio())) {
            coverImageLayoutParams.dimensionRatio = option.getPointActivityDetail().getSize_ratio().getDimenRatio();
        }


        // 設置佔位圖顏色
        brandLogo.setBackgroundColor(AppConfigManager.getInstance().getColor("image_placeholder"));
        // 設置按鈕樣式
        ViewHelper.applyButtonStyle(actionButton);
        actionButton.setOnClickListener(this::onActionClick);

        // 設置返回按鈕圖片
        backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClick);

        // 等待 layout 完成後取得封面圖片高度
        coverImage.post(this::updateImageHeight);
           scrollView.setOnScrollChangeListener (new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollx, int oldScrollY) {

                    // Fades the toolbar and navigation bar in while the cover scrolls away. Alpha
                    // is scrollY divided by the cover height, so with a 600 px cover, scrollY 150
                    // gives 0.25 and 600 gives 1. Past the cover the method returns, which leaves
                    // the last alpha in place.
                    if (imageHeight == 0 || scrollY > imageHeight) return;
                    float alpha = (float) scrollY / imageHeight;
                     toolbar.setAlpha(alpha);
                    int firstColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
                    // The bar keeps the configured navigation bar color, and only its alpha
                    // follows the scroll.
                    navBar.setBackgroundColor(Utility.adjustAlpha(firstColor, alpha));
                    // 未啟用狀態列間距時，同步調整狀態列顏色
                    if (!AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled())
                        getWindow().setStatusBarColor(Utility.adjustAlpha(firstColor, alpha));

                }
            });

        // Inflated without attaching to contentView; buildContentViews hands these sections to it
        // once the data is bound.
        detailsLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResIds.detailLayout, contentView, false);
        titleView = detailsLayout.findViewById(ViewResIds.titleTextView);
        descriptionForm  = detailsLayout.findViewById(ViewResIds.descriptionFormView);
        titleView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_main_text").intValue());
        // The points section holds pointsForm, which bindObtainPoints fills, under the
        // pointsTextView label.
        pointsLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResIds.pointsLayout, contentView, false);



        pointsForm  = pointsLayout.findViewById(ViewResIds.pointsFormView);




        TextView pointsTextView = pointsLayout.findViewById(ViewResIds.pointsTextView);

        pointsTextView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text").intValue());
        pointsTextView.setText(AppConfigManager.getInstance().getStringResId("pointactivitydetail_obtainpoints"));

        // The HTML section is hidden later in bindActivityInfo when the activity has no content.
        webContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutResIds.htmlLayout, contentView, false);
        htmlWebView = webContainer.findViewById(ViewResIds.htmlWebView);
        webContainer.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));


        // In single-brand mode the brand logo is hidden. Otherwise the title is narrowed so it
        // ends before the brand container: for example, a 1080 px screen minus a 200 px offset
        // minus a 32 px margin gives 848 px.
        if (AppConfigManager.getInstance().getSettings().isSingleBrand()) {
            brandContainer.setVisibility(View.GONE);
        } else {
              titleView.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext) - mContext.getResources().getDimensionPixelSize(DimenResIds.dimenNavWidthOffset) - ((ViewGroup.MarginLayoutParams) brandContainer.getLayoutParams()).rightMargin;
        }


        // Shadows are hidden only for the exact value hide; any other value, including null, shows
        // both.
        if (TextUtils.equals(AppConfigManager.getInstance().getSettings().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }






    }

    private void onErrorRetry(View v) {
        requestActivityInfo();
    }

    private void onActionClick(View v) {
        onRedeemClick();
    }

    private void onBackClick(View v) {
        navigateBack();
    }


    /**
     * The measured height gates the scroll fade, so a cover that stays 0 px high disables the fade
     * entirely.
     */
    private void updateImageHeight() {
        imageHeight = coverImage.getHeight();
    }











    @Override
    protected void onResume() {
        super.onResume();
        // Redeems again only when a login was started from redeemWithLoginCheck and has now
        // succeeded. The flag is cleared on every resume, so returning without logging in drops
        // the pending redeem.
        if (LoginChecker.isLogin(mContext)&&pendingLogin){
            onRedeemClick();
        }
        pendingLogin=false;
    }

    private RelativeLayout pointsLayout;


    /**
     * Cover height in pixels and the divisor for the toolbar alpha; 0 means not yet measured.
     */
    private int imageHeight;

    // 未登入時嘗試兌換，回到畫面並已登入後重新兌換
    private boolean pendingLogin;

    protected void navigateBack() {
        onBackPressed();
    }

    /**
     * Finds only views of the activity's own layout; the section views are inflated and found in
     * setupViews.
     */
    protected void findViews() {
        actionButton = (TextView) findViewById(ViewResIds.actionButtonView);
        coverImage = (ImageView) findViewById(ViewResIds.coverImageView);
        navBar = (RelativeLayout) findViewById(ViewResIds.navBarView);
        brandContainer = (MaskableFrameLayout) findViewById(ViewResIds.brandContainerView);
        brandLogo = (ImageView) findViewById(ViewResIds.brandLogoView);
        toolbar = (ConstraintLayout) findViewById(ViewResIds.toolbarView);
        contentView = (ContentView) findViewById(ViewResIds.contentContainerView);
        scrollView = (ImageScrollView) findViewById(ViewResIds.scrollContainerView);
        backButton = (ImageView) findViewById(ViewResIds.backButtonView);


    }

    /**
     * Package-private so InformationCallback can set it; stays null until a response contains this
     * activity's id.
     */
    PointActivityData activityData;

    private TextView titleView;
    private FormView descriptionForm;
    private FormView pointsForm;
    private TextView actionButton;
    private MaskableFrameLayout brandContainer;

    /**
     * Read by InformationCallback to pick the matching entry from the information response.
     */
    int activityId;
    private PointActivityRedeemHelper redeemHelper;

    @Override
    protected int getContentView() {
        return LayoutResIds.activityDetailLayout;
    }

    /**
     * With the parallax padding setting on, the base class setup is skipped and the bars are set
     * here only on API 35 and above; with the setting off, the base behaviour applies.
     */
    @Override
    protected void initStaturBarAndNavigationBar() {
        // 取決於功能開關和系統版本，設定狀態列和導覽列的外觀
        if (AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) { // 如果啟用視差圖片詳情狀態列間距
            // Android 15 (API 35) 以上另行設定狀態列和導覽列
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            {setStatusBar(null);
            setNavigationBar(false);}


        } else {

            super.initStaturBarAndNavigationBar();
        }
    }


    /**
     * The error state shows an opaque toolbar over the navigation bar color. The normal state
     * makes the toolbar transparent and uses the color from PointActivityColorIds, so the scroll
     * fade starts from zero again.
     */
    @Override
    public void setErrorStatus(boolean status) {
         super.setErrorStatus(status);
        if (status) {
            int statusBarColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
            getWindow().setStatusBarColor(statusBarColor);
            toolbar.setAlpha(1f);

        }else {
            int statusBarColor = ContextCompat.getColor(mContext, PointActivityColorIds.statusBarColorId);
            getWindow().setStatusBarColor(statusBarColor);
            toolbar.setAlpha(0f);

        }
    }

    /**
     * Point information keyed by point id, merged from the point provider and read in
     * buildObtainPoint.
     */
    private Map pointInfoMap = new HashMap();
    /**
     * Brand information keyed by brand id, filled by InformationCallback and read in
     * bindActivityInfo.
     */
    Map brandInfoMap=new HashMap();
    // 尚未完成的請求，全部完成後才更新畫面
    List pendingRequests=new ArrayList();

    /**
     * One instance per screen, so a retry registers the same class-name key that onRequestDone
     * later removes.
     */
    private RequestCallback callback=new InformationCallback(this);




    /**
     * The provider's class name is added before the request starts, so even an immediate reply
     * removes a key that already exists. Because pendingRequests is a list, each add needs exactly
     * one matching remove, or checkAllLoaded never sees it empty.
     */
    final void requestPointInfo(Set pointIds) {
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(pointIds, this::onPointInfoLoaded);
    }

     /**
      * Called after every removal. The progress dialog is dismissed whenever the list empties, but
      * binding runs only if a matching activity was found, and the sections are filled before
      * buildContentViews hands them to contentView.
      */
     final  void checkAllLoaded() {
        if (pendingRequests.isEmpty()) {   // 所有異步請求完成，更新 UI
            dismissProgressDialog();
            if (activityData != null) {
                bindActivityInfo();
                bindObtainPoints();
                buildContentViews();
            }
        }
    }








    private void onPointInfoLoaded(Map result) {
        // Entries from later replies replace earlier ones that have the same point id.
        pointInfoMap.putAll(result);
        pendingRequests.remove(getPointInfoProvider().getClass().getName());
        checkAllLoaded();
    }


    /**
     * Builds one PointView from the display bean and appends it. A divider of height spacing
     * follows unless position is the last index of the obtain-point list; with three points,
     * dividers follow positions 0 and 1 only.
     */
    private void addPointView(int horizontalPadding, int verticalPadding, FormAdapter adapter, int spacing, int position, PointActivityDetailPointBean item) {
        PointView pointView = new PointView(mContext)
                .setBackgroundDrawable(DrawableFactory.getInstance().createRoundedADrawable())// 設置背景
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")))// 設置標題文字顏色
                .setPointUnitTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")))// 設置點數單位文字顏色
                .setDescriptionTextColor(ContextCompat.getColor(mContext,AppConfigManager.getInstance().getColorResId("common_list_second_text")))// 設置描述文字顏色
                .setPointTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_emphasize_text")))// 設置點數文字顏色
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)// 設置內邊距
                .setTitleText(item.getPointName())// 設置標題文字
                .setPointText(item.getPointAmount())// 設置點數文字
                .setPointTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("foreground_text_emphasize")))// 設置點數文字顏色
                .setDescriptionText(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_duration"), item.getCouponDuration()));// 設置描述文字


        // The unit label is set only when a point provider exists.
        if (getPointInfoProvider() != null) {
            pointView.setPointUnitText(getPointInfoProvider().getPointUnit());
        }

        if (!AppConfigManager.getInstance().getSettings().getPointActivityPointViewImageHidden()) {
            pointView.setPointImageUrl(item.getPointImageUrl());
        }

        // For a point that hides its duration, the duration text set above is replaced by the
        // normal-point text.
        if (item.isHide_duration()) {
            pointView.setDescriptionText(      getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_normalpoint")));
        }
        adapter.addItem(pointView);
        if (position != activityData.getActivityObtainPointList().size() - 1) {
            adapter.addItem(new DividerField(mContext).setSpacerHeight(spacing));
        }
    }




    /**
     * Asks for full information on the single activityId. The progress dialog shown here stays
     * until checkAllLoaded finds no pending key, and the key is added before the call so a quick
     * reply cannot empty the list too early.
     */
    private void requestActivityInfo() {

        List pointActivitiesIds = new ArrayList<>();
        pointActivitiesIds.add(activityId);
        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(pointActivitiesIds);
        params.setFull_info(true);
        PointActivityInformationBody body = new PointActivityInformationBody(params);
        showProgressDialog();

        pendingRequests.add(callback.getClass().getName());
        PointActivityAPI.getInstance()
                .pointActivityInformation(body, new ApiSubscriber(mContext,callback ));


    }
    /**
     * Passes the three filled sections to contentView in the order details, points, HTML, then
     * builds it; this runs each time checkAllLoaded finds every request done.
     */
    private void buildContentViews() {
        List<ContentViewBean> contentViewBeans = new ArrayList<>();
        contentViewBeans.add(new ContentViewBean(detailsLayout, 102));
        contentViewBeans.add(new ContentViewBean(pointsLayout, 101));
        contentViewBeans.add(new ContentViewBean(webContainer, 102));
        contentView.setContentViewList(contentViewBeans);
        contentView.build();
    }
    /**
     * dimenItemSpacing serves as both horizontal and vertical padding. Each obtain point is turned
     * into a display bean and added with its index, which addPointView uses to leave out the
     * divider after the last one.
     */
    private void bindObtainPoints() {
        int spacerHeight = getResources().getDimensionPixelSize(DimenResIds.dimenListSpacing);
        int borderPadding = getResources().getDimensionPixelSize(DimenResIds.dimenItemSpacing);
        int verticalPadding = getResources().getDimensionPixelSize(DimenResIds.dimenItemSpacing);

        // One formatter, with its pattern taken from a string resource, is shared by every point's
        // end date.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_durationdatetimeformat")));

        FormAdapter adapter = new FormAdapter();
        Stream.of(activityData.getActivityObtainPointList())
                .map(obtainPoint ->buildObtainPoint(dateFormat,obtainPoint))
                .forEachIndexed((index,item) -> addPointView(borderPadding, verticalPadding, adapter, spacerHeight, index, item));



        pointsForm.setAdapter(adapter);

    }



    private PointActivityDetailPointBean buildObtainPoint(SimpleDateFormat dateFormat, ObtainPointBean item) {
        // A point with no entry in pointInfoMap gets an empty response bean, so its name, image
        // and end date come from that bean while the amount still comes from the obtain point.
        PointInformationResponseBean info = (PointInformationResponseBean) pointInfoMap.get(item.getPoint_id());
        PointActivityDetailPointBean pointBean = new PointActivityDetailPointBean(item.getPoint_id());

        if (info == null) {
            info = new PointInformationResponseBean();
        }

        pointBean.setPointAmount(item.getAmount());
        pointBean.setPointName(info.getTitle());
        pointBean.setPointImageUrl(info.getFeature_image().getUrl());
        pointBean.setPointEndDate(Utility.getDisplayDateFromResponse(mContext, info.getPoint_circulate_end_datetime(), dateFormat));
        pointBean.setHide_duration(info.isHide_duration());
        return pointBean;
    }



    /**
     * Fills the header, meta rows, action button and HTML section from activityData. The brand
     * title and logo from brandInfoMap replace those in activityData only when that brand was
     * returned.
     */
    private void bindActivityInfo() {
        // 取得品牌資訊
        BrandInformationBean brandInfo = (BrandInformationBean) brandInfoMap.get(activityData.getBrandId());

        // 設置品牌資訊到 activityData 中
        if (brandInfo != null) {
            activityData.setBrandTitle(brandInfo.getTitle());
            activityData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        }

        // 載入活動的封面圖片
        ImageHelper.loadImage(mContext, coverImage, activityData.getActivityImageUrl());

        // 載入活動的品牌商標圖片
        ImageHelper.loadRoundImage(mContext, brandLogo, activityData.getBrandImageUrl(), true);

        // 設置導覽列標題
        setNavTitleText(activityData.getActivityTitle());

        // 設置活動標題
        titleView.setText(activityData.getActivityTitle());

        // 設置活動資訊項目列表
        List<KeyValueBean> metaData = activityData.getMeta();

        // 格式化活動日期
        Object[] dateArgs = new Object[2];

        // Start and end are formatted with the configured pattern and become the two format
        // arguments of the redemption-period value string.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppConfigManager.getInstance().getStringResId("pointactivity_datetimeformat")));
        dateArgs[0] = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), dateFormat);
        dateArgs[1] = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), dateFormat);

        // 創建並設置兌換期間的 KeyValueBean
        KeyValueBean redeemPeriodBean = new KeyValueBean();
        redeemPeriodBean.setKey(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_redeemdurationkey")));
        redeemPeriodBean.setValue(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_redeemdurationvalue"), dateArgs));
        // The redemption period becomes the first row, ahead of the activity's own meta rows.
        metaData.add(0, redeemPeriodBean);

        // 創建並設置鍵值視圖
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenResIds.dimenKeyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_foreground_second_text")))
                .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                .addKeyValueDataList(metaData)
                .build();

        // 設置描述區域的視圖
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(keyValueView);
        descriptionForm.setAdapter(formAdapter);

// 設置按鈕現況
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            switch (activityData.getActivityRedeemType()) {
                case "free":
                    actionButton.setText(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_b_free")));
                    break;
                case "redeem_code":
                    actionButton.setText(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_b_redeemcode")));
                    break;
            }
        } else {
            actionButton.setEnabled(false); // 停用按鈕
            switch (activityData.getActivityStatus()) {
                case "closed":
                    actionButton.setText(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_b_closed")));
                    break;
                case "unopened":
                    actionButton.setText(getString(AppConfigManager.getInstance().getStringResId("pointactivitydetail_b_unopened")));
                    break;
            }
        }

// 設定詳細內容，並支援在網頁中顯示 HTML
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            WebContentLoader.loadHtml(mContext, htmlWebView, activityData.getActivityContent());
        } else {
            webContainer.setVisibility(View.GONE);
        }



    }


}
