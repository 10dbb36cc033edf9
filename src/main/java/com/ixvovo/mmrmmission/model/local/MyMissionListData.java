package com.ixvovo.mmrmmission.model.local;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

/**
 * A row of the member's missions: a mission row with the member's progress towards completion.
 */
public class MyMissionListData extends MissionListData {
    private int progress;
    private int complete;

    public MyMissionListData(Context context, MissionInformationBean missionInformation) {
        super(context, missionInformation);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }
}
