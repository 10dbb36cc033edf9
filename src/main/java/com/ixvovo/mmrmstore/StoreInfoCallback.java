/*
 * Each interface method checks the recommend, standard-detail and store-list fields in that order
 * and otherwise handles the simple-style detail screen. Start and finish add and remove the
 * getter's class name in the target screen's pending list, and finish then asks the screen whether
 * all loads are done. On the two detail screens, success keeps the first store whose id equals the
 * screen's storeId and starts a brand lookup tracked in the same list. On the two list screens,
 * success filters and appends stores and reloads brands when a listed store's brand is not yet
 * known.
 */
package com.ixvovo.mmrmstore;

import android.annotation.SuppressLint;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.store.cache.StoreInfoCache;

/**
 * Routes StoreInfoGetter events to the screen it was made for: the simple-style detail, the
 * standard-style detail, the store list or the recommend-store list. Exactly one of the four
 * activity fields is set, by the constructor used, and keeps a strong reference to it.
 */
class StoreInfoCallback implements StoreInfoGetterCallback {
    final SimpleStyleStoreDetailActivity activity;
    final RecommendStoreActivity recommendActivity;
    final StandardStyleStoreDetailActivity detailActivity;
    final StoreActivity storeActivity;

    /**
     * The simple-style branch in each callback is the fallback with no null check, so it relies on
     * the other three fields being null here.
     */
    StoreInfoCallback(SimpleStyleStoreDetailActivity activity) {
        this.activity = activity;
        this.recommendActivity = null;
        this.detailActivity = null;
        this.storeActivity = null;
    }

    StoreInfoCallback(RecommendStoreActivity activity) {
        this.activity = null;
        this.recommendActivity = activity;
        this.detailActivity = null;
        this.storeActivity = null;
    }

    StoreInfoCallback(StandardStyleStoreDetailActivity activity) {
        this.activity = null;
        this.recommendActivity = null;
        detailActivity = activity;
        this.storeActivity = null;
    }

    StoreInfoCallback(StoreActivity storeActivity) {
        this.activity = null;
        this.recommendActivity = null;
        this.detailActivity = null;
        this.storeActivity = storeActivity;
    }

    @Override
    public void onRequestSuccess(List storeInformationBeans) {
        if (recommendActivity != null) {
            onRecommendRequestSuccess(storeInformationBeans);
            return;
        }
        if (detailActivity != null) {
            onDetailRequestSuccess(storeInformationBeans);
            return;
        }
        if (storeActivity != null) {
            onStoreListRequestSuccess(storeInformationBeans);
            return;
        }
        // Only the first matching bean is used; when none matches, the screen enters its error
        // state and storeInfo keeps its earlier value.
        ListStream.of(storeInformationBeans)
                .filter(item -> isStoreMatch((StoreInformationBean) item))
                .findFirst()
                .ifPresentOrElse(
                        item -> onStoreLoaded((StoreInformationBean) item),
                        this::onStoreError);
    }

    /**
     * Failure only reports and sets the error state; the pending key is removed by onFinishLoad,
     * not here.
     */
    @Override
    public void onRequestFailure(boolean isApiError, String errorMessage) {
        if (recommendActivity != null) {
            onRecommendRequestFailure(isApiError, errorMessage);
            return;
        }
        if (detailActivity != null) {
            onDetailRequestFailure(isApiError, errorMessage);
            return;
        }
        if (storeActivity != null) {
            onStoreListRequestFailure(isApiError, errorMessage);
            return;
        }
        Utility.showRequestFailureDialog(activity.mContext, isApiError, errorMessage);
        activity.setErrorStatus(true);
    }

    @Override
    public void onStartLoad() {
        if (recommendActivity != null) {
            onRecommendStartLoad();
            return;
        }
        if (detailActivity != null) {
            onDetailStartLoad();
            return;
        }
        if (storeActivity != null) {
            onStoreListStartLoad();
            return;
        }
        activity.showProgressDialog();
        // The key is the getter's class name, so repeated starts add duplicate entries that each
        // need their own finish.
        activity.pendingLoads.add(activity.storeInfoGetter.getClass().getName());
    }

    @Override
    public void onFinishLoad() {
        if (recommendActivity != null) {
            onRecommendFinishLoad();
            return;
        }
        if (detailActivity != null) {
            onDetailFinishLoad();
            return;
        }
        if (storeActivity != null) {
            onStoreListFinishLoad();
            return;
        }
        // Restores the cache flags that loadStoreDetail set to (false, true) before the request.
        StoreInfoCache.getInstance().setCacheFlags(true, true);
        // The key is removed before checkLoadComplete runs; otherwise the list could not empty and
        // the screen would not bind.
        activity.pendingLoads.remove(activity.storeInfoGetter.getClass().getName());
        activity.checkLoadComplete();
    }

