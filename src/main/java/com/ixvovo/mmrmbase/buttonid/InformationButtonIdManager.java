/*
 * Routes a tap on an information item to a screen or a callback, chosen by the item's button id.
 * Ids 1 and 2 go back to the caller through InformationClickListener. Ids 3 and 6 go through
 * LoginChecker with a route string from resources, and ids 4 and 5 go through the point and
 * subscription reflection helpers. Every other id is sent to the intercept route.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;

public class InformationButtonIdManager extends BaseButtonIdManager {

    public static final int INFORMATION_BUTTON_ID_MY_POINT_DETAIL = 1;
    public static final int INFORMATION_BUTTON_ID_MY_COUPON = 2;
    public static final int INFORMATION_BUTTON_ID_MEMBER_HOME = 3;
    public static final int INFORMATION_BUTTON_ID_MY_POINT = 4;
    public static final int INFORMATION_BUTTON_ID_MY_SUBSCRIPTION = 5;
    public static final int INFORMATION_BUTTON_ID_LEVEL_UP = 6;

    /**
     * Callbacks for the two ids the caller handles itself: onPointDetailClick for id 1 and
     * onMyCouponClick for id 2.
     */
    public interface InformationClickListener {
        void onPointDetailClick();
        void onMyCouponClick();
    }

    /**
     * A null listener is allowed, in which case ids 1 and 2 do nothing. information and its button
     * must be non-null, because getButton().getButton_id() is read with no check.
     */
    public static void informationItemClick(Context context, InformationModel information
            , InformationClickListener informationClickListener) {
        switch (information.getButton().getButton_id()) {
            case INFORMATION_BUTTON_ID_MY_POINT_DETAIL:
                if (informationClickListener != null)
                    informationClickListener.onPointDetailClick();
                break;
            case INFORMATION_BUTTON_ID_MEMBER_HOME:
                LoginChecker.loginCheck(context, context.getString(StringIds.member_home_route));
                break;
            case INFORMATION_BUTTON_ID_MY_COUPON:
                if (informationClickListener != null)
                    informationClickListener.onMyCouponClick();
                break;
            case INFORMATION_BUTTON_ID_MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case INFORMATION_BUTTON_ID_MY_SUBSCRIPTION:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case INFORMATION_BUTTON_ID_LEVEL_UP:
                LoginChecker.loginCheck(context, context.getString(StringIds.level_up_route));
                break;
            default:
                // Every unlisted id lands here, including the inherited 97, 98 and 99, which this
                // switch has no case for. Example: id 98 navigates to the intercept route with
                // is_intercept true, intercept_route_code 14 and information_bar_button_id 98.
                ARouter.getInstance()
                        .build(context.getString(StringIds.intercept_route))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 14)
                        .withInt("information_bar_button_id", information.getButton().getButton_id()).navigation();
                break;
        }
    }
}
