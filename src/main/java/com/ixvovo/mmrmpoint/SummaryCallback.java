/*
 * Handles the member-summary request started by MyPointActivity. onStart shows the progress dialog
 * and registers the helper's class name in the activity's pendingRequests. onRequestDone removes
 * that name and lets the activity dismiss the dialog once nothing else is pending. On success, the
 * current point balances become rows appended to pointList, and loadPointInfo follows to fetch
 * their details.
 */
package com.ixvovo.mmrmpoint;

import stream.ListStream;

import config.AppConfigManager;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmpoint.model.local.MyPointListData;

import java.util.List;

class SummaryCallback implements BaseMemberReflectHelper.GetMemberSummaryListener {

    final MyPointActivity activity;

    SummaryCallback(MyPointActivity activity) {

        this.activity = activity;
    }

    private MyPointListData toListData(CurrentPointSummaryBean bean) {

        MyPointListData data = new MyPointListData();
        data.setPoint(bean.getAmount());
        data.setPointId(bean.getPoint_id());
        // Every row gets the same configured unit string.
        data.setPointUnit(activity.getString(AppConfigManager.getInstance().getStringRes("point_unit")));

        return data;
    }

    @Override
    public void onFailure(boolean isRetry, String errCode, String message) {

        Utility.showRequestFailureDialog(activity.mContext, isRetry, message);
        activity.setErrorStatus(true);
    }

    @Override
    public void onRequestDone() {

        // The tag is the helper's class name, the same value added in onStart, so one occurrence
        // is removed.
        activity.pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
        activity.dismissProgressIfIdle();
    }

    @Override
    public void onStart() {

        activity.showProgressDialog();
        activity.pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
    }

    @Override
    public void onSuccess(MemberSummaryResponse response) {

        activity.setErrorStatus(false);

        List<CurrentPointSummaryBean> currentPointList = response.getData().getPoint_summary().getCurrent_point();

        // An empty current-point list shows the empty view and skips the point-information request
        // altogether.
        if (!currentPointList.isEmpty()) {
            activity.setEmptyStatus(false);
            List<MyPointListData> pointDataList =
                    ListStream.of(currentPointList)
                              .map(this::toListData)
                              .toList();
            activity.pointList.addAll(pointDataList);
            activity.loadPointInfo();
        }
        else {
            activity.setEmptyStatus(true);
        }
    }
}
