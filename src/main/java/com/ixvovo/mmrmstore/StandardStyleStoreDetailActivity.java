/*
 * Shows one store's detail screen: a paged feature image strip, an optional brand image, the
 * title, contact fields and HTML content, plus a bar of configured bottom buttons. onCreate reads
 * the store id from the intent and wires a StoreInfoGetter with a StoreInfoCallback bound to this
 * activity. It then builds the views and buttons and requests the store data. Loaded data is held
 * in storeInfo, set through setStoreInfo, and in brandInfoMap. onAllDataLoaded fills the views
 * only once loadingTasks is empty. Scrolling fades the navigation title and bar in over the height
 * of the image pager.
 */
package com.ixvovo.mmrmstore;

import stream.ListStream;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;

import app.store.cache.StoreInfoCache;
import config.AppConfigManager;
import databinding.ContactItemBinding;
import databinding.ContentItemBinding;
import databinding.StoreDetailBinding;
import databinding.TitleItemBinding;
import form.FormAdapter;
import app.storebutton.ButtonIdHelper;
import app.storebutton.StoreButtonHandler;
import timber.log.Timber;
import app.ui.util.ScreenUtils;
import app.ui.util.WebContentLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/store/StandardStyleStoreDetailActivity")
public class StandardStyleStoreDetailActivity extends BaseActivity {

    /**
     * Read from the std_style_store_detail_store_id extra. It stays 0 when the intent carries no
     * extras, and that 0 is still sent by loadStoreInfo.
     */
    int storeId;

    /**
     * Pager height in pixels, captured after layout. While it is 0 the scroll handler does
     * nothing.
     */
    private int imageHeight;

    protected StoreDetailBinding binding;

    protected TitleItemBinding titleBinding;

    protected ContactItemBinding contactBinding;

    protected ContentItemBinding contentBinding;

    /**
     * onAllDataLoaded fills the views and dismisses the dialog only when this list is empty.
     */
    protected List<String> loadingTasks = new ArrayList<>();

    /**
     * Stays null until a store result is set. Every show method and the bottom-button handler
     * accept null here.
     */
    protected StoreInformationBean storeInfo;
    protected BrandInformationBean brandInfo;
    /**
     * Brand details keyed by brand id. Both the bottom-button handler and onAllDataLoaded look up
     * the store's brand here.
     */
    protected final Map<String, BrandInformationBean> brandInfoMap = new HashMap<>();

    StoreInfoGetter storeInfoGetter;
    private ButtonHelper buttonHelper;

    /**
     * binding is assigned here, and every view setup in onCreate reads it.
     */
    @Override
    protected View getContentViewWithViewBinding() {
        binding = StoreDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    /**
     * When the parallax status-bar padding setting is on, the base setup is skipped entirely. The
     * status bar is set to null and the navigation bar turned off only on Android 15
     * (VANILLA_ICE_CREAM) or newer; older versions get no bar setup at all.
     */
    @Override
    protected void initStaturBarAndNavigationBar() {
        if (AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                setStatusBar(null);
                setNavigationBar(false);
            }
        } else {
            super.initStaturBarAndNavigationBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. initFromIntent creates buttonHelper and storeInfoGetter, which
        // setupBottomButtons and loadStoreInfo use. setupViews inflates the title, contact and
        // content bindings that the loaded data is later written into.
        super.onCreate(savedInstanceState);
        initFromIntent();
        setupViews();
        setupBottomButtons();
        loadStoreInfo();
    }

    private void initFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            storeId = getIntent().getExtras()
                    .getInt("std_style_store_detail_store_id");
        }

        buttonHelper = AppConfigManager.getInstance().getButtonHelper();

