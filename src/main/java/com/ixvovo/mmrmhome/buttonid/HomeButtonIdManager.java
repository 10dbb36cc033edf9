/*
 * Turns a tapped ButtonBean into navigation for three home surfaces: the bottom main buttons, the
 * side drawer and the top navigation bar. Each surface has its own static handler and its own
 * numbering of button ids. Every handler first reports the click to HomeModuleEventHelper, then
 * switches on the bean's button id. Depending on the id, it builds an ARouter route from a
 * HomeStrings resource, passes a route to LoginChecker, calls a feature helper, or hands the
 * action to a caller-supplied listener. Ids that a handler does not know go to the shared
 * intercept route, tagged with a surface code and the id. The class declares no fields, so the
 * handlers can be called in any order.
 */
package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;

import app.ui.util.TaskListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmhome.HomeStrings;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;

import config.AppConfigManager;

import java.util.List;

/**
 * The same id means different things on each surface. For example, id 4 opens the member home
 * route on the main buttons but the point page in the drawer, so an id must always be read against
 * the handler it reaches.
 */
public class HomeButtonIdManager extends BaseButtonIdManager {

    /**
     * Home main button item click
     *
     * @param context          the context
     * @param bean             the ButtonBean
     * @param mainButtonCallBack the main button callback
     * @param taskListener     the TaskListener
     */
    public static void bottomButtonsItemClick(Context context, final ButtonBean bean, MainButtonItemClickListener mainButtonCallBack, TaskListener taskListener) {
        // The click is reported before the switch, so the helper sees it even when the id is
        // unknown or the branch's listener is null.
        HomeModuleEventHelper.getInstance().homeClickMainButton(bean);
        int buttonId = bean.getButton_id();
        switch (buttonId) {
            // Ids 1 to 21 are fixed actions, while 97 to 99 take their target from the bean
            // itself. Routes 4, 6, 8, 16 and 17 are handed as strings to LoginChecker.loginCheck
            // instead of being built with ARouter directly.
            case 1:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringBrandHomeRoute)).navigation();
                break;
            case 2:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringNewsListRoute)).navigation();
                break;
            case 3:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringCouponActivityListRoute)).navigation();
                break;
            case 4:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMemberHomeRoute));
                break;
            case 5:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringPointActivityListRoute)).navigation();
                break;
            case 6:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringTransactionRoute));
                break;
            case 7:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 8:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMyCouponRoute));
                break;
            case 9:
                // With a null listener this button does nothing beyond the click already reported.
                if (mainButtonCallBack != null) {
                    mainButtonCallBack.onPointDetailClick();
                }
                break;
            case 10:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringStoreRoute)).navigation();
                break;
            case 11:
                // The menu style is read from app config on every click, and that value picks
                // which of two route strings to open.
                String menuListStyle = AppConfigManager.getInstance().getConfigApp().getMenuListStyle();
                String menu = "";
                // A null style is mapped to "" because switching on a null String throws
                // NullPointerException. Matching is exact and case-sensitive: "fusion" selects
                // homeStringFusionStyle, while "Fusion" or "grid" matches no case.
                switch (menuListStyle == null ? "" : menuListStyle) {
                    case "discrete":
                        menu = context.getString(HomeStrings.homeStringDiscreteStyle);
                        break;
                    case "fusion":
                        menu = context.getString(HomeStrings.homeStringFusionStyle);
                        break;
                }
                // If no style matched, menu stays empty and the click does nothing, rather than
                // building a route from an empty path.
                if (!menu.isEmpty()) {
                    ARouter.getInstance().build(menu).navigation();
                }
                break;
            case 12:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringRouteY)).navigation();
                break;
            case 13:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringCouponDetailRoute)).navigation();
                break;
            case 14:
                // Ids 14 and 15 pass the context to navigation(), unlike most other branches,
                // which call it with no argument.
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringRouteJ)).navigation(context);
                break;
            case 15:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringServiceHomeRoute)).navigation(context);
                break;
            case 16:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteV));
                break;
            case 17:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteK));
                break;
            case 18:
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 19:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 20:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 21:
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            // Ids 97 and 98 take their target from the bean. It is handed, with taskListener, to
            // openWebView and openBrowser, which are inherited from BaseButtonIdManager.
            case 97:
                openWebView(context, bean, taskListener);
                break;
            case 98:
                openBrowser(context, bean, taskListener);
                break;
            case 99:
                // Id 99 is a container whose sub_buttons fill a popup menu. Choosing entry n
                // re-enters this method with the nth sub-button and the same listeners. Each
                // choice is therefore reported as its own click and dispatched by its own id; a
                // nested 99 opens a further popup.
                List<ButtonBean> menuBeanList = bean.getSub_buttons();
                new MoreButtonPopupMenu(context)
                        .setLinkBeanList(menuBeanList)
                        .setOnPopMenuClickListener(selectMenuPosition -> bottomButtonsItemClick(context, menuBeanList.get(selectMenuPosition), mainButtonCallBack, taskListener))
                        .build()
                        .show();
                break;
            // Any other id goes to the intercept route with intercept_route_code 1 and the id
            // under the main-button key. The drawer uses code 2 and the navigation bar code 3,
            // each with its own key, so the receiving page can tell the surfaces apart.
            default:
                ARouter.getInstance()
                        .build(context.getString(HomeStrings.homeStringInterceptRoute))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 1)
                        .withInt("home_interceptor_main_button_button_id", bean.getButton_id())
                        .navigation();
                break;
        }
    }

    /**
     * Supplied by the caller of bottomButtonsItemClick. Here only id 9 calls into it, through
     * onPointDetailClick, and only when it is non-null.
     */
    public interface MainButtonItemClickListener {
        void onMemberCardClick();

        /**
         * on point detail click
         */
        void onPointDetailClick();
    }

    /**
     * Home drawer item click
     *
     * @param context    the context
     * @param bean       the button bean
     * @param drawerCllBack the drawer callback
     * @param taskListener the TaskListener
     */
    public static void homeDrawerItemClick(Context context, final ButtonBean bean, DrawerItemClickListener drawerCllBack, TaskListener taskListener) {
        // Drawer clicks are reported under the side-menu event before dispatch, so unknown ids and
        // branches with a null listener still reach the helper.
        HomeModuleEventHelper.getInstance().sideMenuClickMainButton(bean);
        int buttonId = bean.getButton_id();
        // The drawer numbers its ids 1 to 40 independently of the main buttons. Ids 97 and 98
        // behave as they do there, but the drawer has no 99 popup, so 99 falls through to the
        // intercept route.
        switch (buttonId) {
            case 97:
                openWebView(context, bean, taskListener);
                break;
            case 98:
                openBrowser(context, bean, taskListener);
                break;
            case 1:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMemberHomeRoute));
                break;
            case 2:
                // Every branch that calls the listener (ids 2, 16, 18, 19, 20 and 22) does nothing
                // when the listener is null.
                if (drawerCllBack != null) {
                    drawerCllBack.onMemberCardClick();
                }
                break;
            case 3:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMyCouponRoute));
                break;
            case 4:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 5:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringTransactionRoute));
                break;
            case 6:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringRouteJ)).navigation();
                break;
            case 7:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringBrandHomeRoute)).navigation();
                break;
            case 8:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringNewsListRoute)).navigation();
                break;
            case 9:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringCouponDetailRoute)).navigation();
                break;
            case 10:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringStoreRoute)).navigation();
                break;
            case 11:
                String menuListStyle = AppConfigManager.getInstance().getConfigApp().getMenuListStyle();
                String menu = "";
                switch (menuListStyle == null ? "" : menuListStyle) {
                    case "discrete":
                        menu = context.getString(HomeStrings.homeStringDiscreteStyle);
                        break;
                    case "fusion":
                        menu = context.getString(HomeStrings.homeStringFusionStyle);
                        break;
                }
                if (!menu.isEmpty()) {
                    ARouter.getInstance().build(menu).navigation();
                }
                break;
            case 12:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringCouponActivityListRoute)).navigation();
                break;
            case 13:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringPointActivityListRoute)).navigation();
                break;
            case 14:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringServiceHomeRoute)).navigation();
                break;
            case 15:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringSettingHomeRoute)).navigation();
                break;
            case 16:
                if (drawerCllBack != null) {
                    drawerCllBack.onPointDetailClick();
                }
                break;
            case 17:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case 18:
                if (drawerCllBack != null) {
                    // The type value does not follow the id order: id 18 passes 1, id 19 passes 3
                    // and id 22 passes 2. The listener must therefore branch on these type values,
                    // not on button ids.
                    drawerCllBack.onConfigFeatureClick(1);
                }
                break;
            case 19:
                if (drawerCllBack != null) {
                    drawerCllBack.onConfigFeatureClick(3);
                }
                break;
            case 20:
                if (drawerCllBack != null) {
                    drawerCllBack.onFAQClick();
                }
                break;
            case 21:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringServiceTermsRoute)).navigation(context);
                break;
            case 22:
                if (drawerCllBack != null) {
                    drawerCllBack.onConfigFeatureClick(2);
                }
                break;
            case 23:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMyRewardListRoute));
                break;
            case 24:
                TSWalletReflectHelper.getInstance().openWalletManageCardPage(context);
                break;
            case 25:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringRouteY)).navigation(context);
                break;
            case 26:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteM));
                break;
            case 27:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteL));
                break;
            case 28:
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case 29:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteV));
                break;
            case 30:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteK));
                break;
            case 31:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringRouteD));
                break;
            case 32:
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case 33:
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 34:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 35:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 36:
                //quick direct to exchange voucher list page.
                VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(context);
                break;
            case 37:
                //quick direct to distributed voucher list page.
                VoucherReflectHelper.getInstance().openMyVoucherBoxDistributeListPage(context);
                break;
            case 38:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMemberLevelRoute));
                break;
            case 39:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case 40:
                SubscriptionReflectHelper.getInstance().openSubscriptionMyOrderHistoryPage(context);
                break;
            default:
                // Unknown drawer ids go to the intercept route with code 2 and the id under the
                // drawer key.
                ARouter.getInstance()
                        .build(context.getString(HomeStrings.homeStringInterceptRoute))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 2)
                        .withInt("home_interceptor_main_drawer_button_id", bean.getButton_id())
                        .navigation();
                break;
        }
    }

    /**
     * Implemented by whatever owns the drawer. Its four methods are reached from drawer ids 2, 16,
     * 18, 19, 20 and 22; homeDrawerItemClick skips those branches when no implementation is given.
     */
    public interface DrawerItemClickListener {
        /**
         * on member card click
         */
        void onMemberCardClick();

        /**
         * on point detail click
         */
        void onPointDetailClick();

        /**
         * config feature click
         *
         * @param type the type
         */
        void onConfigFeatureClick(int type);

        /**
         * FAQ click.
         */
        void onFAQClick();
    }

    /**
     * Home Navigation Button item click
     *
     * @param context      the context
     * @param bean         the bean
     * @param navBarItemClickListener the navBarItemClickListener
     */
    public static void navigationBarItemClick(Context context, final ButtonBean bean, NavBarItemClickListener navBarItemClickListener) {
        // Navigation-bar clicks are reported before dispatch. HomeNavigationButtonManager wires
        // only ids found in NavigationButtonIdEnum's set to this method, and treats a left button
        // with id 1 as the drawer toggle, which matches case 1 here.
        HomeModuleEventHelper.getInstance().homeClickNavButton(bean);
        int buttonId = bean.getButton_id();
        switch (buttonId) {
            case 1:
                // Ids 1 and 2 depend on the listener, so with a null listener the drawer and
                // member card buttons do nothing.
                if (navBarItemClickListener != null) {
                    navBarItemClickListener.onDrawerClick();
                }
                break;
            case 2:
                if (navBarItemClickListener != null) {
                    navBarItemClickListener.onMemberCardClick();
                }
                break;
            case 3:
                LoginChecker.loginCheck(context, context.getString(HomeStrings.homeStringMyCouponRoute));
                break;
            case 4:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringCouponActivityListRoute)).navigation();
                break;
            case 5:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case 6:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case 7:
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case 8:
                // Ids 8 and 9 pass the context to navigation(), unlike id 4.
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringNewsListRoute)).navigation(context);
                break;
            case 9:
                ARouter.getInstance().build(context.getString(HomeStrings.homeStringRouteJ)).navigation(context);
                break;
            // Unknown navigation ids go to the intercept route with code 3 and the id under the
            // navigation key.
            default:
                ARouter.getInstance()
                        .build(context.getString(HomeStrings.homeStringInterceptRoute))
                        .withBoolean("is_intercept", true)
                        .withInt("intercept_route_code", 3)
                        .withInt("home_interceptor_main_navigation_button_id", bean.getButton_id())
                        .navigation();
                break;
        }
    }

    /**
     * Receives the two navigation actions that this class delegates instead of performing itself:
     * opening the drawer (id 1) and showing the member card (id 2).
     */
    public interface NavBarItemClickListener {
        /**
         * on drawer click
         */
        void onDrawerClick();

        /**
         * on member card click
         */
        void onMemberCardClick();
    }
}
