/*
 * Abstract contract for an app-rating feature: a subclass shows the rating prompt, says whether it
 * is enabled, supplies point keywords and checks a member level.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import java.util.List;

public abstract class BaseAppCommentsHandler {

    /**
     * 呼叫評分機制
     */
    public abstract void showComments(Context context);

    /**
     * 是否需要啟用評分機制
     */
    public abstract boolean allowComments();

    /**
     * 點數關鍵字
     */
    public abstract List<String> getPointKeywords();

    public abstract boolean memberLevelCheck(int level);

}
