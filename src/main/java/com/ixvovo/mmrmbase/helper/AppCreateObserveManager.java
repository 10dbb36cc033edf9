package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringIds;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Runs app-create hooks found by class name, in the order listed below.
 */
public class AppCreateObserveManager {
    /**
     * Each string resource read here must hold a fully qualified class name, or be empty to turn
     * that slot off.
     */
    public static void appCreate(Context context) {
        List<String> classNameList = new ArrayList<>();
        classNameList.add(context.getString(StringIds.h));
        classNameList.add(context.getString(StringIds.y0));
        classNameList.add(context.getString(StringIds.i));
        classNameList.add(context.getString(StringIds.m));
        classNameList.add(context.getString(StringIds.l));
        classNameList.add(context.getString(StringIds.B0));
        classNameList.add(context.getString(StringIds.C0));
        classNameList.add(context.getString(StringIds.s));
        classNameList.add(context.getString(StringIds.F));
        classNameList.add(context.getString(StringIds.D0));
        classNameList.add(context.getString(StringIds.B));
        classNameList.add(context.getString(StringIds.v));
        classNameList.add(context.getString(StringIds.y));
        classNameList.add(context.getString(StringIds.z));
        classNameList.add(context.getString(StringIds.E));
        classNameList.add(context.getString(StringIds.x));
        classNameList.add(context.getString(StringIds.R));
        classNameList.add(context.getString(StringIds.U));

        // Empty names are skipped. Each remaining class needs a public no-arg constructor and must
        // extend BaseAppCreateObserver.
        ListStream.of(classNameList)
                .filter(className -> !TextUtils.isEmpty(className))
                .forEach(className -> {
                    // A failing entry (class not found, cast or constructor error, or an exception
                    // from the hook) is only logged at debug level, and the rest still run.
                    try {
                        Class clazz = Class.forName(className);
                        BaseAppCreateObserver appCreateObserver = (BaseAppCreateObserver) clazz.newInstance();
                        appCreateObserver.onAppCreate();
                    } catch (Exception e) {
                        Timber.d(e);
                    }
                });
    }
}