    private boolean isStoreMatch(StoreInformationBean storeInformationBean) {
        return storeInformationBean.getStore_id() == activity.storeId;
    }

    /**
     * The provider's key is added before its request, so a store-request finish arriving meanwhile
     * finds pendingLoads non-empty and binding waits for onBrandInfoLoaded. Without a provider no
     * lookup runs and binding proceeds with whatever brandInfoMap already holds.
     */
    private void onStoreLoaded(StoreInformationBean storeInformationBean) {
        activity.setErrorStatus(false);
        activity.storeInfo = storeInformationBean;
        StoreModuleEventHelper.getInstance().openStoreDetail(activity.storeInfo);

        List brandIds = new ArrayList<>();
        brandIds.add(storeInformationBean.getBrand_id());
        if (activity.getBrandInfoProvider() != null) {
            activity.pendingLoads.add(activity.getBrandInfoProvider().getClass().getName());
            activity.getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }
    }

    /**
     * Only sets the error state; unlike onRequestFailure, no dialog is shown.
     */
    private void onStoreError() {
        activity.setErrorStatus(true);
    }

    /**
     * putAll overwrites entries for brand ids already present; the provider's key is then removed
     * before the completion check.
     */
    private void onBrandInfoLoaded(Map brandInfoMap) {
        activity.brandInfoMap.putAll(brandInfoMap);
        activity.pendingLoads.remove(activity.getBrandInfoProvider().getClass().getName());
        activity.checkLoadComplete();
    }

    private void addStore(RecommendStoreListData recommendStoreListData) {
        // Marks the store checked when its id equals the recommend screen's selected store id,
        // then appends it either way.
        if(recommendStoreListData.getStoreId() == this.recommendActivity.selectedStoreId) {
            recommendStoreListData.setChecked(true);
        }
        this.recommendActivity.storeList.add(recommendStoreListData);
    }
    @SuppressLint({"CheckResult"})
    private void onRecommendFinishLoad() {

        // Unlike the two detail paths, this finish does not reset the cache flags.
        this.recommendActivity.pendingRequests.remove(this.recommendActivity.storeInfoGetter.getClass().getName());
        this.recommendActivity.onLoadFinished();
    }

    private void onRecommendRequestFailure(final boolean isApiError, final String errorMessage) {
        Utility.showRequestFailureDialog(this.recommendActivity.mContext, isApiError, errorMessage);
        this.recommendActivity.setErrorStatus(true);
    }

    private boolean isUnselectedBrand(Integer brandId) {
        return !this.recommendActivity.brandIds.contains(brandId);
    }

    /**
     * Empty results only set the empty state and leave storeList untouched. Otherwise the beans
     * are wrapped, passed through filterStores with brandMap and appended. Distinct brand ids are
     * then taken from the whole storeList, not just this batch, and all are reloaded if any is
     * missing from brandIds. Example: stored brands 3, 5, 3 give [3, 5]; if brandIds holds only 3,
     * loadBrandInformation([3, 5]) runs.
     */
    @SuppressLint({"CheckResult"})
    private void onRecommendRequestSuccess(final List list) {
        this.recommendActivity.setErrorStatus(false);
        if (!list.isEmpty()) {
            this.recommendActivity.setEmptyStatus(false);
            final List <RecommendStoreListData> filteredStoreList =
                    this.recommendActivity.filterStores(this.recommendActivity.brandMap, ListStream.of(list).map(obj -> new RecommendStoreListData((StoreInformationBean) obj)).toList()
            );
            // With no selected store the per-item check is skipped and the filtered list is
            // appended at once.
            if (this.recommendActivity.selectedStoreId != null) {
                ListStream.of(filteredStoreList)
                        .forEach(item -> addStore((RecommendStoreListData) item));
            }
            else {
                this.recommendActivity.storeList.addAll(filteredStoreList);
            }
            List brandIds = ListStream.of(this.recommendActivity.storeList)
                    .map(item -> ((RecommendStoreListData) item).getBrandId())
                    .distinct()
                    .toList();
            // 若是門市指定brand不在目前選擇的brand裡面時，重撈brand
            if(ListStream.of(brandIds)
                    .anyMatch(item -> isUnselectedBrand((Integer) item))) {
                this.recommendActivity.loadBrandInformation(brandIds);
            }
        }
        else {
            this.recommendActivity.setEmptyStatus(true);
        }
    }

    private void onRecommendStartLoad() {
        this.recommendActivity.showProgressDialog();
        // The recommend screen tracks its loads in pendingRequests, keyed by the getter's class
        // name.
        this.recommendActivity.pendingRequests.add(this.recommendActivity.storeInfoGetter.getClass().getName());
    }

    private boolean isDetailStoreMatch(StoreInformationBean storeInfo) {
        return storeInfo.getStore_id() == detailActivity.storeId;
    }

