/*
 * Passes the button action helper's callbacks for main list buttons to the service home activity.
 * The FAQ action opens the FAQ, and the start and finish of a load show and dismiss its progress
 * dialog.
 */
package com.ixvovo.mmrmservice;

import servicebuttons.ButtonActionHelper;

class ServiceHomeMainListener implements ButtonActionHelper.ButtonActionListener {
    final ServiceHomeActivity activity;

    ServiceHomeMainListener(ServiceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFAQClick() {
        activity.openFaq();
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
