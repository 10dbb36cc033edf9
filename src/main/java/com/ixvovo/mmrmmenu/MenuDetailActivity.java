/*
 * Shows the detail page of one menu item: an image pager, a title block, a key-value meta list and
 * HTML content, under a toolbar that fades in as the page scrolls. onCreate finds views, reads the
 * item id from the intent, prepares and inflates the sections, then sends the request.
 * DetailResponseHandler receives the response and calls back into the package-private show methods
 * and buildContentViews, which fill the detached section views and hand them to the ContentView.
 * The pager height captured after the first layout is shared with the scroll listener to compute
 * the toolbar alpha.
 */
package com.ixvovo.mmrmmenu;

import stream.ListStream;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import app.ui.util.WebContentLoader;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import config.AppConfigManager;

import java.util.ArrayList;
import java.util.List;

import form.FormAdapter;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/menu/MenuDetailActivity")
public class MenuDetailActivity extends BaseActivity {

    /**
     * Package-private so DetailResponseHandler can match response items against it. It stays 0
     * when the intent carries no extras.
     */
    int menuItemId;
    private ViewPager pagerImage;
    private CircleIndicator indicatorPagerImage;
    private ContentView cvContent;
    private ImageScrollView scrollView;
    private RelativeLayout layoutToolbar;
    private ConstraintLayout viewAppBar;
    private ImageView backButton;
    private RelativeLayout layoutTitleInfo;
    private TextView txtTitle;
    private TextView txtSummary;
    private TextView txtPrice;
    private FormView metaFormView;
    private FrameLayout flWebView;
    private WebView webView;
    /**
     * Stays 0 until the pager's first layout pass, and the scroll listener skips fading while it
     * is 0.
     */
    private int pagerHeight;
    /**
     * Built during field initialisation with this activity, so the handler's later calls reach
     * views only after onCreate has set them up.
     */
    private RequestCallback responseCallback = new DetailResponseHandler(this);

