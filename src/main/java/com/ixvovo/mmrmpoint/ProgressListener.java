/*
 * Shows the activity's progress dialog when a task starts and dismisses it when the task finishes.
 */
package com.ixvovo.mmrmpoint;

import app.ui.util.TaskListener;

class ProgressListener implements TaskListener {
    final MyPointDetailActivity activity;

    ProgressListener(MyPointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
