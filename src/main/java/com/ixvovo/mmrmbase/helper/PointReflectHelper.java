/*
 * Lazily created singleton that loads a points-module class by name from a string resource and
 * asks it to open the user's points page. It passes that class a listener whose callbacks route
 * through ARouter to paths also read from string resources. If loading fails, the handler stays
 * null and both openMyPointPage overloads do nothing. The static navigation methods use ARouter
 * directly and work either way.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringIds;

public class PointReflectHelper {
    /**
     * single object
     */
    private static volatile PointReflectHelper sInstance;

    /**
     * reflex object
     */
    private BasePointReflectHelper mBasePointReflectHelper;

    public void openMyPointPage(Context context) {
        if (mBasePointReflectHelper != null) {
            // Uses the default listener, so the loaded class opens the list and detail pages
            // through the ARouter routes below.
            mBasePointReflectHelper.openMyPointPage(context, getOnOpenMyPointPageListener());
        }
    }

    /**
     * Lets a caller supply its own listener in place of the default ARouter routing.
     */
    public void openMyPointPage(Context context, BasePointReflectHelper.OnOpenMyPointPageListener listener) {
        if (mBasePointReflectHelper != null) {
            mBasePointReflectHelper.openMyPointPage(context, listener);
        }
    }

    /**
     * Any failure to find, create or cast the named class is swallowed, leaving the handler null.
     */
    private PointReflectHelper() {
        try {
            //反射加載類
            final String reflectClassName = BaseMyApplication.getContext().getString(StringIds.point_reflect_class);
            mBasePointReflectHelper = (BasePointReflectHelper) Class.forName(reflectClassName).newInstance();
        } catch (Exception e) {

        }
    }

    public static PointReflectHelper getInstance() {
        if (sInstance == null) {
            // 雙重檢測確保保證同步,也為了避免無謂的同步代價
            synchronized (PointReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PointReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public static void navigationToMyPoint(Context context) {
        ARouter.getInstance()
                .build(context.getString(StringIds.my_point_path))
                .navigation(context);
    }

    /**
     * The point id goes under the extra key "my_point_detail_point_id"; the detail page must read
     * the same key.
     */
    public static void navigationToMyPointDetail(Context context, int point_id) {
        ARouter.getInstance()
                .build(context.getString(StringIds.my_point_detail_path))
                .withInt("my_point_detail_point_id", point_id)
                .navigation(context);
    }

    /**
     * A new listener on each call that forwards both callbacks to the static navigation methods.
     */
    public BasePointReflectHelper.OnOpenMyPointPageListener getOnOpenMyPointPageListener() {
        return new BasePointReflectHelper.OnOpenMyPointPageListener() {
            @Override
            public void openMyPoint(Context context) {
                PointReflectHelper.navigationToMyPoint(context);
            }

            @Override
            public void openMyPointDetail(Context context, int point_id) {
                PointReflectHelper.navigationToMyPointDetail(context, point_id);
            }
        };
    }
}
