package com.ixvovo.mmrmbase.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.List;

/**
 * Progress and result of loading point activities: onStartLoad once, then a success or failure,
 * and onFinishLoad when no request is left.
 */
public interface PointActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<PointActivityInformationBean> pointActivityInformationBeans);

    void onRequestFailure(boolean isApiError, String errorMessage);

    void onFinishLoad();
}
