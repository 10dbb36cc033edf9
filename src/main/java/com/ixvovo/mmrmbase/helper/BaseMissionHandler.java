/*
 * Mission contract with three lookups that deliver tasks through a RequestCallback, a report that
 * a third-party mission has reached its count, and four methods that open mission screens. Each
 * search hands its showLoading flag to the subclass along with the callback.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmbase.RequestCallback;

import java.util.List;

/**
 * 任務分為三種：有帶 id(beLook)、有帶"任務類型"(taskType)以及三方有帶 ID(thirdPartyId)
 */
@SuppressWarnings({"unused", "WeakerAccess", "RedundantSuppression", "MissingJavadoc"})
public abstract class BaseMissionHandler {
    /**
     * 透過 taskIds 取得要顯示的 task 們
     */
    public abstract void searchTask(Context context, List<Integer> beLookList, boolean showLoading, RequestCallback requestCallback);

    /**
     * 取回"任務類型為 @{@link TaskInformationTaskTypeEnum}"的任務，其餘行為與 {@link #searchTask(Context, List, boolean, RequestCallback)} 相同
     */
    public abstract void searchTask(Context context, @TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType, boolean showLoading, RequestCallback requestCallback);

    /**
     * 透過三方提供回來的 id 取得要顯示的 task 們
     */
    public abstract void searchThirdPartyTask(Context context, String thirdPartyId, boolean showLoading, RequestCallback requestCallback);


    /**
     * 任務成立
     */
    public abstract void thirdPartyMissionComplete(Context context, String thirdPartyId, String missionId, int missionCount, int maxCount, RequestCallback requestCallback);

    // The open methods take only a context, plus an id for the detail screen, and return nothing;
    // how each screen opens is left to the subclass.
    public abstract void openMissionList(Context context);

    public abstract void openMissionDetail(Context context, int missionId);

    public abstract void openMyMission(Context context);

    public abstract void openMyAchievement(Context context);
}
