/*
 * Copies a mission bean's id, title and image URL into final-style fields. It formats the start
 * and end dates into a single duration string once, when the object is built, so later calls to
 * the getters do no formatting.
 */
package com.ixvovo.mmrmmission.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import java.text.SimpleDateFormat;

import config.AppConfigManager;

/**
 * One row of the mission lists: the mission's id, title, feature image and duration.
 */
public class MissionListData {
    private int missionId;
    private String missionTitle;
    private String missionImageUrl;
    private String missionDuration;

    public MissionListData(Context context, MissionInformationBean missionInformation) {
        this.missionId = missionInformation.getMission_id();
        this.missionTitle = missionInformation.getTitle();
        this.missionImageUrl = missionInformation.getFeature_image().getUrl();
        // Same duration text as the mission detail's first row.
        SimpleDateFormat format = new SimpleDateFormat(
                context.getString(AppConfigManager.getInstance().getStringId("missiondetail_durationformat")));
        // Both dates go through the same formatter and fill the two placeholders of the duration
        // string, start first and end second.
        this.missionDuration = context.getString(AppConfigManager.getInstance().getStringId("missiondetail_duration"),
                Utility.getDisplayDateFromResponse(context, missionInformation.getStart_datetime(), format),
                Utility.getDisplayDateFromResponse(context, missionInformation.getEnd_datetime(), format));
    }

    public int getMissionId() {
        return missionId;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public String getMissionImageUrl() {
        return missionImageUrl;
    }

    public String getMissionDuration() {
        return missionDuration;
    }
}