    /**
     * Same flow as onBrandInfoLoaded, but using the standard-style screen's loadingTasks and
     * onAllDataLoaded.
     */
    private void onDetailBrandInfoLoaded(Map brandInfoMap) {
        detailActivity.brandInfoMap.putAll(brandInfoMap);

        detailActivity.loadingTasks.remove(
                detailActivity.getBrandInfoProvider().getClass().getName());

        detailActivity.onAllDataLoaded();
    }

    /**
     * The event receives detailActivity.storeInfo as set by setStoreInfo, after the error state is
     * cleared.
     */
    private void onDetailStoreLoaded(StoreInformationBean storeInfo) {
        detailActivity.setErrorStatus(false);

        detailActivity.setStoreInfo(storeInfo);

        StoreModuleEventHelper.getInstance()
                .openStoreDetail(detailActivity.storeInfo);

        // load brand info
        List<Integer> brandIdList = new ArrayList<>();
        brandIdList.add(storeInfo.getBrand_id());

        // Adding the provider key before the request keeps loadingTasks non-empty until
        // onDetailBrandInfoLoaded removes it.
        if (detailActivity.getBrandInfoProvider() != null) {
            detailActivity.loadingTasks.add(
                    detailActivity.getBrandInfoProvider().getClass().getName());

            detailActivity.getBrandInfoProvider()
                    .getBrandInformation(brandIdList,
                            brandMap -> onDetailBrandInfoLoaded(brandMap));
        }
    }

    private void onStoreLoadFailed() {
        // no matched store,
        detailActivity.setErrorStatus(true);
    }

    private void onDetailStartLoad() {
        detailActivity.showProgressDialog();
        detailActivity.loadingTasks.add(
                detailActivity.storeInfoGetter.getClass().getName());
    }

    private void onDetailFinishLoad() {
        // Restores cache flags as the simple-style finish does, then removes the getter key before
        // the completion check.
        StoreInfoCache.getInstance().setCacheFlags(true, true);

        detailActivity.loadingTasks.remove(
                detailActivity.storeInfoGetter.getClass().getName());

        detailActivity.onAllDataLoaded();
    }

    private void onDetailRequestFailure(boolean isApiError, String message) {
        Utility.showRequestFailureDialog(detailActivity.mContext,
                isApiError, message);

        detailActivity.setErrorStatus(true);
    }

    /**
     * Same first-match rule as the simple-style path; no match calls onStoreLoadFailed.
     */
    private void onDetailRequestSuccess(List storeList) {
        ListStream.of(storeList)
                .filter(item -> isDetailStoreMatch((StoreInformationBean) item))
                .findFirst()
                .ifPresentOrElse((item) -> StoreInfoCallback.this.onDetailStoreLoaded((StoreInformationBean) item),
                        () -> onStoreLoadFailed());
    }

    private void onStoreListStartLoad() {
        storeActivity.showProgressDialog();
        storeActivity.pendingTasks.add(storeActivity.storeInfoGetter.getClass().getName());
    }

    private void onStoreListFinishLoad() {
        // The key is removed before onLoadComplete so that screen sees its pending list already
        // updated.
        this.storeActivity.pendingTasks.remove(this.storeActivity.storeInfoGetter.getClass().getName());
        this.storeActivity.onLoadComplete();
    }

    private void onStoreListRequestFailure(boolean isApiError, String errorMessage) {
        Utility.showRequestFailureDialog(this.storeActivity.mContext, isApiError, errorMessage);
        this.storeActivity.setErrorStatus(true);
    }

    /**
     * Empty results only set the empty state. Otherwise stores are wrapped as StoreListData,
     * filtered with brandInfoMap and appended; distinct brand ids across the whole storeList are
     * reloaded together when any is not in brandIds.
     */
    private void onStoreListRequestSuccess(List list) {
        storeActivity.setErrorStatus(false);
        if (!list.isEmpty()) {
            storeActivity.setEmptyStatus(false);
            storeActivity.storeList.addAll(storeActivity.filterStoreList(storeActivity.brandInfoMap, (List) ListStream.of(list)
                    .map(obj -> new StoreListData((StoreInformationBean) obj))
                    .toList()));
            List brandIdList = ListStream.of(storeActivity.storeList)
                    .map(obj -> ((StoreListData) obj).getBrandId())
                    .distinct()
                    .toList();
            // Fetch brand details when a store belongs to a brand not loaded yet
            boolean shouldLoadBrandInfo = ListStream.of(brandIdList)
                    .anyMatch(brandId -> isNewBrand((Integer) brandId));
            if (shouldLoadBrandInfo) {
                storeActivity.loadBrandInformation(brandIdList);
            }
        } else {
            storeActivity.setEmptyStatus(true);
        }
    }

    /**
     * Checks against the store screen's brandIds, not the keys of its brandInfoMap.
     */
    private boolean isNewBrand(Integer brandId) {
        return !this.storeActivity.brandIds.contains(brandId);
    }
}
