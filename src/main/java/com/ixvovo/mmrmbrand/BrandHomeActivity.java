/*
 * Drives a brand home screen in two phases chosen by loadState: code 11 fetches the brand list,
 * and code 12 fetches the stores, news, coupon activities and point activities of the current
 * brandId. Loads add a tag to pendingRequests when they start and remove it when they end, and
 * renderContent does nothing until that list is empty, so the page is rebuilt once per batch. The
 * location permission outcome starts the first reload(11). renderContent then opens the slide menu
 * and popup, or for a single brand selects the first brand, which runs reload(12) and a second
 * render that builds every content view.
 */
package com.ixvovo.mmrmbrand;

import stream.IntRangeStream;
import stream.ListStream;

import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.StringResourceIds;

import config.AppConfigManager;

import databinding.BrandContentBinding;
import databinding.BrandHeaderBinding;
import databinding.BrandHomeBinding;
import databinding.ContactBinding;
import databinding.NearestStoreBinding;

import app.ui.form.DividerField;
import app.ui.form.TextField;

import form.FormAdapter;

import app.brand.cache.ScenarioBrandInfoCache;

import app.ui.util.ScreenUtils;
import app.ui.util.TaskListener;
import app.ui.util.WebContentLoader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.FormDialog;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;
import com.ixvovo.mmrmbrand.buttonid.BrandHomeMainButtonIdEnum;
import com.ixvovo.mmrmbrand.helper.BrandModuleEventHelper;
import com.ixvovo.mmrmbrand.widget.BrandMoreInformation;
import com.ixvovo.mmrmbrand.widget.BrandPopupMenu;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 品牌首頁
 */
@Route(path = "/brand/BrandHomeActivity")
public class BrandHomeActivity extends BaseActivity
{
	/**
	 * Vertical list for the news and activity sections. setupFormView recreates it on each
	 * per-brand render, and buildContentViews places it into the content container.
	 */
	private FormView listFormView;
	/**
	 * Adapter for listFormView. renderContent replaces it with a fresh instance before the
	 * sections are added, so sections from an earlier render are not carried over.
	 * buildContentViews hides the list when it holds no items.
	 */
	private FormAdapter formAdapter = new FormAdapter();
	/**
	 * Reused across renders. setupBottomBar clears it before adding a new buttons bar, so only one
	 * bar is shown.
	 */
	private final FormAdapter bottomBarAdapter = new FormAdapter();
	/**
	 * Tags of requests still in flight, mostly provider class names. A tag may appear more than
	 * once, because both point info requests add the same name, and each finished request removes
	 * one occurrence through List.remove(Object). reload only clears and requests, and
	 * renderContent only builds, while this list is empty.
	 */
	private final List<String> pendingRequests = new ArrayList<>();
	/**
	 * Brand ids in the order the brand load returned them. Slide menu positions index into this
	 * list, and brandSlideList is built in the same order so indexes line up.
	 */
	private List<Integer> brandIdList = new ArrayList<>();
	/**
	 * Brand beans matching brandIdList by index. They feed the slide menu images and the popup
	 * menu entries.
	 */
	private List<BrandInformationBean> brandSlideList = new ArrayList<>();
	/**
	 * Point info by point id, filled by the point info callbacks. Never cleared on reload, so
	 * entries from earlier brands stay; ids fetched again overwrite them.
	 */
	private final Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
	/**
	 * Point info for external point conditions, filled by onExternalPointInfoLoaded. Like
	 * pointInfoMap it is not cleared on reload, and getRedeemTypeName reads both maps.
	 */
	private final Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
	/**
	 * Brand beans by id, filled by cacheBrandInfo; a repeated id keeps the last bean put.
	 * renderContent, the click handlers and onErrorRetry look the current brand up here, and it is
	 * never cleared.
	 */
	private final Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
	/**
	 * Set only by a successful location request. While null, renderContent skips findNearestStore
	 * and passes an empty StoreListData to the nearest store row.
	 */
	private Location userLocation;
	private ViewTreeObserver.OnScrollChangedListener scrollListener;
	/**
	 * Per-brand results appended by the request callbacks. reload clears them before a new batch,
	 * and the click handlers index into them by the position the section view reports.
	 */
	private final List<CMSSearchListItemBean> newsItems = new ArrayList<>();
	private final List<CouponActivityInformationBean> couponActivityItems = new ArrayList<>();
	private final List<PointActivityInformationBean> pointActivityItems = new ArrayList<>();
	/**
	 * Views handed to contentContainer in display order. renderContent clears this list and
	 * buildContentViews refills it.
	 */
	private final List<ContentViewBean> contentViewList = new ArrayList<>();
	/**
	 * Stores of the current brand wrapped as StoreListData. findNearestStore writes each one's
	 * distance into it.
	 */
	private final List<StoreListData> storeInfoList = new ArrayList<>();
	/**
	 * Null until setupBrandPopupMenu runs in the multi-brand path. canShowDialog returns false
	 * while it is null, so the select-brand button shows nothing before brands have loaded.
	 */
	private BrandPopupMenu brandPopupMenu;
	private ButtonHelper buttonHelper;
	private FloatingButtonHelper floatingButtonHelper;
	//Binding
	protected BrandHomeBinding mainBinding;
	protected BrandHeaderBinding headerBinding;
	protected NearestStoreBinding nearestStoreBinding;
	protected BrandContentBinding brandContentBinding;
	protected ContactBinding contactBinding;
	/**
	 * brandId is the brand shown or being loaded. loadState is the last code passed to reload, 11
	 * for the brand list and 12 for per-brand content, and it picks the branch in renderContent
	 * and in the popup handlers.
	 */
	private int brandId, loadState;
	/**
	 * The brandId whose stores, news and activities were last requested by reload(12).
	 */
	private int requestedBrandId;
	/**
	 * Shared callback for every news request. Success clears the error state and appends items;
	 * onRequestDone removes the finished tag and tries to render.
	 */
	private RequestCallback newsRequestCallback = new RequestCallback<CMSSearchListItemResponse>()
	{
		@Override
		public void onRequestSuccess(CMSSearchListItemResponse response)
		{
			setErrorStatus(false);
			newsItems.addAll(response.getData());
		}

		@Override
		public void onRequestDone(String tag)
		{
			pendingRequests.remove(tag);
			renderContent();
		}

		@Override
		public void onRequestFailure(boolean isApiError, String code, String message)
		{
			// Marks the error state, so the next render skips building content and only dismisses
			// the progress dialog.
			setErrorStatus(true);
			Timber.d(message);
		}
	};

	/**
	 * Get The View With View Binding
	 */
	@Override
	protected View getContentViewWithViewBinding()
	{
		// Inflates the whole screen layout; the rest of the class reaches its views through
		// mainBinding.
		mainBinding = BrandHomeBinding.inflate(getLayoutInflater());
		return mainBinding.getRoot();
	}

	@Override
	protected int getContentView()
	{
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Helpers must exist first because setErrorStatus uses floatingButtonHelper and renders
		// use buttonHelper. setupLocationPermission runs last because each of its outcomes
		// triggers the first reload.
		initHelpers();
		setupToolbar();
		setupLayoutRatio();
		setupScrollListener();
		setupLocationPermission();
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters scrollListener before the base class tears the activity down.
		mainBinding.getRoot().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reports the screen name each time the activity returns to the foreground.
		setGACurrentScreen(getString(StringResourceIds.brandHomeScreenName));
	}

	/**
	 * 顯示品牌Popup
	 */
	protected void showBrandPopup(Context context, List brandList)
	{
		// Shows the popup only when it has been built and the activity can still show dialogs.
		if (canShowDialog(context, brandPopupMenu))
		{
			brandPopupMenu.show();
		}
	}