    protected void findViews() {
        pagerImage = findViewById(MenuViewResources.pager_image);
        indicatorPagerImage = findViewById(MenuViewResources.indicator_pager_image);
        cvContent = findViewById(MenuViewResources.cv_content);
        scrollView = findViewById(MenuViewResources.scroll_view);
        layoutToolbar = findViewById(MenuViewResources.layout_toolbar);
        viewAppBar = findViewById(MenuViewResources.view_app_bar);
        backButton = findViewById(MenuViewResources.back_button);
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // With the padding setting on, the base setup is skipped entirely, and on SDK below 35
        // nothing is applied here at all.
        if (AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= 35){
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    protected int getContentView() {
        return MenuLayoutResources.activity_menu_detail;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The order matters: setupViews needs the views found first, and bindViews sends the id,
        // so the id must be read before it.
        super.onCreate(bundle);
        findViews();
        readMenuItemIdFromIntent();
        setupViews();
        bindViews();
    }

    private void readMenuItemIdFromIntent() {

        if (getIntent() != null && getIntent().getExtras() != null) {

            // Bundle.getInt returns 0 when the key is missing.
            menuItemId = getIntent().getExtras().getInt("menu_detail_item_id");
        }
    }

    private void setupViews() {

        // Set toolbar transparent color
        setTransparentNavigationAndStatusTextColor(layoutToolbar, viewAppBar);

        // Image
        ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) pagerImage.getLayoutParams();
        String dimenRatio = imagesHelper.getMenuDetail().getSize_ratio().getDimenRatio();
        // An empty or null ratio leaves the ratio declared in the layout untouched.
        if (!TextUtils.isEmpty(dimenRatio)) {
            params.dimensionRatio = dimenRatio;
        }

        // Back button
        backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(this::onBackClicked);

        // The listener removes itself so the height is captured once, after the pager has been
        // measured with its dimension ratio.
        pagerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pagerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerHeight = pagerImage.getHeight();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Adjust transparent toolbar alpha (color by common_navigation_bar_background)
                if (pagerHeight != 0) {

                    // Example: with pagerHeight 600 and scrollY 150 the alpha is 0.25, and at 600
                    // it is 1. Past pagerHeight no update happens, so a fast fling keeps the last
                    // alpha that was set at or below that point.
                    if (scrollY <= pagerHeight) {

                        float alpha = (float) scrollY / pagerHeight;
                        viewAppBar.setAlpha(alpha);
                        int statusBarColor = ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
                        layoutToolbar.setBackgroundColor(Utility.adjustAlpha(statusBarColor, alpha));
                        // The window status bar is tinted only when the padding setting is off,
                        // matching the branch in initStaturBarAndNavigationBar.
                        if (!AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
                            ((Activity)mContext).getWindow().setStatusBarColor(Utility.adjustAlpha(statusBarColor, alpha));
                        }
                    }
                }
            }
        });

        // View
        layoutTitleInfo = (RelativeLayout) LayoutInflater.from(mContext).inflate(MenuLayoutResources.menu_detail_layout_title_info, cvContent, false);
        txtTitle = layoutTitleInfo.findViewById(MenuViewResources.txt_title);
        txtSummary = layoutTitleInfo.findViewById(MenuViewResources.txt_summary);
        txtPrice = layoutTitleInfo.findViewById(MenuViewResources.txt_price);
        txtTitle.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        txtSummary.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_second_text"));
        txtPrice.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_emphasize_text"));

        metaFormView = (FormView) LayoutInflater.from(mContext).inflate(MenuLayoutResources.menu_detail_formview, cvContent, false);
        flWebView = (FrameLayout) LayoutInflater.from(mContext).inflate(MenuLayoutResources.menu_detail_webview, cvContent, false);
        webView = flWebView.findViewById(MenuViewResources.console_webview);
        flWebView.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));

        // Only the exact setting value "hide" hides the shadows; any other value, including null,
        // shows both.
        if (TextUtils.equals(AppConfigManager.getInstance().getSettings().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void bindViews() {

        // The request carries a list holding just this one id, and the response is later searched
        // for that same id.
        List<Integer> ids = new ArrayList<>();
        ids.add(menuItemId);
        MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(ids, true);
        MenuItemInformationBody body = new MenuItemInformationBody(params);
        // Call api to fetch the menu item information
        showProgressDialog();
        MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber(mContext, responseCallback));
    }

    final void buildContentViews() {

        List<ContentViewBean> layoutList = new ArrayList<>();
        // The list order sets the display order: title, meta, then HTML. Sections hidden earlier
        // stay in the list with visibility GONE.
        layoutList.add(new ContentViewBean(layoutTitleInfo, 102));
        layoutList.add(new ContentViewBean(metaFormView, 101));
        layoutList.add(new ContentViewBean(flWebView, 102));
        cvContent.clear();
        cvContent.setContentViewList(layoutList);
        cvContent.build();
    }

    final void showHtmlContent(String HTMLContent) {

        // TextUtils.isEmpty is true for both null and "", and in either case the whole web view
        // container is hidden.
        if (TextUtils.isEmpty(HTMLContent)) {
            flWebView.setVisibility(View.GONE);
        } else {
            WebContentLoader.loadHtml(mContext, webView, HTMLContent);
        }
    }

    final void showMetaInfo(List metaList) {

        // An empty list hides the form. Otherwise a single KeyValueView holding every entry
        // becomes the form's only item.
        if (metaList.isEmpty()) {
            metaFormView.setVisibility(View.GONE);
        } else {

            // Key value view for the meta info list.
            KeyValueView keyValueView = new KeyValueView(mContext)
                    .setKeyValueTextSize(MenuMiscResources.keyValueTextSize)
                    .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                    .setSeparator(AppConfigManager.getInstance().getString("g_colon"))
                    .addKeyValueDataList(metaList)
                    .build();
            FormAdapter formAdapter = new FormAdapter();
            formAdapter.addItem(keyValueView);
            metaFormView.setAdapter(formAdapter);
        }
    }

    final void showTitleInfo(MenuItemInformationBean mainItem) {

        txtTitle.setText(mainItem.getTitle());

        txtSummary.setText(mainItem.getSummary());

        txtPrice.setText(mainItem.getPrice());
    }

    /**
     * Each FeatureImage becomes one page. With 0 or 1 images the indicator is hidden, since there
     * is nothing to page between.
     */
    final void showImages(List<FeatureImage> images) {
        // Set pager adapter
        List imageViews = ListStream.of(images)
                .map(this::createImageView)
                .toList();
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(imageViews);
        pagerImage.setAdapter(pagerAdapter);
        indicatorPagerImage.setViewPager(pagerImage);
        if (imageViews.size() < 2) {
            indicatorPagerImage.setVisibility(View.GONE);
        }
    }

    /**
     * FIT_CENTER keeps the image's aspect ratio, so the placeholder colour fills whatever part of
     * the page the image does not cover.
     */
    private ImageView createImageView(FeatureImage featureImage) {

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));
        ImageHelper.loadImage(mContext, imageView, featureImage.getUrl());
        return imageView;
    }
}
