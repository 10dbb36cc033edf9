package com.ixvovo.mmrmstore;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

/**
 * Feeds StoreInfoGetter events into the activity's pendingTasks, storeList and error or empty
 * views.
 */
class StoreInfoCallback implements StoreInfoGetterCallback {

    final StoreActivity storeActivity;

    StoreInfoCallback(StoreActivity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public void onStartLoad() {
        storeActivity.showProgressDialog();
        // The getter's class name is the pending key; onFinishLoad removes it and lets
        // onLoadComplete finish once nothing else is pending.
        storeActivity.pendingTasks.add(storeActivity.storeInfoGetter.getClass().getName());
    }

    @Override
    public void onFinishLoad() {
        this.storeActivity.pendingTasks.remove(this.storeActivity.storeInfoGetter.getClass().getName());
        this.storeActivity.onLoadComplete();
    }

    @Override
    public void onRequestFailure(boolean b, String s) {
        // Only shows the error; the pending key is removed in onFinishLoad.
        Utility.showRequestFailureDialog(this.storeActivity.mContext, b, s);
        this.storeActivity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(List list) {
        storeActivity.setErrorStatus(false);
        if (!list.isEmpty()) {
            storeActivity.setEmptyStatus(false);
            // Appended to storeList, which setRequestState emptied before the request.
            storeActivity.storeList.addAll(storeActivity.filterStoreList(storeActivity.brandInfoMap, (List) ListStream.of(list)
                    .map(obj -> new StoreListData((StoreInformationBean) obj))
                    .toList()));
            // Ids across all stores collected so far, not just this page.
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
     * A brand counts as new when it was not returned by the brand search, even if its information
     * was fetched later.
     */
    private boolean isNewBrand(Integer brandId) {
        return !this.storeActivity.brandIds.contains(brandId);
    }
}
