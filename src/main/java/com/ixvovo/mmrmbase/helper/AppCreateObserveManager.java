/*
 * Starts each module's app-create observer by reflection. Each observer's class name is read from
 * a string resource, blank names are dropped, and every remaining class is loaded, instantiated
 * and sent onAppCreate in list order.
 */
package com.ixvovo.mmrmbase.helper;

import stream.ListStream;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringIds;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AppCreateObserveManager {
    /**
     * The method keeps no state, so each call creates fresh observer instances and notifies them
     * again.
     */
    public static void appCreate(Context context) {
        List<String> classNameList = new ArrayList<>();
        classNameList.add(context.getString(StringIds.baseAppCreateObserver));
        classNameList.add(context.getString(StringIds.rewardAppCreateObserver));
        classNameList.add(context.getString(StringIds.brandAppCreateObserver));
        classNameList.add(context.getString(StringIds.couponActivityAppCreateObserver));
        classNameList.add(context.getString(StringIds.cmsAppCreateObserver));
        classNameList.add(context.getString(StringIds.storeAppCreateObserver));
        classNameList.add(context.getString(StringIds.transactionAppCreateObserver));
        classNameList.add(context.getString(StringIds.edmAppCreateObserver));
        classNameList.add(context.getString(StringIds.pointAppCreateObserver));
        classNameList.add(context.getString(StringIds.walletAppCreateObserver));
        classNameList.add(context.getString(StringIds.myCouponAppCreateObserver));
        classNameList.add(context.getString(StringIds.levelAppCreateObserver));
        classNameList.add(context.getString(StringIds.menuAppCreateObserver));
        classNameList.add(context.getString(StringIds.missionAppCreateObserver));
        classNameList.add(context.getString(StringIds.newsAppCreateObserver));
        classNameList.add(context.getString(StringIds.memberAppCreateObserver));
        classNameList.add(context.getString(StringIds.pointActivityAppCreateObserver));
        classNameList.add(context.getString(StringIds.pushAppCreateObserver));

        ListStream.of(classNameList)
                .filter(className -> !TextUtils.isEmpty(className))
                .forEach(className -> {
                    try {
                        Class clazz = Class.forName(className);
                        // The class needs an accessible no-argument constructor and must extend
                        // BaseAppCreateObserver; otherwise newInstance or the cast throws.
                        BaseAppCreateObserver appCreateObserver = (BaseAppCreateObserver) clazz.newInstance();
                        appCreateObserver.onAppCreate();
                    } catch (Exception e) {
                        Timber.d(e);
                    }
                });
    }
}
