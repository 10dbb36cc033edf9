/*
 * Handles the result of the menu item information request for a MenuDetailActivity. A successful
 * body is cast to MenuItemInformationResponse, and its data list is searched for the entry whose
 * id matches the activity's menuItemId. A match drives the activity's show methods and then
 * buildContentViews. No match, or a failed request, puts the activity into error status. The
 * progress dialog is dismissed through onRequestDone.
 */
package com.ixvovo.mmrmmenu;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

class DetailResponseHandler implements RequestCallback {

    final MenuDetailActivity activity;

    DetailResponseHandler(MenuDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares against the activity's current menuItemId, which is read from the intent before the
     * request is sent.
     */
    private boolean isSameMenuItem(MenuItemInformationBean item) {
        return item.getMenu_item_id() == activity.menuItemId;
    }

    /**
     * The sections are filled before buildContentViews, so each view already holds its data and
     * visibility when the content list is assembled.
     */
    private void handleMenuItemLoaded(MenuItemInformationBean item) {
        activity.setErrorStatus(false);

        // Title info
        activity.showTitleInfo(item);

        // Image
        activity.showImages(item.getImages());

        // Meta info
        activity.showMetaInfo(item.getMeta());

        // HTML content
        activity.showHtmlContent(item.getContent());

        // Build content layout list
        activity.buildContentViews();
    }

    private void handleLoadError() {
        activity.setErrorStatus(true);
    }

    /**
     * Only the first matching entry is used, so duplicates of the same id are ignored. A response
     * without the requested id is treated like a load error rather than showing an empty page.
     */
    public void handleResponse(MenuItemInformationResponse body) {
        List<MenuItemInformationBean> dataList = body.getData();
        ListStream.of(dataList).filter(item -> isSameMenuItem(item))
            .findFirst().ifPresentOrElse(this::handleMenuItemLoaded, this::handleLoadError);
    }

    @Override
    public void onRequestDone(String apiName) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean isConnectionError, String apiName, String message) {
        // The failure dialog is shown using the activity's context, and the error status is then
        // set, as when no item matches.
        Utility.showRequestFailureDialog(activity.mContext, isConnectionError, message);
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object body) {
        handleResponse((MenuItemInformationResponse) body);
    }
}
