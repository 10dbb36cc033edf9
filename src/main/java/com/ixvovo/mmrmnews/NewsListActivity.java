/*
 * Shows a filterable list of news. A full load fetches brand information first, then the news
 * category list, then the matching news items, and each step is started from the previous step's
 * success handler. Every request in flight puts a key in pendingRequests. onLoadFinished completes
 * a load only once that list is empty, and loadByMode will not start a new load until then. The
 * first full load also builds the category tabs and the search drawer, whose selections and tab
 * clicks rewrite searchParams and reload the news. CategoryCallback and SearchCallback handle two
 * of the responses and write back into this activity's package-visible fields.
 */
package com.ixvovo.mmrmnews;

import com.annimon.stream.IntPair;
import stream.ListStream;
import config.AppConfigManager;
import ui.ViewHelper;
import adapters.NewsAdapter;
import res.Ids;
import res.Layouts;
import res.Strings;
import app.drawables.DrawableFactory;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnews.helper.NewsModuleEventHelper;
import com.ixvovo.mmrmnews.model.local.NewsListData;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/news/NewsListActivity")
public class NewsListActivity extends BaseActivity {
  private BasicListToolbar toolbar;
  private TabLayout categoryTabs;
  private SearchDrawer searchDrawer;
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private NewsAdapter adapter;
  private int brandId;
  /**
   * Kind of load in progress, as used here: 11 reloads brands, categories and news; 14 is a search
   * from the drawer; 15 reloads only news, from refresh, a tab or the empty view; 10 is the idle
   * value onLoadFinished sets when a load completes.
   */
  private int loadMode;
  private SearchNews searchNews;
  private FloatingButtonHelper floatingButton;
  /**
   * Filter sent with each news request. It stays null until the first news request or a drawer or
   * tab action builds it from buildSearchParams.
   */
  private CMSSearchListItemBody.Params searchParams;
  /**
   * Brand ids from the full load only. They drive the drawer's brand options and SearchCallback's
   * check for unknown brands. Brands fetched later through requestBrandInformation go only into
   * brandInfoById.
   */
  List brandIds;
  List newsItems;
  List categories;
  private Map categoryIdsByTitle;
  private Map brandInfoById;
  /**
   * Keys of requests still in flight, each a provider or callback class name. Because this is a
   * list, a key added twice needs two removals. Whether it is empty gates both loadByMode and
   * onLoadFinished.
   */
  List pendingRequests;
  private RequestCallback categoryCallback;
  private RequestCallback searchCallback;

  /**
   * The two request callbacks are built once here and reused for every request, so each one keeps
   * writing into this activity.
   */
  public NewsListActivity() {
    this.brandIds = new ArrayList();
    this.newsItems = new ArrayList();
    this.categories = new ArrayList();
    this.categoryIdsByTitle = new HashMap();
    this.brandInfoById = new HashMap();
    this.pendingRequests = new ArrayList();
    this.categoryCallback = new CategoryCallback(this);
    this.searchCallback = new SearchCallback(this);
  }

  /**
   * A brandId of -1 means no brand filter. Any other value applies only to the first load, because
   * onLoadFinished resets it.
   */
  private void initFromIntent() {
    if (this.getIntent() != null && this.getIntent().getExtras() != null) {
      this.brandId = this.getIntent().getExtras().getInt("news_brand_id", -1);
    } else {
      this.brandId = -1;
    }

    this.searchNews = AppConfigManager.getInstance().getSearchConfig().getNews();
    this.floatingButton = new FloatingButtonHelper(this.mContext);
    NewsModuleEventHelper.getInstance().openNewsList();
  }

  private void initSearchDrawer() {
    this.searchDrawer = (new SearchDrawer(this.mContext)).addDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerOpened(View drawerView) {
        NewsListActivity.this.floatingButton.hide();
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        NewsListActivity.this.floatingButton.show();
      }

      @Override
      public void onDrawerStateChanged(int newState) {
      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
      }
    }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
      @Override
      public void onCancelClick() {
      }

      @Override
      public void onItemClick(SearchItemBean itemBean) {
      }

