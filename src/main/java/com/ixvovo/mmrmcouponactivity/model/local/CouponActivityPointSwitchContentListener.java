/*
 * Task callback that adds onSuccess with an AldeTiaDataBean list and onFailure with a
 * needCallAgain flag, result code and message to TaskListener's start and finish.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import java.util.List;

import app.ui.util.TaskListener;

public interface CouponActivityPointSwitchContentListener extends TaskListener{
    void onFailure(boolean needCallAgain, String resultCode, String resultMessage);

    @Override
    void onFinish();

    @Override
    void onStart();

    void onSuccess(List<AldeTiaDataBean> data);
}
