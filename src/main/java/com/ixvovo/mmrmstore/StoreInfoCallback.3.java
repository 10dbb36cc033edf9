package com.ixvovo.mmrmstore;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.store.cache.StoreInfoCache;

/**
 * Receives StoreInfoGetter results for the activity. It adds and removes loadingTasks keys around
 * the store and brand loads.
 */
class StoreInfoCallback implements StoreInfoGetterCallback {
    final StandardStyleStoreDetailActivity detailActivity;

    StoreInfoCallback(StandardStyleStoreDetailActivity activity) {
        detailActivity = activity;
    }

    private boolean isStoreMatch(StoreInformationBean storeInfo) {
        return storeInfo.getStore_id() == detailActivity.storeId;
    }

    /**
     * Raw map from the brand provider. Its entries are merged into the activity's map before the
     * task key is removed.
     */
    private void onBrandInfoLoaded(Map brandInfoMap) {
        detailActivity.brandInfoMap.putAll(brandInfoMap);

        detailActivity.loadingTasks.remove(
                detailActivity.getBrandInfoProvider().getClass().getName());

        detailActivity.onAllDataLoaded();
    }

    private void onStoreLoaded(StoreInformationBean storeInfo) {
        detailActivity.setErrorStatus(false);

        detailActivity.setStoreInfo(storeInfo);

        StoreModuleEventHelper.getInstance()
                .openStoreDetail(detailActivity.storeInfo);

        // load brand info
        List<String> brandIdList = new ArrayList<>();
        brandIdList.add(storeInfo.getBrand_id());

        // With no brand provider, no task is added. Removing the store task then empties the list,
        // and views are filled without a brand.
        if (detailActivity.getBrandInfoProvider() != null) {
            detailActivity.loadingTasks.add(
                    detailActivity.getBrandInfoProvider().getClass().getName());

            detailActivity.getBrandInfoProvider()
                    .getBrandInformation(brandIdList,
                            brandMap -> onBrandInfoLoaded(brandMap));
        }
    }

    private void onStoreLoadFailed() {
        // no matched store,
        detailActivity.setErrorStatus(true);
    }

    @Override
    public void onStartLoad() {
        detailActivity.showProgressDialog();
        // Added at the start so onAllDataLoaded cannot fill the views before this load ends.
        detailActivity.loadingTasks.add(
                detailActivity.storeInfoGetter.getClass().getName());
    }

    @Override
    public void onFinishLoad() {
        // Restores the flags that loadStoreInfo changed before the request.
        StoreInfoCache.getInstance().setCacheFlags(true, true);

        detailActivity.loadingTasks.remove(
                detailActivity.storeInfoGetter.getClass().getName());

        detailActivity.onAllDataLoaded();
    }

    @Override
    public void onRequestFailure(boolean keepWaiting, String message) {
        Utility.showRequestFailureDialog(detailActivity.mContext,
                keepWaiting, message);

        // Switches to the error view, whose click listener calls loadStoreInfo again.
        detailActivity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(List storeList) {
        // The first item whose store id matches is used. No match shows the error view.
        ListStream.of(storeList)
                .filter(item -> isStoreMatch((StoreInformationBean) item))
                .findFirst()
                .ifPresentOrElse((item) -> StoreInfoCallback.this.onStoreLoaded((StoreInformationBean) item),
                        () -> onStoreLoadFailed());
    }
}
