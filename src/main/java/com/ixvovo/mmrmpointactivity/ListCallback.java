/*
 * Receives the list-loading callbacks for a PointActivityListActivity and writes the results
 * directly into that activity's package-visible state. onStartLoad and onFinishLoad add and remove
 * the getter's tag in pendingRequests, so the activity treats the page request as in flight
 * between them. onRequestSuccess advances the paging offset and sets requestType to 12 or 13. It
 * also parks new rows in pendingItems, and they reach the adapter only when finishLoadIfIdle
 * flushes them.
 */
package com.ixvovo.mmrmpointactivity;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmpointactivity.helper.PointActivityGetter;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;

import java.util.List;

class ListCallback
        implements PointActivityGetter.PointActivityGetterCallback {

    final PointActivityListActivity activity;

    ListCallback(PointActivityListActivity activity){
        this.activity = activity;
    }

    /**
     * True when the id is absent from the brand ids kept by the last brand search; contains uses
     * equals, so boxed Integers compare by value.
     */
    private boolean isNewBrand(Integer brandId) {
        return !activity.brandIds.contains(brandId);
    }

    @Override
    public void onFinishLoad() {
        activity.pendingRequests.remove(activity.activityGetter.getTag());
        activity.finishLoadIfIdle();
    }

    @Override
    public void onRequestFailure(boolean isApiError, String message) {
        Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(int nextPage, List list) {
        activity.setErrorStatus(false);
        // An offset that does not grow means there are no more pages (13)
        if (nextPage <= activity.offset) {
            activity.requestType = 13;
            activity.adapter.setFooterLoadComplete(true);
        } else {
            activity.requestType = 12;
            activity.offset = nextPage;
        }
        // Example: offset 0 and nextPage 20 give mode 12 and offset 20; a later nextPage of 20
        // gives 13. An empty page shows the empty state only if nothing is listed and no pages
        // remain.
        if (list.isEmpty()) {
            if (activity.adapter.getDataList().size() == 0 && activity.requestType == 13) {
                activity.setEmptyStatus(true);
                return;
            }
            return;
        }
        activity.setEmptyStatus(false);
        // Rows are held back rather than added to the adapter, so their brand title and image can
        // be filled in after any brand lookup for this page finishes.
        activity.pendingItems.addAll(list);
        ListStream brandIdStream = ListStream.of(list)
                .map(obj -> ((PointActivityData) obj).getBrandId());
        ListStream distinctBrandIds = brandIdStream.distinct();
        List<Integer> brandIdList = distinctBrandIds
                .toList();
        // A single unknown brand triggers a lookup for every distinct brand on the page, not only
        // the unknown ones. Example: ids 3, 3, 5 with only 3 known request details for [3, 5].
        if (ListStream.of(brandIdList)
                .anyMatch(id -> isNewBrand(id))) {
            activity.requestBrandInformation(brandIdList);
        }
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
        activity.pendingRequests.add(activity.activityGetter.getTag());
    }

}