	@Override
	public void setErrorStatus(boolean isError)
	{
		// Besides the base error state, the floating button is hidden on error and shown again on
		// success.
		super.setErrorStatus(isError);
		if (isError)
		{
			floatingButtonHelper.hide();
		}
		else
		{
			floatingButtonHelper.show();
		}
	}

	/**
	 * 檢查顯示Dialog要素
	 */
	protected boolean canShowDialog(Context context, Object object)
	{
		if (object != null)
		{
			// The context is cast to Activity, so callers must pass an activity context. A null
			// object returns false without checking the activity.
			Activity activity = (Activity) context;
			return !activity.isFinishing() && !activity.isDestroyed();
		}
		return false;
	}

	/**
	 * 建立BrandPopup
	 */
	private void setupBrandPopupMenu(List<BrandInformationBean> brandList)
	{
		// Builds a new popup for the given list; item clicks are mapped back to that same list by
		// position.
		brandPopupMenu = new BrandPopupMenu(mContext).setBrandInformationList(brandList);
		brandPopupMenu.setOnPopMenuClickListener(position -> onBrandMenuSelected(brandList, position))
					  .setOnCloseButtonClickListener(this::onPopupCloseClick)
					  .build();
		// Cancelling the dialog goes through onPopupCancel, so a first brand can still be loaded.
		brandPopupMenu.getDialog().setOnCancelListener(this::onPopupCancel);
	}

	/**
	 * 執行顯示BrandPopup
	 */
	protected void showPopupMenu(Context context)
	{
		if (canShowDialog(context, brandPopupMenu))
		{
			brandPopupMenu.show();
		}
	}

