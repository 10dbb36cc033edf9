/*
 * Shows the activity's progress dialog while a link block loads and dismisses it when loading
 * finishes.
 */
package com.ixvovo.mmrmnews;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class LinkBlockCallback implements LinkBlockHelper.LinkBlockLoadListener {

    NewsListActivity activity;

    LinkBlockCallback(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