        storeInfoGetter = new StoreInfoGetter(mContext);
        // The getter reports its results through a StoreInfoCallback that holds this activity.
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoCallback(this));
    }

    private void setupViews() {
        setTransparentNavigationAndStatusTextColor(binding.navigationBar, binding.navTitle.getRoot());

        // Tapping the error view repeats the same store request.
        setOnErrorViewClickListener(this::onErrorRetry);

        ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.featureImagePager.getLayoutParams();
        // A non-empty ratio from the store-detail image settings overrides the pager's ratio in
        // place on its layout params. An empty one keeps the layout's own value.
        String dimenRatio = imagesHelper.getStoreDetail().getSize_ratio().getDimenRatio();
        if (!TextUtils.isEmpty(dimenRatio)) {
            layoutParams.dimensionRatio = dimenRatio;
        }

        binding.brandImage.setBackgroundColor(
                AppConfigManager.getInstance().getColor("image_placeholder"));

        binding.backButton.setImageResource(
                AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));

        // Posted so the height is read after the pager has been laid out. Read right away, it
        // would still be 0.
        binding.featureImagePager.post(this::recordImageHeight);

        // set toolbar alpha change when scrolling
        NestedScrollView scrollView = binding.scrollView;
        // The cast picks NestedScrollView's listener type for the method reference, which takes
        // the same five arguments as View's scroll listener.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);

        // Title text view
        titleBinding = TitleItemBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        titleBinding.titleText.setTextColor(
                AppConfigManager.getInstance().getColor("common_detail_content_foreground_main_text"));

        // Inflated without attaching. The three item views reach the container only through
        // setupContentViews.
        contactBinding = ContactItemBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        contactBinding.telText.setTextColor(
                AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        contactBinding.addressText.setTextColor(
                AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));
        contactBinding.emailText.setTextColor(
                AppConfigManager.getInstance().getColor("common_detail_content_background_second_text"));

        // Content view
        contentBinding = ContentItemBinding.inflate(getLayoutInflater(), binding.contentContainer, false);
        contentBinding.contentView.setBackgroundColor(
                AppConfigManager.getInstance().getColor("html_background"));

        // In single-brand mode the brand image container is hidden and the title keeps its layout
        // width. Otherwise the title width is set explicitly.
        if (AppConfigManager.getInstance().getSettings().isSingleBrand()) {
            binding.brandImageContainer.setVisibility(View.GONE);
        } else {
            // Title width is the screen width minus the side margin minus the brand image
            // container's right margin; for example 1080 − 48 − 200 = 832 px.
            titleBinding.titleText.getLayoutParams().width =
                    ScreenUtils.getScreenWidth((Activity) mContext)
                            - mContext.getResources()
                            .getDimensionPixelSize(DimenIds.sideMargin)
                            - ((ViewGroup.MarginLayoutParams) binding.brandImageContainer.getLayoutParams()).rightMargin;
        }

        // setup shadow image
        if (TextUtils.equals(AppConfigManager.getInstance().getSettings().getFeatureImageShadowSettings(),
                "hide")) {
            // Reached only for the exact value hide. Any other value, null included, takes the
            // else branch and shows both shadow images.
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void onErrorRetry(View v) {
        loadStoreInfo();
    }

    private void recordImageHeight() {
        imageHeight = binding.featureImagePager.getHeight();
    }

    /**
     * Alpha is scrollY divided by imageHeight, so 300 px of a 600 px image gives 0.5. Past the
     * image height it returns early and keeps the last values it set. Before the height is
     * recorded it also returns, which avoids dividing by zero.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (imageHeight == 0 || scrollY > imageHeight) {
            return;
        }

        float alpha = (float) scrollY / imageHeight;
        binding.navTitle.getRoot().setAlpha(alpha);

        int navBarColor = ContextCompat.getColor(mContext,
                AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));

        binding.navigationBar.setBackgroundColor(Utility.adjustAlpha(navBarColor, alpha));
        // With parallax padding enabled, the window status bar color is left alone. Otherwise it
        // is tinted to match the navigation bar.
        if (!AppConfigManager.getInstance().getSettings().isParallaxImageDetailStatusBarPaddingEnabled()) {
            getWindow().setStatusBarColor(Utility.adjustAlpha(navBarColor, alpha));
        }
    }

    /**
     * Keeps only buttons whose id is in ButtonIdHelper's list.
     */
    private static boolean isButtonIdSupported(ButtonBean buttonBean) {
        return ButtonIdHelper.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Before the store loads, or when its brand has no entry in brandInfoMap, an empty
     * BrandInformationBean is passed, so the handler never receives a null brand. storeInfo itself
     * may still be null.
     */
    private void onBottomButtonClicked(ButtonBean buttonBean) {
        BrandInformationBean brand = storeInfo == null ? null : brandInfoMap.get(storeInfo.getBrand_id());

        if (brand == null) {
            brand = new BrandInformationBean();
        }

        // BrandLoadCallback ties any load the handler reports to this activity's progress dialog.
        StoreButtonHandler.handleButtonClick(mContext, buttonBean,
                storeInfo, brand,
                new BrandLoadCallback(this));
    }

    /**
     * Builds one center-cropped pager page and starts its image load, passing 0, 0 as the size
     * arguments. The page background turns fixed_black only after the load succeeds.
     */
    private ImageView createFeatureImageView(FeatureImage image) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageHelper.loadImage(mContext, imageView,
                image.getUrl(), 0, 0, new ImageLoadCallback(this, imageView));

        return imageView;
    }

    /**
     * The store-detail main buttons, filtered to supported ids, become one BottomButtonsBar. That
     * bar is the single item of the list's FormAdapter.
     */
    private void setupBottomButtons() {
        FormAdapter adapter = new FormAdapter();

        List<ButtonBean> bottomButtonsData = ListStream.of(buttonHelper.getStoreDetail().getMain_button())
                .filter(StandardStyleStoreDetailActivity::isButtonIdSupported)
                .toList();

        BottomButtonsBar bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButtonsData)
                .setBackgroundColor(
                        ContextCompat.getColor(mContext,
                                AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                .setItemTitleTextColor(
                        ContextCompat.getColor(mContext,
                                AppConfigManager.getInstance().getColorResId("common_btn_background_tabbar_text")))
                .setClickListener(this::onBottomButtonClicked)
                .build();

        adapter.addView(bottomButtonsBar);

        binding.bottomButtonsList.setAdapter(adapter);
    }

    /**
     * Each store image becomes one page.
     */
    private void showFeatureImages(StoreInformationBean storeInformationBean) {
        if (storeInformationBean == null) {
            return;
        }

        List<ImageView> pagerItems = ListStream.of(storeInformationBean.getImages())
                .map(StandardStyleStoreDetailActivity.this::createFeatureImageView)
                .toList();

        // With no images, a single fit-center placeholder page is added so the pager is never
        // empty.
        if (pagerItems.isEmpty()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(
                    ContextCompat.getColor(mContext,
                            AppConfigManager.getInstance().getColorResId("image_placeholder")));
            imageView.setImageResource(
                    AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
            pagerItems.add(imageView);
        }

        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(pagerItems);
        binding.featureImagePager.setAdapter(pagerAdapter);
        binding.pagerIndicator.setViewPager(binding.featureImagePager);

        // The indicator shows only with two or more pages. With a single image or the placeholder
        // it is hidden.
        if (pagerItems.size() < 2) {
            binding.pagerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a one-element id list with the all option. The cache flags are set on the
     * StoreInfoCache instance before every request, including retries from the error view.
     */
    protected void loadStoreInfo() {
        List<Integer> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);

        StoreInfoCache.getInstance().setCacheFlags(false, true);

        storeInfoGetter.getStoreInformation(storeIdList, "all");
    }

    /**
     * Hands the title, contact and content views to the container in that order and builds it. The
     * values 102 and 101 are passed to ContentViewBean as given.
     */
    protected void setupContentViews() {
        List<ContentViewBean> contentViewList = new ArrayList<>();

        contentViewList.add(new ContentViewBean(titleBinding.getRoot(),
                102));
        contentViewList.add(new ContentViewBean(contactBinding.getRoot(),
                101));
        contentViewList.add(new ContentViewBean(contentBinding.getRoot(),
                102));

        binding.contentContainer.setContentViewList(contentViewList);
        binding.contentContainer.build();
    }

    /**
     * Skips when no brand is known for the store or the settings hide the store brand image.
     * Otherwise it logs the small feature image URL and loads it as a round image.
     */
    protected void showBrandImage(BrandInformationBean brandInfo) {
        if (brandInfo == null) {
            // brand info is not loaded
            return;
        }

        if (AppConfigManager.getInstance().getSettings().getStoreBrandImageHidden()) {
            return;
        }

        BrandInformationBean brand = brandInfo;
        Timber.d(brand.getFeature_image_small().getUrl());
        ImageHelper.loadRoundImage(mContext, binding.brandImage,
                brand.getFeature_image_small().getUrl(), true);
    }

    /**
     * The contact block is hidden only when telephone, address and email are all empty. If any one
     * is present, all three fields are set, so an empty one shows blank text.
     */
    protected void showContactInfo(StoreInformationBean storeInfo) {
        if (storeInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(storeInfo.getTel()) && TextUtils.isEmpty(storeInfo.getAddress()) &&
                TextUtils.isEmpty(storeInfo.getEmail())) {
            contactBinding.getRoot().setVisibility(View.GONE);
        } else {
            contactBinding.getRoot().setVisibility(View.VISIBLE);
            contactBinding.telText.setText(storeInfo.getTel());
            contactBinding.addressText.setText(storeInfo.getAddress());
            contactBinding.emailText.setText(storeInfo.getEmail());
        }
    }

    /**
     * Non-empty content is rendered as web content into the content view. Empty or null content
     * hides the block.
     */
    protected void showContent(StoreInformationBean storeInfo) {
        if (storeInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(storeInfo.getContent())) {
            contentBinding.getRoot().setVisibility(View.VISIBLE);
            WebContentLoader.loadContent(mContext, contentBinding.contentView,
                    storeInfo.getContent());
        } else {
            contentBinding.getRoot().setVisibility(View.GONE);
        }
    }

    protected void setStoreInfo(StoreInformationBean brandStoreInformationBean) {
        this.storeInfo = brandStoreInformationBean;
    }

    /**
     * Each show method returns early on null input. A missing brand therefore leaves only the
     * brand image unset, while the store fields still fill.
     */
    protected void updateStoreViews(BrandInformationBean brandInfo, StoreInformationBean brandStoreInformationBean) {
        showBrandImage(brandInfo);
        showFeatureImages(brandStoreInformationBean);
        showTitle(brandStoreInformationBean);
        showContactInfo(brandStoreInformationBean);
        showContent(brandStoreInformationBean);
    }

    protected void showTitle(StoreInformationBean brandStoreInformationBean) {
        if (brandStoreInformationBean == null) {
            return;
        }

        // The same title feeds both the navigation bar, which fades in on scroll, and the in-page
        // title text.
        setNavTitleText(brandStoreInformationBean.getTitle());
        titleBinding.titleText.setText(brandStoreInformationBean.getTitle());
    }

    // Fills the views once no load task is pending any more
    protected void onAllDataLoaded() {
        // The progress dialog is dismissed whenever the list is empty, even when storeInfo is
        // still null and no view was filled.
        if (loadingTasks.isEmpty()) {
            if (storeInfo != null) {
                // Refreshed from the map on each call, so it becomes null when the store's brand
                // id has no entry.
                brandInfo = brandInfoMap.get(storeInfo.getBrand_id());

                updateStoreViews(brandInfo, storeInfo);
                setupContentViews();
            }

            dismissProgressDialog();
        }
    }
}
