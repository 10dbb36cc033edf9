/*
 * Callback for loading a subscription program count, adding failure and count results to
 * TaskListener's start and finish hooks.
 */
package com.ixvovo.mmrmbase.model;

import app.ui.util.TaskListener;

public interface MySubscriptionProgramCountListener extends TaskListener {

    //載入失敗
    void onFailure(boolean isResponseError, String id, String errorMessage);

    //取得數量
    void onDataLoad(int count);

    //開始執行
    @Override
    void onStart();

    //執行結束
    @Override
    void onFinish();
}
