/*
 * Shows the member home activity's progress dialog when a dispatched button task starts and
 * dismisses it when the task finishes.
 */
package com.ixvovo.mmrmmember;

import app.ui.util.TaskListener;

class ProgressCallback implements TaskListener {
    final MemberHomeActivity activity;

    ProgressCallback(MemberHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        this.activity.showProgressDialog();
    }
}
