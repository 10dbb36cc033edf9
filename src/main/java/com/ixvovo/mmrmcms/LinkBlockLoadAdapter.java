/*
 * Forwards link-block loading events to the picture-style page activity, showing its progress
 * dialog when loading starts and dismissing it when loading finishes.
 */
package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class LinkBlockLoadAdapter implements LinkBlockHelper.LinkBlockLoadListener {
  final PictureStyleCMSPageActivity activity;

  LinkBlockLoadAdapter(PictureStyleCMSPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinishLoad() {
    activity.dismissProgressDialog();
  }

  @Override
  public void onStartLoad() {
    activity.showProgressDialog();
  }
}