	/**
	 * 設置捲動監聽
	 */
	private void setupScrollListener()
	{
		mainBinding.scrollView.setSmoothScrollingEnabled(true);
		scrollListener = this::updateScrollButtonVisibility;
		// Registered on the scroll view's tree observer, so the more bar follows every scroll
		// change.
		mainBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	/**
	 * 捲動至頂端時才顯示更多提示
	 */
	private void updateScrollButtonVisibility()
	{
		// The more bar and its animation appear only while the scroll view sits at the very top.
		// Any scroll away hides the bar and stops the animation.
		if (mainBinding.scrollView.getScrollY() == 0)
		{
			mainBinding.moreBar.startCenterImageAnimation();
			mainBinding.moreBar.setVisibility(View.VISIBLE);
		}
		else
		{
			mainBinding.moreBar.stopCenterImageAnimation();
			mainBinding.moreBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 設置頂端大小
	 */
	private void setupLayoutRatio()
	{
		ImagesHelper imagesHelper = AppConfigManager.getInstance().getImagesHelper();
		ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) mainBinding.featureImage.getLayoutParams();
		boolean isSingleBrand = AppConfigManager.getInstance().getConfig().isSingleBrand();
		// A ratio from the image config takes priority. Otherwise a fixed ratio is used, chosen by
		// whether the app is single-brand.
		if (!TextUtils.isEmpty(imagesHelper.getBrandHome().getSize_ratio().getDimenRatio()))
		{
			constraintLayoutParams.dimensionRatio = imagesHelper.getBrandHome().getSize_ratio().getDimenRatio();
		}
		else
		{
			if (!isSingleBrand)
			{
				constraintLayoutParams.dimensionRatio = "375:325";
			}
			else
			{
				constraintLayoutParams.dimensionRatio = "375:400";
			}
		}
		// Multi-brand apps get a select-brand toolbar button and a visible slide menu;
		// single-brand apps hide the slide menu.
		if (!isSingleBrand)
		{
			addNavRightButton(getString(AppConfigManager.getInstance().getStringId("brandhome_b_selectbrand")), this::onSelectBrandClick);
			setSlideMenuVisible(true);
		}
		else
		{
			setSlideMenuVisible(false);
		}
		// The changed params are set back on the view so the new ratio applies.
		mainBinding.featureImage.setLayoutParams(constraintLayoutParams);
	}

	/**
	 * 選擇品牌按鈕點擊
	 */
	private void onSelectBrandClick(View view)
	{
		// Opens the brand popup, which shows nothing until brands have loaded and the popup is
		// built.
		showBrandPopup(mContext, brandSlideList);
	}

	/**
	 * 當為fill時，用ViewTreeObserver去調整高度
	 */
	private void adjustContentHeight()
	{
		// Waits for the header's next layout pass, then removes itself so the adjustment runs once
		// per call.
		headerBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				headerBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int contentSize = headerBinding.getRoot().getHeight();
				// Spare height is the screen minus status bar, toolbar, feature image and bottom
				// bar, and also minus the slide menu in multi-brand apps. For example, 2000 - 60 -
				// 150 - 800 - 160 - 100 = 730, so a 400 px header is stretched to 730 while a 900
				// px header keeps its height.
				int spareSize = ScreenUtils.getScreenHeight((Activity) mContext) -
								Utility.getStatusBarHeight(mContext) -
								mainBinding.toolbar.getRoot().getHeight() -
								mainBinding.featureImage.getHeight() -
								mainBinding.bottomBar.getHeight();
				if (!AppConfigManager.getInstance().getConfig().isSingleBrand())
				{
					spareSize -= mainBinding.slideMenu.getHeight();
				}
				if (spareSize >= contentSize)
				{
					headerBinding.getRoot().getLayoutParams().height = spareSize;
				}
			}
		});
	}

	/**
	 * 建立FormView
	 */
	private void setupFormView()
	{
		ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																	   ViewGroup.LayoutParams.MATCH_PARENT);
		// Created fresh on each per-brand render with 10 dp top and bottom padding, converted to
		// pixels by WebContentLoader.dpToPx.
		listFormView = new FormView(mContext);
		listFormView.setOrientation(LinearLayout.VERTICAL);
		listFormView.setPadding(0, WebContentLoader.dpToPx(mContext, 10), 0, WebContentLoader.dpToPx(mContext, 10));
		listFormView.setLayoutParams(listParams);
	}

	/**
	 * 使用Binding方式填入contact資料
	 */
	private void bindContactInfo(BrandInformationBean contactData)
	{
		// Inflated without attaching; buildContentViews adds the root to the container later.
		ContactBinding builder = ContactBinding.inflate(getLayoutInflater(), mainBinding.contentContainer, false);
		contactBinding = builder;
		contactBinding.contactTitle.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_main_text")
												 .intValue());
		contactBinding.contactTitle.setText(AppConfigManager.getInstance().getStringId("brandhome_contactinfotitle"));
		contactBinding.contactTel.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_second_text")
												 .intValue());
		contactBinding.contactEmail.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_second_text")
												 .intValue());
		contactBinding.contactAddress.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_second_text")
												 .intValue());
		contactBinding.contactArrow.setImageResource(AppConfigManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"));
		// With no tel, email or address the block is hidden and gets no click listener. Otherwise
		// the texts are filled, and a click passes this brand to contactBrand.
		if (TextUtils.isEmpty(contactData.getTel()) &&
			TextUtils.isEmpty(contactData.getEmail()) &&
			TextUtils.isEmpty(contactData.getAddress()))
		{
			contactBinding.getRoot().setVisibility(View.GONE);
		}
		else
		{
			contactBinding.contactTel.setText(contactData.getTel());
			contactBinding.contactEmail.setText(contactData.getEmail());
			contactBinding.contactAddress.setText(contactData.getAddress());
			contactBinding.getRoot().setOnClickListener(view -> onContactClick(contactData, view));
		}
	}

	/**
	 * 設置ToolBar
	 */
	private void setupToolbar()
	{
		setNavTitleText(getString(AppConfigManager.getInstance().getStringId("brandhome_title")));
		// Clicks on the error view retry through onErrorRetry.
		setOnErrorViewClickListener(this::onErrorRetry);
	}

	/**
	 * 增加page容器給page綁定使用
	 */
	private void buildContentViews()
	{

		// The adds set the display order: header, nearest store, brand content, news and activity
		// list, then contact. renderContent must have created all five views before this runs.
		ContentViewBean brandHeaderViewBean = new ContentViewBean(headerBinding.getRoot(), 102);
		contentViewList.add(brandHeaderViewBean);

		ContentViewBean nearestStoreViewBean = new ContentViewBean(nearestStoreBinding.getRoot(), 101);
		contentViewList.add(nearestStoreViewBean);
		if (AppConfigManager.getInstance().getConfig().getBrandHomeNearestStoreHidden())
		{
			nearestStoreViewBean.getView().setVisibility(View.GONE);
		}

		ContentViewBean contentInfoBean = new ContentViewBean(brandContentBinding.getRoot(), 102);
		contentViewList.add(contentInfoBean);

		ContentViewBean listViewBean = new ContentViewBean(listFormView, 101);
		contentViewList.add(listViewBean);
		// The list is hidden when all three list sections are disabled in config, or when none of
		// them added an item.
		if (AppConfigManager.getInstance().getConfig().getBrandHomeNewsHidden() &&
			AppConfigManager.getInstance().getConfig().getBrandHomeCouponActivityHidden() &&
			AppConfigManager.getInstance().getConfig().getBrandHomePointActivityHidden())
		{
			listViewBean.getView().setVisibility(View.GONE);
		}
		else if (formAdapter.getItemCount() == 0)
		{
			listViewBean.getView().setVisibility(View.GONE);
		}

		ContentViewBean contactViewBean = new ContentViewBean(contactBinding.getRoot(), 102);
		contentViewList.add(contactViewBean);
		if (AppConfigManager.getInstance().getConfig().getBrandHomeContactHidden())
		{
			contactViewBean.getView().setVisibility(View.GONE);
		}

		// The container is rebuilt from contentViewList; renderContent cleared both before the
		// build.
		mainBinding.contentContainer.setContentViewList(contentViewList);
		mainBinding.contentContainer.build();
	}

	/**
	 * 取得品牌圖片Url
	 */
	protected List<String> getFeatureImageUrls(List<BrandInformationBean> brandList)
	{
		// One small feature image URL per brand in list order, so slide positions match
		// brandIdList.
		return ListStream.of(brandList)
						 .map(item -> getFeatureImageUrl(item))
						 .toList();
	}

	/**
	 * 判斷Button是否為主要按鈕
	 */
	private static boolean isMainButton(ButtonBean buttonBean)
	{
		// A button is main when its id appears in the BrandHomeMainButtonIdEnum id list.
		return BrandHomeMainButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id());
	}

	/**
	 * 取得主要按鈕
	 */
	protected List<ButtonBean> getMainButtons(BrandInformationBean brandInformationBean)
	{
		// Takes the brand home main buttons from the button config and keeps only those with main
		// ids.
		return ListStream.of(buttonHelper.getBrandHome().getMain_button())
						 .filter(item -> isMainButton(item))
						 .toList();
	}

	/**
	 * 載入PointInfo
	 */
	private void loadCouponActivityPoints(java.util.List couponActivityInformationBeans)
	{
		// Keeps the activities, then gathers the point ids of their internal and external
		// conditions into two sets, which drop repeats.
		couponActivityItems.addAll(couponActivityInformationBeans);
		Set<Integer> pointIds = new HashSet<>();
		Set<Integer> externalPointIds = new HashSet<>();
		ListStream.of(couponActivityInformationBeans)
				  .map(given -> ((CouponActivityInformationBean) given).getPoint_condition())
				  .forEach(given -> collectPointIds(pointIds, (List<PointConditionBean>) given));
		ListStream.of(couponActivityInformationBeans)
				  .map(given -> ((CouponActivityInformationBean) given).getExternal_point_condition())
				  .forEach(given -> addPointIds(externalPointIds, (List<PointConditionBean>) given));
		// Internal point info is always requested, even when its id set is empty; external info is
		// requested only when there are external ids. Both requests add the same tag, so
		// renderContent waits until each callback has removed one copy.
		pendingRequests.add(getPointInfoProvider().getClass().getName());
		getPointInfoProvider().getPointInformation(pointIds, this::onPointInfoLoaded);
		if (!externalPointIds.isEmpty())
		{
			pendingRequests.add(getPointInfoProvider().getClass().getName());
			getPointInfoProvider().getExternalPointInformation(externalPointIds, this::onExternalPointInfoLoaded);
		}
	}

	/**
	 * 依據Id List取得品牌資訊
	 */
	protected void updateBrandList(Map<Integer, BrandInformationBean> brandMap, List<Integer> brandIdList)
	{
		// Maps each id in order to its cached bean, or to an empty bean when missing, so
		// brandSlideList keeps the same length as brandIdList.
		brandSlideList = ListStream.of(brandIdList)
								   .map(given -> getBrandOrDefault(brandMap, given))
								   .toList();
	}

	/**
	 * SlideMenu設置
	 */
	protected void setupSlideMenu(List<String> imageUrls)
	{
		// The config flag goes straight to setSlideMenuDataList. Slide changes are reported to
		// onSlideItemChanged.
		boolean isInfiniteMode = AppConfigManager.getInstance().getConfig().isBrandSlideMenuInfiniteScrollDisable();
		mainBinding.slideMenu.setSlideMenuDataList(imageUrls, isInfiniteMode);
		mainBinding.slideMenu.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("bar_background")));
		mainBinding.slideMenu.setItemChangeListener(this::onSlideItemChanged);
	}

	/**
	 * 顯示/隱藏SlideMenu
	 */
	protected void setSlideMenuVisible(boolean visible)
	{
		mainBinding.slideMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 顯示此品牌有更多資訊
	 */
	private void buildCouponActivitySection()
	{
		// Built only when the section is enabled in config and at least one coupon activity
		// arrived.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomeCouponActivityHidden() && !couponActivityItems.isEmpty())
		{
			for (CouponActivityInformationBean item : couponActivityItems)
			{
				// Internal and external conditions are merged, each marked by the second
				// RedeemPointConditionData argument. This lets the provider resolve names from
				// pointInfoMap and externalPointInfoMap.
				java.util.List<RedeemPointConditionData> allConditions = new ArrayList<>();
				allConditions.addAll(ListStream.of(item.getPoint_condition())
											   .map(condition -> toRedeemData(condition))
											   .toList());
				allConditions.addAll(ListStream.of(item.getExternal_point_condition())
											   .map(condition -> toExternalRedeemData(condition))
											   .toList());
				// Without a coupon provider the items keep the redeem type name they already had.
				if (getCouponActivityInfoProvider() != null)
				{
					item.setRedeemTypeName(getCouponActivityInfoProvider().getRedeemTypeName(item.getRedeem_type(),
																							 allConditions,
																							 pointInfoMap,
																							 externalPointInfoMap));
				}
			}
			BrandMoreInformation couponActivityView = new BrandMoreInformation(mContext)
					.setTitleText(getString(AppConfigManager.getInstance().getStringId("brandhome_couponactivitytitle")))
					.setTitleTextSize(DimenIds.titleTextSize)
					.setTitleTextColor(ContextCompat.getColor(mContext,
															  AppConfigManager.getInstance()
																			  .getColorId("common_detail_content_background_main_text")))
					.setReadMoreText(AppConfigManager.getInstance().getStringId("brandhome_b_moreactivity"))
					.setReadMoreTextSize(DimenIds.readMoreTextSize)
					.setReadMoreTextColor(ContextCompat.getColor(mContext,
																 AppConfigManager.getInstance()
																				 .getColorId("common_detail_content_background_second_text")))
					.setCouponActivityItemBeanList(couponActivityItems)
					.setOnItemClickListener(this::onCouponActivityClick)
					.setOnReadMoreClickListener(this::onCouponMoreClick)
					.build();
			formAdapter.addItem(couponActivityView);
		}
	}

	/**
	 * 顯示此品牌有更多資訊
	 */
	private void buildPointActivitySection()
	{
		// Built only when the section is enabled and activities arrived. Each item gets its redeem
		// type name from the point activity provider before the view is built.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomePointActivityHidden() && !pointActivityItems.isEmpty())
		{
			for (PointActivityInformationBean item : pointActivityItems)
			{
				item.setRedeemTypeName(getPointActivityInfoProvider().getRedeemTypeName(item.getRedeem_type()));
			}
			BrandMoreInformation pointActivityView = new BrandMoreInformation(mContext)
					.setTitleText(getString(AppConfigManager.getInstance().getStringId("brandhome_pointactivitytitle")))
					.setTitleTextSize(DimenIds.titleTextSize)
					.setTitleTextColor(ContextCompat.getColor(mContext,
															  AppConfigManager.getInstance()
																			  .getColorId("common_detail_content_background_main_text")))
					.setReadMoreText(AppConfigManager.getInstance().getStringId("brandhome_b_moreactivity"))
					.setReadMoreTextSize(DimenIds.readMoreTextSize)
					.setReadMoreTextColor(ContextCompat.getColor(mContext,
																 AppConfigManager.getInstance()
																				 .getColorId("common_detail_content_background_second_text")))
					.setPointActivityItemBeanList(pointActivityItems)
					.setOnItemClickListener(this::onPointActivityClick)
					.setOnReadMoreClickListener(this::onPointMoreClick)
					.build();
			formAdapter.addItem(pointActivityView);
		}
	}

	/**
	 * 顯示此品牌有更多資訊
	 */
	private void buildNewsSection()
	{
		// Added only when news is enabled and at least one item arrived. Unlike the activity
		// sections, it sets no read-more text.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomeNewsHidden() && !newsItems.isEmpty())
		{
			BrandMoreInformation newsView = new BrandMoreInformation(mContext)
					.setTitleText(getString(AppConfigManager.getInstance().getStringId("brandhome_newstitle")))
					.setTitleTextSize(DimenIds.titleTextSize)
					.setTitleTextColor(ContextCompat.getColor(mContext,
															  AppConfigManager.getInstance()
																			  .getColorId("common_detail_content_background_main_text")))
					.setReadMoreTextSize(DimenIds.readMoreTextSize)
					.setReadMoreTextColor(ContextCompat.getColor(mContext,
																 AppConfigManager.getInstance()
																				 .getColorId("common_detail_content_background_second_text")))
					.setNewsItemBeanList(newsItems)
					.setOnItemClickListener(this::onNewsClick)
					.setOnReadMoreClickListener(this::onNewsMoreClick)
					.build();
			formAdapter.addItem(newsView);
		}
	}

	/**
	 * 重新讀取
	 */
	private void onErrorRetry(View v)
	{
		// If brands are already known, only the current brand's content is fetched again;
		// otherwise the whole brand list is reloaded.
		if (!brandIdList.isEmpty() && !brandInfoMap.isEmpty())
		{
			reload(12);
		}
		else
		{
			reload(11);
		}
	}

	/**
	 * 快取品牌資訊並回傳品牌Id
	 */
	private Integer cacheBrandInfo(BrandInformationBean data)
	{
		// A later bean with the same id replaces the earlier one in brandInfoMap.
		brandInfoMap.put(data.getBrand_id(), data);
		return data.getBrand_id();
	}

	/**
	 * Indicates information get successful
	 */
	private void onBrandsLoaded(String requestTag, List<BrandInformationBean> brands, Integer totalCount)
	{
		// An empty result leaves brandIdList as reload(11) cleared it, and leaves the error state
		// unchanged. distinct drops repeated ids from the list.
		if (!brands.isEmpty())
		{
			setErrorStatus(false);
			brandIdList = ListStream.of(brands).map(given -> cacheBrandInfo(given)).distinct().toList();
		}
		// The tag is removed on success and on failure alike, so renderContent can proceed either
		// way.
		pendingRequests.remove(requestTag);
		renderContent();
	}

	/**
	 * Indicates information get failure
	 */
	private void onBrandsLoadFailed(String requestTag, boolean isNetworkError, String errorCode, String errorMessage)
	{
		// Shows the failure dialog and sets the error state, so the following render only
		// dismisses the progress dialog.
		Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
		setErrorStatus(true);
		pendingRequests.remove(requestTag);
		renderContent();
	}

	/**
	 * 使用Binding方式進行頂端綁定
	 */
	private void bindBrandHeader(BrandInformationBean data)
	{
		// Each render replaces the previous header binding. buildContentViews and
		// adjustContentHeight read this field afterwards.
		headerBinding = BrandHeaderBinding.inflate(getLayoutInflater(), mainBinding.contentContainer, false);
		headerBinding.brandTitle.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_foreground_main_text").intValue());
		headerBinding.brandSummary.setTextColor(AppConfigManager.getInstance()
													 .getColor("common_detail_content_foreground_second_text")
													 .intValue());
		headerBinding.brandTitle.setText(data.getTitle());
		headerBinding.brandSummary.setText(data.getSummary());
	}

	/**
	 * 使用Binding方式進行Brand內文綁定
	 */
	private void bindBrandContent(BrandInformationBean data)
	{
		brandContentBinding =
				BrandContentBinding.inflate(getLayoutInflater(), mainBinding.contentContainer, false);
		brandContentBinding.brandContent.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));
		// Hidden when disabled in config or when the brand has no content. Otherwise the HTML is
		// loaded into the view with empty start and finish callbacks.
		if (AppConfigManager.getInstance().getConfig().getBrandHomeBrandContentHidden() || TextUtils.isEmpty(data.getContent()))
		{
			brandContentBinding.getRoot().setVisibility(View.GONE);
		}
		else
		{
			WebContentLoader.loadContent(mContext, brandContentBinding.brandContent, data.getContent(), new TaskListener()
			{
				@Override
				public void onStart()
				{

				}

				@Override
				public void onFinish()
				{

				}
			});
		}
	}

	/**
	 * 執行最近門店邏輯
	 */
	private void bindNearestStoreView(StoreListData nearbyStoreInfo)
	{
		// A new binding is made on each render, with the label, text colours and arrow set before
		// the branch below.
		nearestStoreBinding = NearestStoreBinding.inflate(getLayoutInflater(), mainBinding.contentContainer, false);
		nearestStoreBinding.storeTitle.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text")
														  .intValue());
		nearestStoreBinding.storeTitle.setText(AppConfigManager.getInstance().getStringId("brandhome_neareststoretitle"));
		nearestStoreBinding.storeAddress.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text")
														  .intValue());
		nearestStoreBinding.storeTel.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_second_text")
														  .intValue());
		nearestStoreBinding.storeArrow.setImageResource(AppConfigManager.getInstance()
															   .getDrawableId("btn_listcore_indicatorright_std_n"));
		// The permission message is shown when fine location is denied and either coarse location
		// is also denied or no location was obtained; clicking it opens app settings. Otherwise
		// the row shows address and tel from nearbyStoreInfo, which renderContent passes as an
		// empty StoreListData whenever userLocation is null.
		if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
			(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || userLocation == null))
		{
			nearestStoreBinding.storeAddress.setText(getString(AppConfigManager.getInstance().getStringId("brandhome_locationpermissionmsg")));
			nearestStoreBinding.getRoot().setOnClickListener(this::openAppSettings);
		}
		else
		{
			nearestStoreBinding.storeAddress.setText(nearbyStoreInfo.getStoreAddress());
			nearestStoreBinding.storeTel.setText(nearbyStoreInfo.getStoreTel());
			nearestStoreBinding.getRoot().setOnClickListener((View v) -> onNearestStoreClick(nearbyStoreInfo, v));
		}
	}

	/**
	 * 撰寫ContactInfo Dialog
	 */
	public static void contactBrand(Context context, BrandInformationBean contactInfo)
	{
		// Branches are tested in order. With email empty and no valid location, it goes to the
		// call confirmation, even when tel is also empty. With tel empty and no valid location, it
		// opens email. With both email and tel empty, it opens the map. Every other case shows a
		// chooser dialog.
		if (TextUtils.isEmpty(contactInfo.getEmail()) && contactInfo.getLocation().isInvalidLocation())
		{
			callBrand(context, contactInfo);
		}
		else if (TextUtils.isEmpty(contactInfo.getTel()) && contactInfo.getLocation().isInvalidLocation())
		{
			BrandModuleEventHelper.getInstance()
								  .brandClickContactUsEmail(contactInfo, contactInfo.getEmail());
			WebContentLoader.sendEmail(context, contactInfo.getEmail());
		}
		else if (TextUtils.isEmpty(contactInfo.getEmail()) && TextUtils.isEmpty(contactInfo.getTel()))
		{
			WebContentLoader.openMap(context, contactInfo.getLocation().getLatitude(), contactInfo.getLocation().getLongitude());
		}
		else
		{
			BrandModuleEventHelper.getInstance().brandClickContactUs(contactInfo);
			FormDialog dialog = new FormDialog(context);
			dialog.getBinding().cancelButton.setText(context.getString(AppConfigManager.getInstance()
																			.getStringId("g_cancel")));
			dialog.getBinding().cancelButton.setOnClickListener((View v) -> dialog.dismiss());
			dialog.getBinding().titleText.setText(context.getString(AppConfigManager.getInstance()
																			.getStringId("brandhome_a_contacttitle")));
			// Not cancelable, so the dialog closes only through the cancel button or a row.
			dialog.setCancelable(false);
			// Each channel present adds a one dp divider and a row, in the order tel, email,
			// location. Every row dismisses the dialog before acting.
			FormAdapter adapter = new FormAdapter();
			if (!TextUtils.isEmpty(contactInfo.getTel()))
			{
				TextField telLayout = createDialogRowBuilder(context).setText(AppConfigManager.getInstance()
																							  .getStringId("brandhome_a_call"));
				telLayout.getView().setOnClickListener((View v) -> {
					dialog.dismiss();
					callBrand(context, contactInfo);
				});
				DividerField topDivider = new DividerField(context).setHeight(WebContentLoader.dpToPx(context, 1))
																   .setColor(ContextCompat.getColor(context,
																									AppConfigManager.getInstance()
																													.getColorId("fixed_light_gray")));
				adapter.addItem(topDivider);
				adapter.addItem(telLayout);
			}
			if (!TextUtils.isEmpty(contactInfo.getEmail()))
			{
				TextField emailLayout = createDialogRowBuilder(context).setText(AppConfigManager.getInstance()
																								.getStringId("brandhome_a_email"));
				emailLayout.getView().setOnClickListener((View v) -> {
					dialog.dismiss();
					BrandModuleEventHelper.getInstance()
										  .brandClickContactUsEmail(contactInfo, contactInfo.getEmail());
					WebContentLoader.sendEmail(context, contactInfo.getEmail());
				});
				DividerField topDivider = new DividerField(context).setHeight(WebContentLoader.dpToPx(context, 1))
																   .setColor(ContextCompat.getColor(context,
																									AppConfigManager.getInstance()
																													.getColorId("fixed_light_gray")));
				adapter.addItem(topDivider);
				adapter.addItem(emailLayout);
			}
			if (!contactInfo.getLocation().isInvalidLocation())
			{
				TextField locationLayout = createDialogRowBuilder(context).setText(AppConfigManager.getInstance()
																								   .getStringId("brandhome_a_nav"));
				locationLayout.getView().setOnClickListener((View v) -> {
					dialog.dismiss();
					WebContentLoader.openMap(context, contactInfo.getLocation().getLatitude(), contactInfo.getLocation().getLongitude());
				});
				DividerField topDivider = new DividerField(context).setHeight(WebContentLoader.dpToPx(context, 1))
																   .setColor(ContextCompat.getColor(context,
																									AppConfigManager.getInstance()
																													.getColorId("fixed_light_gray")));
				adapter.addItem(topDivider);
				adapter.addItem(locationLayout);
			}
			dialog.getBinding().formView.setAdapter(adapter);
			// The dialog is shown only while the activity is not finishing, and the context must
			// be an Activity for this cast.
			if (!((Activity) context).isFinishing())
			{
				dialog.show();
			}
		}
	}

	/**
	 * 取得Brand 資訊不存在給予new新的
	 */
	private static BrandInformationBean getBrandOrDefault(Map<Integer, BrandInformationBean> brandInfoMap,
														  Integer brandId)
	{
		// A missing id yields a new empty bean instead of null.
		BrandInformationBean brandInfo = brandInfoMap.get(brandId);
		if (brandInfo == null)
		{
			brandInfo = new BrandInformationBean();
		}
		return brandInfo;
	}

	/**
	 * 確認後撥打品牌電話
	 */
	public static void callBrand(Context context, BrandInformationBean contactInfo)
	{
		// Logs the tel click, then asks for confirmation; only the confirm button dials, through
		// dialTel.
		BrandModuleEventHelper.getInstance().brandClickContactUsTel(contactInfo, contactInfo.getTel());
		Utility.showTwoButtonCommonDialog(context,
										  context.getString(AppConfigManager.getInstance().getStringId("brandhome_a_callmsg"),
															contactInfo.getTel()),
										  context.getString(AppConfigManager.getInstance().getStringId("g_ok")),
										  view -> dialTel(context, contactInfo, view));
	}

	private static TextField createDialogRowBuilder(Context context)
	{
		// Rows are padded above and below by the dialog row dimension, and their text is centred.
		int rowPadding = context.getResources().getDimensionPixelSize(DimenIds.dialogRowPadding);
		TextField rowField = new TextField(context).setPadding(0, rowPadding, 0, rowPadding)
												   .setTextColor(ContextCompat.getColor(context, ColorIds.dialogRowText))
												   .setTextSize(DimenIds.dialogRowTextSize);
		rowField.getTextView().setGravity(Gravity.CENTER);
		return rowField;
	}

	private static void dialTel(Context context, BrandInformationBean contactInfo, View view)
	{
		WebContentLoader.dial(context, contactInfo.getTel());
	}

	/**
	 * 品牌改變時切換品牌
	 */
	private void onSlideItemChanged(int position)
	{
		// position indexes brandIdList, which the slide items follow in order. Landing on the
		// brand already shown does not reload.
		int newId = brandIdList.get(position);
		if (brandId != newId)
		{
			selectBrand(newId);
		}
	}

	/**
	 * 底端按鈕設置
	 */
	private void setupBottomBar(BrandInformationBean data)
	{
		// The old bar is cleared first; the new buttons bar uses the main buttons and the tab bar
		// colours.
		bottomBarAdapter.clear();
		BottomButtonsBar buttonsBar = new BottomButtonsBar.Builder(mContext)
				.setDataList(getMainButtons(data))
				.setBackgroundColor(ContextCompat.getColor(mContext,
														   AppConfigManager.getInstance()
																		   .getColorId("common_btn_background_tabbar_background")))
				.setItemTitleTextColor(ContextCompat.getColor(mContext,
															  AppConfigManager.getInstance()
																			  .getColorId("common_btn_background_tabbar_text")))
				.setClickListener(this::onBottomButtonClick).build();
		bottomBarAdapter.addItem(buttonsBar);
		mainBinding.bottomBar.setAdapter(bottomBarAdapter);
		bottomBarAdapter.notifyDataChanged();
	}

	/**
	 * 底端按鈕點擊
	 */
	private void onBottomButtonClick(ButtonBean buttonBean)
	{
		// Passes the brand shown now, looked up in brandInfoMap, and a listener that shows and
		// hides progress around the button's load.
		BrandHomeButtonIdManager.bottomButtonsItemClick(mContext,
														buttonBean,
														brandInfoMap.get(brandId),
														new BrandHomeButtonLoadListener(this));
	}

	/**
	 * 聯絡訊息點擊
	 */
	private void onContactClick(BrandInformationBean contactInfo, View view)
	{
		contactBrand(mContext, contactInfo);
	}

	private static void addPointIds(Set<Integer> targetIds, List<PointConditionBean> items)
	{
		// Adds the point id of every condition; the target set drops repeats.
		targetIds.addAll(ListStream.of(items)
								   .map(given -> given.getPoint_id())
								   .toList());
	}

	/**
	 * 取得點數資料
	 */
	private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfo)
	{
		// Merges into pointInfoMap, removes one copy of the shared point provider tag, and tries
		// to render.
		pointInfoMap.putAll(pointInfo);
		pendingRequests.remove(getPointInfoProvider().getClass().getName());
		renderContent();
	}

	/**
	 * 取得其他點數資料
	 */
	private void onExternalPointInfoLoaded(Map<Integer, PointInformationResponseBean> pointInfo)
	{
		// Merges into externalPointInfoMap, then removes one copy of the same shared tag that
		// onPointInfoLoaded also removes.
		externalPointInfoMap.putAll(pointInfo);
		pendingRequests.remove(getPointInfoProvider().getClass().getName());
		renderContent();
	}

	private static void collectPointIds(Set<Integer> targetIds, List<PointConditionBean> items)
	{
		// Collects the internal conditions' point ids into the given set.
		targetIds.addAll(ListStream.of(items)
								   .map(given -> given.getPoint_id())
								   .toList());
	}

	private static RedeemPointConditionData toRedeemData(PointConditionBean item)
	{
		// Marks an internal condition with 0; toExternalRedeemData uses 1 for external ones.
		return new RedeemPointConditionData(item, 0);
	}

	private static RedeemPointConditionData toExternalRedeemData(PointConditionBean externalItem)
	{
		return new RedeemPointConditionData(externalItem, 1);
	}

	/**
	 * 建置Form資料到Page
	 */
	private void renderContent()
	{
		// Acts only once every pending request has finished; earlier callbacks reach here without
		// effect.
		if (pendingRequests.isEmpty())
		{
			// Old views are dropped before either branch, so a render in the error state leaves
			// the container empty.
			contentViewList.clear();
			mainBinding.contentContainer.clear();
			if (!isErrorStatus())
			{
				switch (loadState)
				{
					case 11:
						// Switches the brand cache policy from the (false, true) set in
						// initHelpers to (true, true) once the brand list has loaded.
						ScenarioBrandInfoCache.getInstance().setCachePolicy(true, true);
						if (!AppConfigManager.getInstance().getConfig().isSingleBrand())
						{
							// Multi-brand apps build the slide list, slide menu and popup, then
							// open the popup so the user picks a brand. The popup handlers then
							// call selectBrand.
							updateBrandList(brandInfoMap, brandIdList);
							setupSlideMenu(getFeatureImageUrls(brandSlideList));
							setupBrandPopupMenu(brandSlideList);
							showPopupMenu(mContext);
						}
						else
						{
							// Loads only when the brand load returned at least one id.
							if (!brandIdList.isEmpty())
							{
								selectBrand(brandIdList.get(0));
							}
						}
						break;
					case 12:
						// If another brand was selected while this batch was in flight, its
						// reload(12) was skipped then. Loading again here fetches the newly
						// selected brand instead of rendering data for the old one.
						if (brandId != requestedBrandId)
						{
							reload(12);
							return;
						}
						BrandInformationBean brandInformation = brandInfoMap.get(brandId);
						// A brand missing from brandInfoMap leaves the container empty.
						if (brandInformation != null)
						{
							ImageHelper.loadImage(mContext, mainBinding.featureImage, brandInformation.getFeature_image()
																						   .getUrl());
							bindBrandHeader(brandInformation);
							if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getBrandHomeSummaryContentMode(),
												 "fill"))
							{
								adjustContentHeight();
							}
							// Without a location, an empty StoreListData is used for the distance
							// text and the nearest store row.
							StoreListData nearbyLocationData;
							if (userLocation != null)
							{
								nearbyLocationData = findNearestStore(storeInfoList);
							}
							else
							{
								nearbyLocationData = new StoreListData();
							}
							updateNearestStoreEntry(nearbyLocationData.getDistanceText(mContext));
							bindNearestStoreView(nearbyLocationData);
							// setupFormView and the fresh adapter must come before the sections
							// are added. All bindings must exist before buildContentViews reads
							// them.
							setupFormView();
							formAdapter = new FormAdapter();
							buildNewsSection();
							buildCouponActivitySection();
							buildPointActivitySection();
							if (formAdapter.getItemCount() == 0)
							{
								listFormView.setVisibility(View.GONE);
							}
							else
							{
								listFormView.setAdapter(formAdapter);
							}
							bindContactInfo(brandInformation);
							bindBrandContent(brandInformation);
							buildContentViews();
							setupBottomBar(brandInformation);
						}
						break;
				}
			}
			// The progress dialog is dismissed after every finished batch, with or without an
			// error.
			dismissProgressDialog();
		}
	}

	/**
	 * 顯示最近門店距離並播放更多提示動畫
	 */
	private void updateNearestStoreEntry(String text)
	{
		// The distance text is shown only when the nearest store section is enabled, but the more
		// hint animation is set up either way.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomeNearestStoreHidden())
		{
			mainBinding.moreBar.setRightTextBackground(DrawableIds.distanceTextBackground);
			mainBinding.moreBar.setRightTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("individual_brand_distance_text")));
			mainBinding.moreBar.setRightTextSize(DimenIds.distanceTextSize);
			mainBinding.moreBar.setRightText(text);
		}
		AnimationDrawable scrollIconAnimation = new AnimationDrawable();
		// Two frames of 500 ms each, so the hint alternates once per second. start is posted to
		// the bar, so it runs from the UI message queue after this render.
		scrollIconAnimation.addFrame(ContextCompat.getDrawable(mContext, AppConfigManager.getInstance().getDrawableId("img_brand_more_n_n")), 500);
		scrollIconAnimation.addFrame(ContextCompat.getDrawable(mContext, AppConfigManager.getInstance().getDrawableId("img_brand_more_n_h")), 500);
		mainBinding.moreBar.setCenterImageAnimation(scrollIconAnimation);
		mainBinding.moreBar.post(scrollIconAnimation::start);
	}

	/**
	 * 計算各門店距離並回傳最近的門店
	 *
	 * @param storeInfoList [list]
	 * @return StoreListData
	 */
	private StoreListData findNearestStore(List<StoreListData> storeInfoList)
	{
		// Computes each store's distance to userLocation and stores it on that store. Strict
		// less-than keeps the first store on ties, so distances 300, 120, 120 return the second
		// store. An empty list returns a new empty StoreListData.
		float distance;
		float bestDistance = Float.MAX_VALUE;
		StoreListData nearest = new StoreListData();
		for (StoreListData current : storeInfoList)
		{
			distance = StoreListData.getDistanceNumber(userLocation, current.getStoreLocation());
			current.setDistance(distance);
			if (distance < bestDistance)
			{
				bestDistance = distance;
				nearest = current;
			}
		}
		return nearest;
	}

	/**
	 * 跳至設定的 Activity
	 */
	private void openStoreDetail(StoreInformationBean data)
	{
		BrandModuleEventHelper.getInstance().brandClickNearbyStore(brandInfoMap.get(brandId), data);
		// The configured detail type picks the route and the key of the store id extra. Any type
		// other than these two opens nothing.
		if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getStoreDetailType(),
							 "standard"))
		{
			ARouter.getInstance().build(getString(StringResourceIds.standardStoreDetailRoute))
				   .withInt("std_style_store_detail_store_id",
							data.getStore_id())
				   .navigation(mContext);
		}
		if (TextUtils.equals(AppConfigManager.getInstance().getConfig().getStoreDetailType(),
							 "simple"))
		{
			ARouter.getInstance().build(getString(StringResourceIds.simpleStoreDetailRoute))
				   .withInt("simple_style_store_detail_store_id",
							data.getStore_id())
				   .navigation(mContext);
		}
	}

	/**
	 * 取得CouponActivity
	 */
	private void loadCouponActivities()
	{
		// Skipped when hidden in config or when there is no coupon provider. In that case no tag
		// is added, so the render does not wait for it.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomeCouponActivityHidden())
		{
			if (getCouponActivityInfoProvider() != null)
			{
				getCouponActivityInfoProvider().getCouponActivityInformation(Collections.singletonList(brandId), new CouponActivityInfoDataCallback()
				{
					@Override
					public void onRequestSuccess(List couponActivityInformationBeans)
					{
						// An empty result neither clears the error state nor requests point info.
						if (!couponActivityInformationBeans.isEmpty())
						{
							setErrorStatus(false);
							loadCouponActivityPoints(couponActivityInformationBeans);
						}
					}

					@Override
					public void onStartLoad()
					{
						showProgressDialog();
						// The tag is added in onStartLoad and removed in onFinishLoad, which then
						// tries to render.
						pendingRequests.add(getCouponActivityInfoProvider().getClass()
																		   .getName());
					}

					@Override
					public void onFinishLoad()
					{
						pendingRequests.remove(getCouponActivityInfoProvider().getClass()
																			  .getName());
						renderContent();
					}

					@Override
					public void onRequestFailure(boolean isApiError, String errorMessage)
					{
						// Shows the failure dialog and marks the error state; onFinishLoad still
						// removes the tag.
						Utility.showRequestFailureDialog(mContext, isApiError, errorMessage);
						setErrorStatus(true);
					}
				});
			}
		}
	}

	/**
	 * CouponActivity 點擊
	 */
	private void onCouponActivityClick(int position)
	{
		// position indexes couponActivityItems, the same list handed to the section view.
		BrandModuleEventHelper.getInstance()
							  .brandClickCouponActivity(brandInfoMap.get(brandId), couponActivityItems.get(position));
		ARouter.getInstance().build(getString(StringResourceIds.couponActivityDetailRoute))
			   .withInt("coupon_activity_detail_activity_id",
						couponActivityItems.get(position).getCoupon_activity_id())
			   .navigation(mContext);
	}

	/**
	 * CouponActivity 按下更多
	 */
	private void onCouponMoreClick()
	{
		// Opens the full coupon activity list.
		ARouter.getInstance().build(mContext.getString(StringResourceIds.couponActivityListRoute))
			   .navigation();
	}

	/**
	 * NearestStore點擊其他指定頁面
	 */
	private void onNearestStoreClick(StoreListData nearbyStoreInfo, View v)
	{
		// Opens the detail page of the store shown in the nearest store row.
		openStoreDetail(nearbyStoreInfo.getStoreInformationBean());
	}

	/**
	 * 開啟AppSettings
	 */
	private void openAppSettings(View view)
	{
		// Opens this app's system details settings page, where location permission can be granted.
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		startActivity(intent);
	}

	/**
	 * 讀取News
	 */
	private void loadNews()
	{
		// Requests news for the current brand only, using the callback's class name as the tag.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomeNewsHidden())
		{
			showProgressDialog();
			pendingRequests.add(newsRequestCallback.getClass().getName());
			CMSSearchListItemBody.Params searchListItemParams = new CMSSearchListItemBody.Params();
			searchListItemParams.setType("news");
			searchListItemParams.setBrand_ids(Collections.singletonList(brandId));
			getCMSSearchProvider().getCMSSearchListItemInformation(searchListItemParams, newsRequestCallback);
		}
	}

	/**
	 * News點擊其他指定頁面
	 */
	private void onNewsClick(int position)
	{
		// position indexes newsItems. The item's link block opens in the configured news style,
		// with progress shown during the load.
		BrandModuleEventHelper.getInstance()
							  .brandClickNews(brandInfoMap.get(brandId), newsItems.get(position));
		LinkBlockHelper.linkBlock(mContext,
								  newsItems.get(position).getLink_block(),
								  AppConfigManager.getInstance().getConfig().getNewsStyle(),
								  new LinkBlockProgressListener(this));
	}

	/**
	 * News點擊其他指定頁面
	 */
	private void onNewsMoreClick()
	{
		// Opens the full news list.
		ARouter.getInstance().build(mContext.getString(StringResourceIds.newsListRoute)).navigation();
	}

	/**
	 * PointActivity點擊其他指定頁面
	 */
	private void onPointActivityClick(int position)
	{
		// position indexes pointActivityItems, the same list handed to the section view.
		ARouter.getInstance().build(getString(StringResourceIds.pointActivityDetailRoute))
			   .withInt("point_activity_detail_activity_id",
						pointActivityItems.get(position).getPoint_activity_id())
			   .navigation(mContext);
	}

	/**
	 * PointActivity 按下更多
	 */
	private void onPointMoreClick()
	{
		// Opens the full point activity list.
		ARouter.getInstance().build(mContext.getString(StringResourceIds.pointActivityListRoute))
			   .navigation();
	}

	/**
	 * 取得PointActivity
	 */
	private void loadPointActivities()
	{
		// Skipped when hidden in config or when there is no point activity provider, so no tag is
		// added.
		if (!AppConfigManager.getInstance().getConfig().getBrandHomePointActivityHidden())
		{
			if (getPointActivityInfoProvider() != null)
			{
				getPointActivityInfoProvider().getPointActivityInformation(Collections.singletonList(brandId),
																		   new PointActivityInfoDataCallback()
				{
					@Override
					public void onRequestSuccess(List pointActivityInformationBeans)
					{
						// Unlike the coupon path, this clears the error state and appends even
						// when the list is empty.
						setErrorStatus(false);
						pointActivityItems.addAll(pointActivityInformationBeans);
					}

					@Override
					public void onStartLoad()
					{
						showProgressDialog();
						pendingRequests.add(getPointActivityInfoProvider().getClass()
																		  .getName());
					}

					@Override
					public void onFinishLoad()
					{
						pendingRequests.remove(getPointActivityInfoProvider().getClass()
																			 .getName());
						renderContent();
					}

					@Override
					public void onRequestFailure(boolean isApiError, String errorMessage)
					{
						Utility.showRequestFailureDialog(mContext, isApiError, errorMessage);
						setErrorStatus(true);
					}
				});
			}
		}
	}

	/**
	 * 取得店家資訊
	 */
	private void loadStores()
	{
		// Stores are requested for every per-brand load, whatever the nearest store hidden flag
		// says.
		SearchStoreBody.Params params = new SearchStoreBody.Params();
		params.setBrand_ids(Collections.singletonList(brandId));
		getStoreProvider().getStoreInformation(params, new StoreInfoGetterCallback()
		{
			@Override
			public void onRequestSuccess(java.util.List<StoreInformationBean> storeInformationBeans)
			{
				setErrorStatus(false);
				if (!storeInformationBeans.isEmpty())
				{
					storeInfoList.addAll(ListStream.of(storeInformationBeans)
												   .map(given -> new StoreListData(
														   given))
												   .toList());
				}
			}

			@Override
			public void onStartLoad()
			{
				showProgressDialog();
				pendingRequests.add(getStoreProvider().getClass().getName());
			}

			@Override
			public void onFinishLoad()
			{
				// Dismisses progress before removing its tag. renderContent dismisses again once
				// the whole batch finishes.
				dismissProgressDialog();
				pendingRequests.remove(getStoreProvider().getClass().getName());
				renderContent();
			}

			@Override
			public void onRequestFailure(boolean isApiError, String errorMessage)
			{
				Utility.showRequestFailureDialog(mContext, isApiError, errorMessage);
				setErrorStatus(true);
			}
		});
	}

	/**
	 * 取得Brand資訊
	 */
	private void loadBrands()
	{
		// Without a brand provider nothing is requested and no render follows.
		if (getBrandInfoProvider() != null)
		{
			showProgressDialog();
			// The tag is captured so that both callbacks remove the same string.
			String tag = getBrandInfoProvider().getClass().getName();
			pendingRequests.add(tag);
			getBrandInfoProvider().searchBrandWithInformation(mContext, true,
															  (brands, totalCount) -> onBrandsLoaded(tag, brands, totalCount),
															  (isNetworkError, errorCode, errorMessage) -> onBrandsLoadFailed(tag,
																															  isNetworkError,
																															  errorCode,
																															  errorMessage));
		}
	}

	/**
	 * 設置開啟權限
	 */
	private void setupLocationPermission()
	{
		// Every outcome calls reload(11), so the brand list loads whether or not a location was
		// obtained. On success userLocation is set first, so later renders can find the nearest
		// store.
		LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener()
		{
			@Override
			public void onRequestLocationSuccess(Location location)
			{
				Timber.d("location %f, %f", location.getLatitude(), location.getLongitude());
				userLocation = location;
				reload(11);
			}

			@Override
			public void onRequestLocationFailure()
			{
				reload(11);
			}

			@Override
			public void onPermissionReject()
			{
				reload(11);
			}
		}).startCheck();
	}

	/**
	 * 初始化Helper
	 */
	protected void initHelpers()
	{
		// Sets the brand cache policy to (false, true); renderContent changes it to (true, true)
		// once brands have loaded.
		ScenarioBrandInfoCache.getInstance().setCachePolicy(false, true);
		buttonHelper = AppConfigManager.getInstance().getButtonHelper();
		floatingButtonHelper = new FloatingButtonHelper(mContext);
	}

	/**
	 * 儲存並綁定BrandId
	 */
	protected void setBrandId(int newBrandId)
	{
		brandId = newBrandId;
	}

	/**
	 * 重新讀取資料
	 */
	protected void reload(int defaultViewCode)
	{
		// loadState is updated even while requests are pending, but nothing is cleared or
		// requested then. renderContent's requestedBrandId check picks up a skipped per-brand
		// reload.
		loadState = defaultViewCode;
		if (pendingRequests.isEmpty())
		{
			// Per-brand result lists are cleared before either kind of load; the point info maps
			// are not.
			storeInfoList.clear();
			newsItems.clear();
			couponActivityItems.clear();
			pointActivityItems.clear();
			switch (defaultViewCode)
			{
				case 11:
					brandIdList.clear();
					loadBrands();
					break;
				case 12:
					// Records which brand this batch belongs to, for the check in renderContent.
					requestedBrandId = brandId;
					loadStores();
					loadNews();
					loadCouponActivities();
					loadPointActivities();
					break;
			}
		}
	}

	/**
	 * 選取品牌
	 */
	protected void selectBrand(int brandId)
	{
		// brandId must be set before reload(12), because the loaders read it.
		setBrandId(brandId);
		reload(12);
	}

	/**
	 * 判斷該位置是否為此品牌
	 */
	private boolean isBrandAtPosition(int brandId, int position)
	{
		// The list element is unboxed, so ids are compared by value.
		return brandIdList.get(position) == brandId;
	}

	/**
	 * 選單選取品牌
	 */
	private void onBrandMenuSelected(List<BrandInformationBean> brandNames, int position)
	{
		int brandId = brandNames.get(position).getBrand_id();
		// Finds the first index in brandIdList that holds the chosen brand id.
		int index = IntRangeStream.range(0, brandIdList.size())
								  .filter(given -> isBrandAtPosition(brandId, given))
								  .findFirst().getAsInt();
		if (loadState == 11)
		{
			// The slide adapter position is reduced modulo the list size, so position 7 with 3
			// brands gives index 1. If that slide already shows the chosen brand it is loaded
			// directly; otherwise the slide scrolls to the brand's index.
			BrandInformationBean brandInformationBean = brandNames.get(mainBinding.slideMenu.getCurrentAdapterPosition() % brandNames.size());
			if (brandId == brandInformationBean.getBrand_id())
			{
				if (!brandIdList.isEmpty())
				{
					selectBrand(brandId);
				}
			}
			else
			{
				mainBinding.slideMenu.setScrollToPosition(index);
			}
		}
		else
		{
			// Once loadState has moved past the brand-list phase, a menu choice only scrolls the
			// slide.
			mainBinding.slideMenu.setScrollToPosition(index);
		}
	}

	/**
	 * 關閉品牌Popup
	 */
	private void onPopupCloseClick(View view)
	{
		// Closing the popup during the brand-list phase loads the first brand, so the page is not
		// left empty.
		if (loadState == 11)
		{
			if (!brandIdList.isEmpty())
			{
				selectBrand(brandIdList.get(0));
			}
		}
	}

	/**
	 * 取消、返回鍵關閉品牌Popup
	 */
	private void onPopupCancel(DialogInterface di)
	{
		if (loadState == 11)
		{
			if (!brandIdList.isEmpty())
			{
				// During the brand-list phase this dismisses the popup and loads the first brand.
				// di.dismiss runs in every case.
				brandPopupMenu.getDialog().dismiss();
				selectBrand(brandIdList.get(0));
			}
		}
		di.dismiss();
	}

	private static String getFeatureImageUrl(BrandInformationBean item)
	{
		// Uses the small feature image for slide menu items; renderContent loads the full feature
		// image separately.
		return item.getFeature_image_small().getUrl();
	}

}
