/*
 * Receives the task-information reply for one task type and fans it out into follow-up loads on
 * TaskRewardActivity. A non-empty reply is stored under its task type and every reward point id is
 * sent for point lookup. If any reward coupons exist, their ids go to coupon lookup and each
 * coupon also gets its own store lookup. When the request completes, the task type is dropped from
 * the activity's pending list so the page can be built once nothing is outstanding. A failure
 * flags the error state and shows a dialog.
 */
package com.ixvovo.mmrmmission;

import stream.ListStream;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

import static stream.ListStream.streamOf;
import static stream.ListStream.streamOfArray;

class TaskInformationCallback implements RequestCallback {
    final TaskRewardActivity activity;
    final String taskType;

    TaskInformationCallback(TaskRewardActivity activity, final String taskType) {
        this.activity = activity;
        this.taskType = taskType;
    }

    private static ListStream<MissionObtainPointBean> pointsOf(TaskInformationBean b) {
        return streamOf(b.getReward_info().getObtain_points());
    }

    /**
     * Wraps the single point id in a one-element stream so flatMap can merge it with the ids from
     * every other reward.
     */
    private static ListStream<Integer> pointIdsOf(MissionObtainPointBean p) {
        return streamOfArray(new Integer[]{p.getPoint_id()});
    }

    private static ListStream<MissionObtainCouponBean> couponsOf(TaskInformationBean b) {
        return streamOf(b.getReward_info().getObtain_coupons());
    }

    private static ListStream<Integer> couponIdsOf(MissionObtainCouponBean c) {
        return streamOfArray(new Integer[]{c.getCoupon_id()});
    }

    private void loadStoreForCoupon(Integer couponId) {
        activity.loadStoreInfo(couponId);
    }

    public void onTaskInformation(TaskInformationResponse taskInformationResponse) {
        if (!taskInformationResponse.isEmpty()) { // 判斷 response 是否為空，要繼續以下步驟 ... 否則不作任何事
            activity.responsesByType.put(taskType, taskInformationResponse);
            // Each task bean contributes all its points and each point one id, so two beans with
            // two and one points yield three ids, with repeats kept.
            List<Integer> idsWithEverything = streamOf(taskInformationResponse.getData())
                    .flatMap(TaskInformationCallback::pointsOf)
                    .flatMap(TaskInformationCallback::pointIdsOf)
                    .toList();

            activity.loadPointInfo(idsWithEverything);

            idsWithEverything = streamOf(taskInformationResponse.getData())
                    .flatMap(TaskInformationCallback::couponsOf)
                    .flatMap(TaskInformationCallback::couponIdsOf)
                    .toList();

            if (!idsWithEverything.isEmpty()) {
                activity.loadCouponInfo(idsWithEverything);
                // Each coupon id, repeats included, starts its own store lookup, and each lookup
                // adds one pending entry.
                streamOf(idsWithEverything)
                        .forEach(i -> loadStoreForCoupon(i)); // 取得優惠券可使用分店數量
            }
        }
    }

    @Override
    public void onRequestDone(String tag) {
        // List.remove drops only the first matching entry, so a task type loaded twice needs two
        // completions before it stops being pending.
        activity.pendingRequests.remove(taskType);
        activity.finishLoadingIfDone();// 控制 loading spinner
    }

    @Override
    public void onRequestFailure(boolean expected, String code, String message) {
        activity.setErrorStatus(true);
        Utility.showRequestFailureDialog(activity.mContext, expected, message);// 錯誤提示
    }

    @Override
    public void onRequestSuccess(Object response) {
        onTaskInformation((TaskInformationResponse) response);
    }
}
