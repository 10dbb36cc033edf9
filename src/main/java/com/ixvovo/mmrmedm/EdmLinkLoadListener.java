/*
 * Passes link-loading events on to a page fragment, so its progress dialog shows when a link
 * starts loading and closes when loading finishes.
 */
package com.ixvovo.mmrmedm;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/**
 * Keeps the fragment it was built for and calls it back on each load event.
 */
class EdmLinkLoadListener implements LinkBlockHelper.LinkBlockLoadListener {

    final EdmListItemFragment fragment;

    EdmLinkLoadListener(EdmListItemFragment fragment) {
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
