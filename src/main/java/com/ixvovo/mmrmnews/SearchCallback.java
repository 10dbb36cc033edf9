/*
 * Handles a news search response. Items are appended to the activity's news list as NewsListData.
 * If any of their brands is missing from the brands of the full load, brand information is
 * requested for every distinct brand id in that list. An empty response marks the screen empty,
 * and a failure shows a dialog and sets error status. On completion the tag leaves the pending
 * list and the activity checks whether loading is finished.
 */
package com.ixvovo.mmrmnews;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmnews.model.local.NewsListData;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

class SearchCallback implements RequestCallback {

    NewsListActivity activity;

    SearchCallback(NewsListActivity activity) {
        this.activity = activity;
    }

    private boolean isNewBrand(Integer brandId) {
        return !activity.brandIds.contains(brandId);
    }

    public void handleSearchResponse(CMSSearchListItemResponse response) {
        activity.setErrorStatus(false);
        if (!response.isEmpty()) {
            activity.setEmptyStatus(false);
            activity.newsItems.addAll(ListStream.of(((CMSSearchListItemResponse)response).getData())
                    .map(item -> new NewsListData((CMSSearchListItemBean) item)).toList());
            List brandIds = ListStream.of(activity.newsItems).map(newsData -> ((NewsListData) newsData).getBrandId()).distinct().toList();
            if (ListStream.of(brandIds).anyMatch(brandId -> isNewBrand((Integer) brandId))) {
                // That request adds a pending key, so the activity waits for it before showing the
                // items.
                activity.requestBrandInformation(brandIds);
            }
        } else {
            activity.setEmptyStatus(true);
        }

    }

    @Override
    public void onRequestSuccess(Object result) {
        handleSearchResponse((CMSSearchListItemResponse) result);
    }

    @Override
    public void onRequestFailure(boolean isApiError, String code, String message) {
        Utility.showRequestFailureDialog(activity.mContext, isApiError, message);
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestDone(String tag) {
        activity.pendingRequests.remove(tag);
        activity.onLoadFinished();
    }
}
