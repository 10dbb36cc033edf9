/*
 * Creates one instance on the first getInstance call and keeps it for the life of the process. Its
 * constructor resolves the handler class once, so a class name that fails to load is never
 * retried. BaseMyApplication.getContext() must already return a context when that first call
 * happens. Every public method checks the handler and passes its arguments on unchanged.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.StringIds;

import timber.log.Timber;

/**
 * Reaches the mission module through a handler class named in a string resource. Without the
 * handler every call does nothing.
 */
public class MissionHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MissionHelper sInstance;
    private BaseMissionHandler mBaseMissionHandler;

    /**
     * A load failure is logged and leaves the handler null.
     */
    private MissionHelper() {
        try {
            //反射加載類
            final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.mission_handler);
            // Needs a public no-argument constructor. A class that is not a BaseMissionHandler
            // fails the cast and is caught below like any other error.
            mBaseMissionHandler = (BaseMissionHandler) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static MissionHelper getInstance() {
        if (sInstance == null) {
            synchronized (MissionHelper.class) {
                if (sInstance == null) {
                    sInstance = new MissionHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Without a handler, requestCallback is never called, so a caller waiting on it gets no reply.
     */
    public void searchTask(Context context, String taskType, boolean showLoading, RequestCallback requestCallback) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.searchTask(context, taskType, showLoading, requestCallback);
        }
    }

    public void openMissionList(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMissionList(context);
        }
    }

    public void openMissionDetail(Context context, int missionId) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMissionDetail(context, missionId);
        }
    }

    public void openMyMission(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMyMission(context);
        }
    }

    public void openMyAchievement(Context context) {
        if (mBaseMissionHandler != null) {
            mBaseMissionHandler.openMyAchievement(context);
        }
    }
}
