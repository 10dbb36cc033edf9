/*
 * Handles the response to the news category request: it keeps the category list of the first entry
 * whose type is news, then asks the activity for the news list, and marks the screen empty when
 * the response is empty. A failure shows a dialog and sets error status. When the request is done,
 * its tag is removed from the activity's pending list and the activity checks whether the load can
 * finish.
 */
package com.ixvovo.mmrmnews;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

class CategoryCallback implements RequestCallback {

    NewsListActivity activity;

    CategoryCallback(NewsListActivity activity) {
        this.activity = activity;
    }

    private static boolean isNewsCategory(CMSListCategoryInformationBean categoryInformation) {
        return TextUtils.equals(categoryInformation.getType(), "news");
    }


    private void storeCategory(CMSListCategoryInformationBean categoryInformation) {
        activity.categories = categoryInformation.getCms_list_category();
    }

    public void handleCategoryResponse(CMSListCategoryInformationResponse response) {
        if (!response.isEmpty()) {
            activity.setEmptyStatus(false);
            // If no entry has type news, categories keep their previous value, but news are still
            // requested.
            ListStream.of(((CMSListCategoryInformationResponse)response).getData())
                    .filter(category -> isNewsCategory((CMSListCategoryInformationBean) category)).findFirst()
                    .ifPresent(category -> storeCategory((CMSListCategoryInformationBean) category));
            activity.requestNewsList();
        } else {
            activity.setEmptyStatus(true);
        }

    }

    @Override
    public void onRequestSuccess(Object result) {
        handleCategoryResponse((CMSListCategoryInformationResponse) result);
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