      // Rebuilds searchParams from defaults, then copies in the drawer's choices from the JSON it
      // passes. An empty category selection is widened to all categories. Brand ids are applied
      // only when some but not all known brands are picked: with 5 brands, picking 2 sends those
      // 2, while picking all 5 or none leaves brand ids unset by this handler.
      @Override
      public void onOkClick(String newsData) {
        NewsListActivity.this.searchParams = NewsListActivity.this.buildSearchParams();
        CMSSearchListItemBody.Params oldNewsData = (CMSSearchListItemBody.Params) (new Gson()).fromJson(newsData, CMSSearchListItemBody.Params.class);
        if (oldNewsData.getCms_list_category_ids().isEmpty()) {
          oldNewsData.setCms_list_category_ids(ListStream.of(NewsListActivity.this.categories).map(idTitle -> ((IdTitleBean)idTitle).getId()).toList());
        }

        NewsListActivity.this.searchParams.setCms_list_category_ids(oldNewsData.getCms_list_category_ids());
        if (!oldNewsData.getBrand_ids().isEmpty() && oldNewsData.getBrand_ids().size() != NewsListActivity.this.brandIds.size()) {
          NewsListActivity.this.searchParams.setBrand_ids(oldNewsData.getBrand_ids());
        }

        // The tab below is selected after this reload has started. While that request is pending,
        // the tab listener's own loadByMode(15) is refused, so only this search runs.
        NewsListActivity.this.loadByMode(14);
        List selectedIds = NewsListActivity.this.searchParams.getCms_list_category_ids();
        if (!AppConfigManager.getInstance().getConfig().getNewsListCategoryBarHidden()) {
          // With one chosen category the bar is shown (0 is View.VISIBLE) and that category's tab
          // is selected. When every category is chosen, the first tab is selected. Any other count
          // hides the bar with View.GONE (8).
          if (selectedIds.size() == 1) {
            NewsListActivity.this.categoryTabs.setVisibility(0);
            int categoryId = ((Integer)selectedIds.get(0)).intValue();
            // the first tab is "all categories", so category tabs start at 1
            int index = ((IntPair) ListStream.of(NewsListActivity.this.categories).findIndexed((position, compareValue) -> {
              return ((IdTitleBean)compareValue).getId() == categoryId;
            }).get()).getFirst() + 1;
            TabLayout.Tab tab = NewsListActivity.this.categoryTabs.getTabAt(index);
            if (tab != null) {
              tab.select();
            }
          } else if (NewsListActivity.this.categories.size() == selectedIds.size()) {
            NewsListActivity.this.categoryTabs.setVisibility(0);
            TabLayout.Tab allTab = NewsListActivity.this.categoryTabs.getTabAt(0);
            if (allTab != null) {
              allTab.select();
            }
          } else {
            NewsListActivity.this.categoryTabs.setVisibility(8);
          }
        }

      }

