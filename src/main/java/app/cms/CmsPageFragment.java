/*
 * Shows one CMS page inside a fragment. The page object travels as a JSON string in the fragment
 * arguments and is parsed back in onViewCreated. It then fills an image pager header, a brand
 * image, a key/value meta block, optional HTML content and grouped link lists. onViewCreated fixes
 * the order of work: views are bound, the argument is read, then styling is applied and the three
 * section views are inflated, all before any data-driven bind step, and those bind steps run only
 * when parsing produced a page. Scrolling links the header height, measured after layout, to the
 * toolbar alpha, so the toolbar fades in as the images scroll away.
 */
package app.cms;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import app.ui.form.DividerField;
import app.ui.form.TextField;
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
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class CmsPageFragment extends BaseFragment {
  /**
   * The link block section and its list are inflated in setupViews rather than found in the root
   * view, and are later placed into contentView by buildContentLayout.
   */
  private RelativeLayout linkBlockLayout;
  private FormView linkBlockList;
  /**
   * The HTML section and its WebView are also inflated in setupViews; bindContent shows or hides
   * the container depending on the page content.
   */
  private FrameLayout htmlContainer;
  private WebView htmlView;
  /**
   * Stays null when the arguments are missing or the stored string is empty; every bind method
   * dereferences it, which is why they run only under the null check in onViewCreated.
   */
  private PageBean page;
  /**
   * Stays zero until measureHeaderHeight runs after layout; updateHeaderAlpha does nothing while
   * it is zero, which also prevents a division by zero.
   */
  private int headerHeight;
  private ConstraintLayout toolbarLayout;
  private ImageView navBackButton;
  private RelativeLayout headerContainer;
  private TextView titleView;
  private ImageScrollView scrollView;
  private ViewPager imagePager;
  private CircleIndicator pageIndicator;
  private ContentView contentView;
  private MaskableFrameLayout brandFrame;
  private ImageView brandImage;
  private ImageView backButton;
  /**
   * The header row, its title and its info form come from an inflated layout and not from the root
   * view, so they can only be used after setupViews.
   */
  private RelativeLayout headerRow;
  private TextView headerTitle;
  private FormView infoForm;

  /**
   * Stores the page as a JSON string under the key that readPageArgument reads back, so the
   * fragment later works on a new PageBean rebuilt from that string and not on the instance passed
   * in.
   */
  public static CmsPageFragment newInstance(PageBean pageBean) {
    Bundle args = new Bundle();
    String pageData = new Gson().toJson(pageBean);
    args.putString("cms_page_data", pageData);
    CmsPageFragment fragment = new CmsPageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Casts mContext to Activity, so the fragment must be hosted with an Activity context or this
   * throws ClassCastException.
   */
  protected void goBack() {
    ((Activity) mContext).onBackPressed();
  }

  @Override
  protected int getContentView() {
    return LayoutIds.stdPageFragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // bindViews must run before setupViews, which styles the bound views, and readPageArgument
    // must also run before it, because setupViews sets the title from page.
    bindViews();
    readPageArgument();
    setupViews();
    // Without a parsed page only the static chrome set up above is shown, because each bind step
    // below dereferences page.
    if (page != null) {
      bindImages();
      loadBrandInfo();
      bindKeyValues();
      bindLinkBlocks();
      bindContent();
      // Runs after the bind steps, so the three section views it hands over already carry their
      // data and visibility.
      buildContentLayout();
    }
  }

  private void readPageArgument() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      String pageData = arguments.getString("cms_page_data");
      if (!TextUtils.isEmpty(pageData)) {
        // A string that is not valid JSON makes Gson throw here instead of leaving page null.
        page = new Gson().fromJson(pageData, PageBean.class);
      }
    }
  }

  protected void bindViews() {
    // Every view is found in the fragment's root view, and each cast fails with ClassCastException
    // if the layout holds a different view type under that id.
    toolbarLayout = (ConstraintLayout) getRootView().findViewById(IdIds.fragmentToolbar);
    navBackButton = (ImageView) getRootView().findViewById(IdIds.navBackButton);
    headerContainer = (RelativeLayout) getRootView().findViewById(IdIds.fragmentHeader);
    titleView = (TextView) getRootView().findViewById(IdIds.fragmentTitle);
    scrollView = (ImageScrollView) getRootView().findViewById(IdIds.fragmentScroll);
    imagePager = (ViewPager) getRootView().findViewById(IdIds.imagePager);
    pageIndicator = (CircleIndicator) getRootView().findViewById(IdIds.pageIndicator);
    contentView = (ContentView) getRootView().findViewById(IdIds.fragmentContent);
    brandFrame = (MaskableFrameLayout) getRootView().findViewById(IdIds.brandFrame);
    brandImage = (ImageView) getRootView().findViewById(IdIds.brandImage);
    backButton = (ImageView) getRootView().findViewById(IdIds.fragmentBack);
  }

  private void setupViews() {
    // Pushes the header content below the status bar; the branch below resets this padding to zero
    // when a separate status bar background view takes over that space.
    headerContainer.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
    // Initialised here, before bindContent later loads HTML through the same loader.
    WebContentLoader.init(mContext);
    // Applies only when the config flag is on and the activity actually contains the status bar
    // background view; in that case that view gets the status bar height instead of the header
    // padding.
    if (AppConfigManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
      View statusBarBackground = ((Activity) mContext).findViewById(IdIds.statusBarBackground);
      if (statusBarBackground != null) {
        // On API level VANILLA_ICE_CREAM and above the strip uses the navigation bar colour; older
        // levels instead clear the light-status-bar flag and paint the strip fixed black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
          headerContainer.setPadding(0, 0, 0, 0);
          ViewGroup.LayoutParams layoutParams = statusBarBackground.getLayoutParams();
          layoutParams.height = Utility.getStatusBarHeight(mContext);
          statusBarBackground.setBackgroundColor(AppConfigManager.getInstance().getColorValue("common_navigation_bar_background"));
        } else {
          // Light status bar icons over the dark image header
          View decor = ((Activity) mContext).getWindow().getDecorView();
          int flags = decor.getSystemUiVisibility();
          flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          decor.setSystemUiVisibility(flags);
          headerContainer.setPadding(0, 0, 0, 0);
          ViewGroup.LayoutParams layoutParams = statusBarBackground.getLayoutParams();
          layoutParams.height = Utility.getStatusBarHeight(mContext);
          statusBarBackground.setBackgroundColor(AppConfigManager.getInstance().getColorValue("fixed_black"));
        }
      }
    }
    brandImage.setBackgroundColor(AppConfigManager.getInstance().getColorValue("image_placeholder").intValue());
    backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_transparent_n"));
    // The back button over the image calls goBack, which is Activity.onBackPressed, while the
    // toolbar button below goes through the OnBackPressedDispatcher.
    backButton.setOnClickListener(this::onBackButtonClicked);
    if (page != null) {
      titleView.setText(page.getTitle());
    }
    if (toolbarLayout != null) {
      toolbarLayout.setBackgroundColor(AppConfigManager.getInstance().getColorValue("common_navigation_bar_background").intValue());
    }
    if (navBackButton != null) {
      navBackButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_std_n"));
      navBackButton.setOnClickListener(this::onCloseClicked);
    }
    if (titleView != null) {
      titleView.setTextColor(AppConfigManager.getInstance().getColorValue("common_navigation_bar_title_text").intValue());
    }
    // The toolbar starts fully transparent; updateHeaderAlpha raises its alpha as the page
    // scrolls.
    toolbarLayout.setAlpha(0);
    ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imagePager.getLayoutParams();
    // An empty configured ratio falls back to 375:240, so a pager 1080 px wide gets a height of
    // 1080 × 240 / 375 ≈ 691 px.
    if (!TextUtils.isEmpty(imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio())) {
      layoutParams.dimensionRatio = imagesHelper.getStdCMSPage().getSize_ratio().getDimenRatio();
    } else {
      layoutParams.dimensionRatio = "375:240";
    }
    // Posted so the height is read after layout; read immediately, getHeight would return 0 and
    // the toolbar fade would never run.
    imagePager.post(this::measureHeaderHeight);
    // The cast selects NestedScrollView's listener type for the method reference, matching
    // updateHeaderAlpha's signature with the scroll view as its first argument.
    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::updateHeaderAlpha);
    // Inflated with contentView as parent only for layout params, with attachToRoot false; the
    // view joins the hierarchy later, in buildContentLayout.
    headerRow = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.stdPageHeader, contentView, false);
    headerTitle = headerRow.findViewById(IdIds.headerTitle);
    infoForm = headerRow.findViewById(IdIds.headerInfoForm);
    headerTitle.setTextColor(AppConfigManager.getInstance().getColorValue("common_detail_content_background_main_text").intValue());
    htmlContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutIds.stdPageHtml, contentView, false);
    htmlContainer.setBackgroundColor(AppConfigManager.getInstance().getColorValue("html_background"));
    htmlView = htmlContainer.findViewById(IdIds.htmlView);
    linkBlockLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.stdPageLinkBlocks, contentView, false);
    linkBlockList = linkBlockLayout.findViewById(IdIds.linkBlockList);
    // With more than one brand the title width leaves room for the brand frame: for example 1080 −
    // 48 padding − 32 frame margin gives a width of 1000 px.
    if (AppConfigManager.getInstance().getConfig().isSingleBrand()) {
      brandFrame.setVisibility(View.GONE);
    } else {
      ViewGroup.LayoutParams titleLayoutParams = headerTitle.getLayoutParams();
      int screenWidth = ScreenUtils.getScreenWidth((Activity) mContext);
      int contentPadding = mContext.getResources().getDimensionPixelSize(DimenIds.stdPageContentPadding);
      ViewGroup.MarginLayoutParams framePaddingLayoutParams = (ViewGroup.MarginLayoutParams) brandFrame.getLayoutParams();
      int framePadding = framePaddingLayoutParams.rightMargin;
      titleLayoutParams.width = screenWidth - contentPadding - framePadding;
    }
    String isShowFeatureImageShadow = AppConfigManager.getInstance().getConfig().getFeatureImageShadowSettings();
    // Any value other than "hide", null included, shows both shadow images.
    if (TextUtils.equals(isShowFeatureImageShadow, "hide")) {
      setShadowImageVisibility(false, false);
    } else {
      setShadowImageVisibility(true, true);
    }
  }

  private void onBackButtonClicked(View view) {
    goBack();
  }

  private void onCloseClicked(View view) {
    requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  private void bindContent() {
    // TextUtils.isEmpty treats null like an empty string, so both cases hide the HTML section.
    if (!TextUtils.isEmpty(page.getContent())) {
      htmlContainer.setVisibility(View.VISIBLE);
      WebContentLoader.loadHtml(mContext, htmlView, page.getContent());
    } else {
      htmlContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Puts all meta entries into one KeyValueView that uses the configured colon string as
   * separator, inside a fresh adapter that replaces any adapter infoForm had before.
   */
  private void bindKeyValues() {
    headerTitle.setText(page.getTitle());
    KeyValueView keyValueView = new KeyValueView(mContext)
        .setKeyValueTextSize(DimenIds.dimenTwelve)
        .setKeyValueTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
        .setSeparator(AppConfigManager.getInstance().getStringValue("g_colon"))
        .addKeyValueDataList(page.getMeta())
        .build();
    FormAdapter formAdapter = new FormAdapter();
    formAdapter.addItem(keyValueView);
    infoForm.setAdapter(formAdapter);
  }

  /**
   * Maps each FeatureImage to a pager page; with no images a single placeholder is added so the
   * pager is never empty. The indicator is hidden below two pages: 0 images gives 1 placeholder
   * and no dots, while 3 images give 3 dots.
   */
  private void bindImages() {
    List<View> imageList = ListStream.of(page.getImages())
        .map(imageBean -> createImageItem(imageBean))
        .toList();
    if (imageList.isEmpty()) {
      ImageView placeHolder = new ImageView(mContext);
      placeHolder.setScaleType(ImageView.ScaleType.FIT_CENTER);
      placeHolder.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));
      placeHolder.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_common_placeholder_pic_n"));
      imageList.add(placeHolder);
    }
    GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(imageList);
    imagePager.setAdapter(pagerAdapter);
    // Attached after setAdapter, so the indicator is built from the finished adapter.
    pageIndicator.setViewPager(imagePager);
    if (imageList.size() < 2) {
      pageIndicator.setVisibility(View.GONE);
    }
  }

  private View createImageItem(FeatureImage imageBean) {
    // Only the type "image" gets a plain image page; any other type, null included, becomes a
    // media page with a play icon that opens the video when tapped.
    if (TextUtils.equals(imageBean.getType(), "image")) {
      ImageView imageView = new ImageView(mContext);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));
      // The listener turns the background black once the image has loaded; on failure the
      // placeholder colour stays.
      ImageHelper.loadImage(mContext, imageView, imageBean.getUrl(), 0, 0, new ImageLoadedListener(this, imageView));
      return imageView;
    } else {
      View itemView = LayoutInflater.from(mContext).inflate(LayoutIds.stdPageMediaItem, imagePager, false);
      ImageView imageView = (ImageView) itemView.findViewById(IdIds.mediaImage);
      ImageView imageButton = itemView.findViewById(IdIds.mediaPlay);
      imageButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_cms_video_play_n"));
      imageView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("image_placeholder")));
      ImageHelper.loadImage(mContext, imageView, imageBean.getUrl());
      itemView.setOnClickListener(view -> openVideo(imageBean, view));
      return itemView;
    }
  }

  private void openVideo(FeatureImage imageBean, View view) {
    // The video link is saved before navigating, so it is in place by the time the routed screen
    // opens; the route path comes from a string resource.
    WebActivity.saveUrl(mContext, imageBean.getYoutube_video_link());
    ARouter.getInstance().build(getString(StringIds.routeCmsDefaultYoutubeWeb)).navigation(mContext);
  }

  /**
   * Requests brand data for the single brand id of the page; without a provider nothing loads and
   * brandImage keeps the placeholder colour set in setupViews.
   */
  private void loadBrandInfo() {
    List<Integer> brandIdsLisr = new ArrayList<>();
    brandIdsLisr.add(page.getBrand_id());
    if (getBrandInfoProvider() != null) {
      getBrandInfoProvider().getBrandInformation(brandIdsLisr, map -> {
        loadBrandImage(map);
      });
    }
  }

  private void loadBrandImage(Map m) {
    // A brand id missing from the result map falls back to an empty BrandInformationBean instead
    // of a null lookup result.
    BrandInformationBean bean = m.get(page.getBrand_id()) != null ? (BrandInformationBean) m.get(page.getBrand_id()) :
        new BrandInformationBean();
    ImageHelper.loadRoundImage(mContext, brandImage, bean.getFeature_image_small().getUrl(), true);
  }

  private void bindLinkBlocks() {
    // The dimenSix height separates items within a block, and the dimenNine height is passed as
    // the gap between blocks.
    int linkItemDividerHeight = getResources().getDimensionPixelSize(DimenIds.dimenSix);
    int linkBlockTitleHeight = getResources().getDimensionPixelSize(DimenIds.dimenNine);
    FormAdapter formAdapter = new FormAdapter();
    // For example, block A with two links and block B with one link give eleven items: title, gap,
    // link, gap, link, gap, then the block gap, title, gap, link, gap.
    ListStream.of(page.getLink_blocks())
        .forEachIndexed((position, linkBlock) -> {
          addLinkBlock(formAdapter, linkBlockTitleHeight, linkItemDividerHeight, position, linkBlock);
        });
    // A block with no links still adds its title and a divider, so the section is hidden only when
    // the page has no link blocks at all.
    if (formAdapter.getItemCount() == 0) {
      linkBlockLayout.setVisibility(View.GONE);
    } else {
      linkBlockList.setAdapter(formAdapter);
    }
  }

  private void addLinkBlock(FormAdapter formAdapter, int groupDividerHeight, int linkItemDividerHeight, int position, LinkBlockBean linkBlock) {
    TextField titleView = new TextField(mContext)
        .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_detail_content_background_second_text")))
        .setTitleSize(DimenIds.dimenEleven)
        .setTitleText(linkBlock.getTitle());
    // Blocks after the first are separated from the previous one
    if (position != 0) {
      formAdapter.addItem(new DividerField(mContext).setSpacerHeight(groupDividerHeight));
    }
    formAdapter.addItem(titleView);
    formAdapter.addItem(new DividerField(mContext).setSpacerHeight(linkItemDividerHeight));
    ListStream.of(linkBlock.getLinks()).forEach(linkBean -> addLinkItem(formAdapter, linkItemDividerHeight, linkBean));
  }

  /**
   * The parameter named groupDividerHeight receives the item divider height from addLinkBlock, so
   * each link is followed by the small gap.
   */
  private void addLinkItem(FormAdapter formAdapter, int groupDividerHeight, LinkBean linkBlock) {
    ImageContentView linkItemField = new CMSPageLinkItem(mContext)
        .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_main_text")))
        .setSubtitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_second_text")))
        .setTitleText(linkBlock.getTitle())
        .setSubtitleText(linkBlock.getSub_title())
        .setImageUrl(linkBlock.getFeature_image().getUrl());
    // The click is set on the item's root layout, so the whole row opens the link.
    linkItemField.getRootLayout().setOnClickListener(view -> openLink(linkBlock, view));
    formAdapter.addItem(linkItemField);
    formAdapter.addItem(new DividerField(mContext).setSpacerHeight(groupDividerHeight));
  }

  private void openLink(LinkBean linkBlock, View view) {
    // The listener shows a progress dialog when loading starts and dismisses it when loading
    // finishes.
    LinkBlockHelper.linkBlock(mContext, linkBlock, new LinkBlockListener(this));
  }

  private void buildContentLayout() {
    List<ContentViewBean> contentViewBeanList = new ArrayList<>();
    contentViewBeanList.add(new ContentViewBean(headerRow, 101));
    contentViewBeanList.add(new ContentViewBean(htmlContainer, 102));
    contentViewBeanList.add(new ContentViewBean(linkBlockLayout, 101));
    // The ContentView is cleared before the new list is set and built, and the list order puts the
    // header row first, the HTML section second and the link blocks last.
    contentView.clear();
    contentView.setContentViewList(contentViewBeanList);
    contentView.build();
  }

  private void measureHeaderHeight() {
    headerHeight = imagePager.getHeight();
  }

  // Fades the toolbar in while the image header scrolls out of view
  private void updateHeaderAlpha(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // alpha is scrollY divided by the header height: with a 600 px header, scrolling 150 px gives
    // 0.25 and scrolling 600 px gives 1.0; past the header no update is made.
    if (headerHeight != 0 && scrollY <= headerHeight) {
      float alpha = (float) scrollY / headerHeight;
      toolbarLayout.setAlpha(alpha);
      // The header background is tinted with the same alpha only when the status bar padding flag
      // is off; when it is on, the header keeps its own background.
      if (!AppConfigManager.getInstance().getConfig().isParallaxImageDetailStatusBarPaddingEnabled()) {
        int ctaHeaderBgColor = ContextCompat.getColor(mContext,
            AppConfigManager.getInstance().getColorResId("common_navigation_bar_background"));
        headerContainer.setBackgroundColor(Utility.adjustAlpha(ctaHeaderBgColor, alpha));
      }
    }
  }

  /**
   * Inner class holding the fragment and the target view, so onSuccess can resolve colours through
   * the fragment's context.
   */
  class ImageLoadedListener implements ImageHelper.ImageLoadListener {
    final CmsPageFragment fragment;
    final ImageView view;

    ImageLoadedListener(CmsPageFragment fragment, ImageView view) {
      this.fragment = fragment;
      this.view = view;
    }

    @Override
    public void onSuccess() {
      view.setBackgroundColor(ContextCompat.getColor(fragment.mContext,
          AppConfigManager.getInstance().getColorResId("fixed_black")));
    }

    @Override
    public void onFailed() {
    }
  }

  /**
   * Connects LinkBlockHelper's load start and finish to the fragment's progress dialog.
   */
  class LinkBlockListener implements LinkBlockHelper.LinkBlockLoadListener {
    final CmsPageFragment fragment;

    LinkBlockListener(CmsPageFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onFinishLoad() {
      fragment.dismissProgressDialog();
    }

    @Override
    public void onStartLoad() {
      fragment.showProgressDialog();
    }
  }
}
