/*
 * Maps task start and finish callbacks to showing and dismissing SettingHomeActivity's progress
 * dialog while a menu button's action runs.
 */
package com.ixvovo.mmrmsetting;

import app.ui.util.TaskListener;

class ProgressListener implements TaskListener {
    ProgressListener(SettingHomeActivity outer) {
        this.outer = outer;
    }

    final SettingHomeActivity outer;

    @Override
    public void onFinish() {
        this.outer.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        this.outer.showProgressDialog();
    }
}