      @Override
      public void onViewModeChange(int viewMode) {
        NewsListActivity.this.adapter.setViewMode(viewMode);
        NewsListActivity.this.toolbar.setSwitchButtonSelected(viewMode);
      }
    });
  }

  private void setupViews() {
    this.setNavTitleText(AppConfigManager.getInstance().getStringId("newslist_title"));
    this.setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_news_empty_n_n"), this.getString(AppConfigManager.getInstance().getStringId("newslist_empty")));
    ViewHelper.styleTabLayout(this.categoryTabs);
    this.setOnEmptyViewClickListener(v -> this.onEmptyViewClick(v));
    this.setOnErrorViewClickListener(v -> this.onErrorViewClick(v));
    // The filter button and badge appear only when the search configuration lists drawer items.
    // With none, setupSearchDrawer also skips building the drawer.
    if (!this.searchNews.getItems().isEmpty()) {
      this.toolbar.setBadgeTextVisibility(true);
      this.toolbar.setFilterTextButtonVisibility(true);
      this.toolbar.setFilterTextTitle(AppConfigManager.getInstance().getStringId("newslist_b_filter"));
    } else {
      this.toolbar.setBadgeTextVisibility(false);
      this.toolbar.setFilterTextButtonVisibility(false);
    }

    this.toolbar.setSwitchButtonGroupType(202);
    this.toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
      @Override
      public void onFilterButtonClick() {
        NewsListActivity.this.searchDrawer.openDrawer();
      }

      @Override
      public void onSwitchButtonClick(int viewMode) {
        // Only the two view modes the drawer offers, 103 for card and 104 for list, are passed on
        // to the adapter and the drawer.
        if (viewMode == 104 || viewMode == 103) {
          NewsListActivity.this.adapter.setViewMode(viewMode);
          NewsListActivity.this.searchDrawer.setViewMode(viewMode);
        }

      }
    });
    this.refreshLayout.setOnRefreshListener(() -> this.onRefresh());
    // Vertical list, not reversed.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, 1, false);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.mContext, layoutManager.getOrientation());
    dividerItemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
    this.adapter = new NewsAdapter(this.mContext);
    this.adapter.setShowBrand(!AppConfigManager.getInstance().getConfig().isSingleBrand());
    this.adapter.setFooterState(true);
    this.adapter.setOnItemClickListener(newsData -> this.onNewsClick(newsData));
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.addItemDecoration(dividerItemDecoration);
    this.recyclerView.setLayoutManager(layoutManager);
    if (!AppConfigManager.getInstance().getConfig().getNewsListCategoryBarHidden()) {
      this.categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          // Ignored during a full reload (mode 11). addCategoryTabs runs while loadMode is still
          // 11, and TabLayout auto-selects the first tab added, so without this check building the
          // tabs would start a second load.
          if (loadMode != 11 && !TextUtils.isEmpty(tab.getText())) {
            String categoryTitle = (String)tab.getText();
            // The all-categories tab resets the filter to defaults but keeps any brand filter
            // already chosen.
            if (TextUtils.equals(categoryTitle, NewsListActivity.this.getString(AppConfigManager.getInstance().getStringId("newslist_allcategories")))) {
              CMSSearchListItemBody.Params allParams = NewsListActivity.this.buildSearchParams();
              if (NewsListActivity.this.searchParams != null && !NewsListActivity.this.searchParams.getBrand_ids().isEmpty()) {
                allParams.setBrand_ids(NewsListActivity.this.searchParams.getBrand_ids());
              }
              NewsListActivity.this.searchParams = allParams;
              NewsListActivity.this.loadByMode(15);
            } else {
              // Titles map to ids through categoryIdsByTitle, and a title not found there does
              // nothing. The filter is narrowed to that single category while its other fields,
              // such as brand ids, are kept.
              Integer categoryId = (Integer)NewsListActivity.this.categoryIdsByTitle.get(categoryTitle);
              if (categoryId != null) {
                if (NewsListActivity.this.searchParams == null) {
                  NewsListActivity.this.searchParams = NewsListActivity.this.buildSearchParams();
                }

                List<Integer> categoryIds = new ArrayList();
                categoryIds.add(categoryId);
                NewsListActivity.this.searchParams.setCms_list_category_ids(categoryIds);
                NewsListActivity.this.loadByMode(15);
              }

            }
          }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
      });
    } else {
      this.categoryTabs.setVisibility(8);
    }

    // Applies the configured default view mode. Any value other than card or list leaves the
    // adapter's own default.
    if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getNewsListDefaultViewMode(), "card")) {
      this.toolbar.setSwitchButtonSelected(103);
      this.adapter.setViewMode(103);
    }

    if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getNewsListDefaultViewMode(), "list")) {
      this.toolbar.setSwitchButtonSelected(104);
      this.adapter.setViewMode(104);
    }

  }

  /**
   * Default filter: every loaded category and type news, with no brand ids set here. showNewsItems
   * compares searchParams against this to decide whether a filter is active.
   */
  private CMSSearchListItemBody.Params buildSearchParams() {
    CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
    params.setCms_list_category_ids(ListStream.of(this.categories).map(category -> ((IdTitleBean)category).getId()).toList());
    params.setType("news");
    return params;
  }

  /**
   * Merges the brand details fetched for news items and clears the provider's pending key so the
   * load can finish.
   */
  private void onBrandInfoLoaded(Map brandInfo) {
    this.brandInfoById.putAll(brandInfo);
    this.pendingRequests.remove(this.getBrandInfoProvider().getClass().getName());
    this.onLoadFinished();
  }

  private void onEmptyViewClick(View view) {
    this.loadByMode(15);
  }

  /**
   * The error view triggers a full reload because the failure may have come from any step of the
   * chain.
   */
  private void onErrorViewClick(View view) {
    this.loadByMode(11);
  }

  private void onRefresh() {
    this.loadByMode(15);
  }

  private void onNewsClick(NewsListData newsData) {
    NewsModuleEventHelper.getInstance().newsClickNews(newsData);
    LinkBlockHelper.linkBlock(this.mContext, newsData.getLinkBlockBean(), AppConfigManager.getInstance().getConfig().getNewsStyle(), new LinkBlockCallback(this));
  }

  /**
   * First step of a full load. If there is no brand provider, nothing is sent and no key is added.
   */
  private void requestBrandInfo() {
    if (this.getBrandInfoProvider() != null) {
      this.showProgressDialog();
      String pendingKey = this.getBrandInfoProvider().getClass().getName();
      this.pendingRequests.add(pendingKey);
      this.getBrandInfoProvider().searchBrandWithInformation(this.mContext, false, (brandInfo, brandCount) -> {
        this.onBrandInfoSuccess(pendingKey, brandInfo, brandCount);
      }, (apiError, message, httpCode) -> {
        this.onBrandInfoFailure(pendingKey, apiError, message, httpCode);
      });
    }

  }

  /**
   * Sets error status so that onLoadFinished stops the spinners but skips building the tabs and
   * showing items.
   */
  private void onBrandInfoFailure(String pendingKey, boolean isTokenExpired, String errorCode, String errorMessage) {
    Utility.showRequestFailureDialog(this.mContext, isTokenExpired, errorMessage);
    this.setErrorStatus(true);
    this.pendingRequests.remove(pendingKey);
    this.onLoadFinished();
  }

  private void addBrandInfo(BrandInformationBean brandInfo) {
    this.brandIds.add(brandInfo.getBrand_id());
    this.brandInfoById.put(brandInfo.getBrand_id(), brandInfo);
  }

  /**
   * Offers every brand with known info and preselects the one the activity was opened for. If none
   * matches, for example when brandId is -1, all brands start selected.
   */
  private void fillBrandOptions(SearchItemBean itemBean) {
    List options = new ArrayList();
    List preselectedOptions = new ArrayList();
    ListStream.of(this.brandIds).forEach(brandId -> {
      this.addBrandOption(preselectedOptions, options, (Integer)brandId);
    });
    itemBean.setOptions(options);
    if (preselectedOptions.isEmpty()) {
      itemBean.setSelected_options(options);
    } else {
      itemBean.setSelected_options(preselectedOptions);
    }

  }

  /**
   * Brands without an entry in brandInfoById are left out of both lists.
   */
  private void addBrandOption(List preselectedOptions, List options, Integer optionBrandId) {
    BrandInformationBean brandInfo = (BrandInformationBean)this.brandInfoById.get(optionBrandId);
    if (brandInfo != null) {
      SearchOption brandOption = new SearchOption();
      brandOption.setOption_id(optionBrandId);
      brandOption.setOption_type(1);
      brandOption.setOption_title(brandInfo.getTitle());
      ImageBean brandImage = new ImageBean();
      brandImage.setNormal(brandInfo.getFeature_image_small().getUrl());
      brandOption.setImage(brandImage);
      if (this.brandId == optionBrandId.intValue()) {
        preselectedOptions.add(brandOption);
      }

      options.add(brandOption);
    }

  }

  /**
   * All categories start selected, matching the default filter.
   */
  private void fillCategoryOptions(SearchItemBean itemBean) {
    List options = new ArrayList();
    ListStream.of(this.categories).forEach(category -> {
      addCategoryOption(options, (IdTitleBean)category);
    });
    itemBean.setOptions(options);
    itemBean.setSelected_options(options);
  }

  /**
   * Offers card (103) and list (104) options, using drawable resource entry names as images. The
   * selected option follows the configured default, and none is selected if that value is neither
   * card nor list.
   */
  private void fillViewModeOptions(SearchItemBean itemBean) {
    ImageBean cardImage = new ImageBean();
    cardImage.setNormal(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_big_n")));
    cardImage.setSelected(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_big_h")));
    SearchOption cardOption = new SearchOption();
    cardOption.setOption_id(103);
    cardOption.setImage(cardImage);
    ImageBean listImage = new ImageBean();
    listImage.setNormal(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_n")));
    listImage.setSelected(this.getResources().getResourceEntryName(AppConfigManager.getInstance().getDrawableId("btn_filter_view_list_h")));
    SearchOption listOption = new SearchOption();
    listOption.setOption_id(104);
    listOption.setImage(listImage);
    List<SearchOption> viewModeOptions = new ArrayList<>();
    viewModeOptions.add(cardOption);
    viewModeOptions.add(listOption);
    itemBean.setOptions(viewModeOptions);
    if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getNewsListDefaultViewMode(), "card")) {
      itemBean.setSelected_option(cardOption);
    }

    if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getNewsListDefaultViewMode(), "list")) {
      itemBean.setSelected_option(listOption);
    }

  }

  // search item ids: 1 = brands, 2 = categories, 7 = view mode
  private static boolean isSupportedItem(SearchItemBean itemBean) {
    return itemBean.getItem_id() == 1 || itemBean.getItem_id() == 2 || itemBean.getItem_id() == 7;
  }

  private void fillSearchItem(SearchItemBean itemBean) {
    if (itemBean.getItem_id() == 1) {
      this.fillBrandOptions(itemBean);
    }

    if (itemBean.getItem_id() == 2) {
      this.fillCategoryOptions(itemBean);
    }

    if (itemBean.getItem_id() == 7) {
      this.fillViewModeOptions(itemBean);
    }

  }

  /**
   * Fills the supported items in place before build(). The status bar is reset even when the
   * drawer is not built.
   */
  private void setupSearchDrawer() {
    if (!this.searchNews.getItems().isEmpty()) {
      ListStream.of(this.searchNews.getItems()).filter(item -> isSupportedItem((SearchItemBean)item))
          .forEach(item -> this.fillSearchItem((SearchItemBean)item));
      this.searchDrawer.setData(this.searchNews).build();
    }

    this.resetStatusBar(this.getNavBarLayout());
  }

  /**
   * Tab 0 is always the all-categories tab, so category tabs follow the order of categories from
   * index 1.
   */
  private void addCategoryTabs() {
    if (!AppConfigManager.getInstance().getConfig().getNewsListCategoryBarHidden()) {
      this.categoryTabs.addTab(this.categoryTabs.newTab().setText(this.getString(AppConfigManager.getInstance().getStringId("newslist_allcategories"))));
      ListStream.of(this.categories).forEach(category -> {
        this.addCategoryTab((IdTitleBean)category);
      });
    }

  }

  /**
   * Runs after the brand step succeeds. The pending key is the callback's class name.
   * CategoryCallback.onRequestDone removes the tag it is given, so the entry clears only when that
   * tag matches this key.
   */
  private void requestCategoryList() {
    CMSListCategoryInformationBody.Params params = new CMSListCategoryInformationBody.Params();
    params.setType("news");
    if (this.getCMSSearchProvider() != null) {
      this.showProgressDialog();
      this.pendingRequests.add(this.categoryCallback.getClass().getName());
      this.getCMSSearchProvider().cmsListCategoryInformation(params, this.categoryCallback);
    }

  }

  /**
   * Fills each item's brand name, image and headquarters flag before handing the items to the
   * adapter. The badge shows the item count only when searchParams is not equal to a fresh
   * default; for example, 12 items under a one-category filter show 12.
   */
  private void showNewsItems() {
    ListStream.of(this.newsItems).forEach(newsData -> this.bindBrandInfo((NewsListData)newsData));
    this.adapter.addAll(this.newsItems);
    if (!this.searchParams.equals(this.buildSearchParams())) {
      this.toolbar.setBadgeTextVisibility(true);
      this.toolbar.setBadgeText(String.valueOf(this.newsItems.size()));
    } else {
      this.toolbar.setBadgeTextVisibility(false);
      this.toolbar.setBadgeText("");
    }

  }

  private static void addCategoryOption(List categoryOptions, IdTitleBean category) {
    SearchOption categoryOption = new SearchOption();
    categoryOption.setOption_type(1);
    categoryOption.setOption_id(category.getId());
    categoryOption.setOption_title(category.getTitle());
    categoryOptions.add(categoryOption);
  }

  /**
   * Duplicate titles overwrite each other in categoryIdsByTitle, so a repeated title maps to the
   * last id added.
   */
  private void addCategoryTab(IdTitleBean category) {
    this.categoryIdsByTitle.put(category.getTitle(), category.getId());
    this.categoryTabs.addTab(this.categoryTabs.newTab().setText(category.getTitle()));
  }

  /**
   * News whose brand is unknown take their values from an empty BrandInformationBean.
   */
  private void bindBrandInfo(NewsListData newsData) {
    BrandInformationBean brandInfo = (BrandInformationBean)this.brandInfoById.get(newsData.getBrandId());
    if (brandInfo == null) {
      brandInfo = new BrandInformationBean();
    }

    newsData.setBrandName(brandInfo.getTitle());
    newsData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
    newsData.setHeaderQuarterBrand(brandInfo.isIs_head_quarter());
  }
 
  /**
   * Called by CategoryCallback after the categories arrive, and by loadByMode for modes 14 and 15.
   * A brandId other than -1 replaces the brand filter with that single brand.
   */
  final void requestNewsList() {
  if (this.searchParams == null) {
    this.searchParams = this.buildSearchParams();
  }
  if (this.brandId != -1) {
    this.searchParams.setBrand_ids(Collections.singletonList(this.brandId));
  }
  if (this.getCMSSearchProvider() != null) {
    this.showProgressDialog();
    this.pendingRequests.add(this.searchCallback.getClass().getName());
    this.getCMSSearchProvider().getCMSSearchListItemInformation(this.searchParams, this.searchCallback);
  }
}
 
  /**
   * Does nothing until every pending request has cleared. In a full load it builds the tabs and
   * the drawer. setupSearchDrawer must run before brandId is reset, because the brand options use
   * brandId to preselect. Resetting brandId to -1 lets later reloads rely only on searchParams.
   * Items are not shown when error status is set, but in either case the spinners stop and
   * loadMode returns to 10.
   */
  final void onLoadFinished() {
  if (this.pendingRequests.isEmpty()) {
    this.dismissProgressDialog();
    if (this.refreshLayout.isRefreshing()) {
      this.refreshLayout.setRefreshing(false);
    }

    if (!this.isErrorStatus()) {
      if (this.loadMode == 11) {
        this.addCategoryTabs();
        this.setupSearchDrawer();
        this.brandId = -1;
      }

      this.showNewsItems();
    }

    this.loadMode = 10;
  }

}
 
  /**
   * Called by SearchCallback when the news mention brands not yet known. It uses the same key as
   * requestBrandInfo, the provider's class name, which onBrandInfoLoaded removes.
   */
  final void requestBrandInformation(List brandIds) {
  if (this.getBrandInfoProvider() != null) {
    this.showProgressDialog();
    this.pendingRequests.add(this.getBrandInfoProvider().getClass().getName());
    this.getBrandInfoProvider().getBrandInformation(brandIds, (this::onBrandInfoLoaded));
  }

}
 
  /**
   * When a category request is sent, its key is added before this step's key is removed. That
   * keeps pendingRequests from emptying in between, so onLoadFinished does not complete the load
   * early.
   */
  private void onBrandInfoSuccess(String pendingKey, List brandInfo, Integer brandCount) {
  this.setErrorStatus(false);
  ListStream.of(brandInfo).forEach(info -> this.addBrandInfo((BrandInformationBean)info));
  this.requestCategoryList();
  this.pendingRequests.remove(pendingKey);
  this.onLoadFinished();
}
 
  /**
   * Starts a load only when nothing is pending; otherwise the call is dropped, not queued. The
   * news list and adapter are cleared first. Mode 11 also discards brands, categories, tabs and
   * drawer data and restarts from the brand step. Modes 14 and 15 only refetch news, and other
   * values just clear.
   */
  private void loadByMode(int targetMode) {
  if (this.pendingRequests.isEmpty()) {
    this.loadMode = targetMode;
    this.newsItems.clear();
    this.adapter.clear();
    int i = this.loadMode;
    switch(i) {
      case 11:
        this.searchDrawer.clearData();
        this.categories.clear();
        this.brandIds.clear();
        this.categoryTabs.removeAllTabs();
        this.requestBrandInfo();
        break;
      case 14:
      case 15:
        this.requestNewsList();
    }

  }

}
 
  protected void findViews() {
  this.toolbar = (BasicListToolbar)this.findViewById(Ids.toolbar);
  this.categoryTabs = (TabLayout)this.findViewById(Ids.tabLayout);
  this.refreshLayout = (SwipeRefreshLayout)this.findViewById(Ids.refreshLayout);
  this.recyclerView = (RecyclerView)this.findViewById(Ids.recyclerView);
}
 
  @Override
  protected int getContentView() {
  return Layouts.newsList;
}
 
  @Override
  protected void initStaturBarAndNavigationBar() {
  // On API 35 and above the window is laid out edge to edge, and null and false are passed to the
  // base class's status bar and navigation bar setters.
  if (Build.VERSION.SDK_INT >= 35) {
    WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
    this.setStatusBar(null);
    this.setNavigationBar(false);
  }

}
 
  @Override
  public void onBackPressed() {
  // An open drawer is closed first instead of leaving the screen.
  if (this.searchDrawer != null && this.searchDrawer.isDrawerOpen()) {
    this.searchDrawer.closeDrawer();
  } else {
    super.onBackPressed();
  }

}
 
  /**
   * Views must be found before setupViews runs, and the drawer must exist before loadByMode(11),
   * which clears it.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  this.findViews();
  this.initFromIntent();
  this.setupViews();
  this.initSearchDrawer();
  this.loadByMode(11);
}
 
  @Override
  protected void onResume() {
  super.onResume();
  this.setGACurrentScreen(this.getString(Strings.newsListScreen));
}
}
