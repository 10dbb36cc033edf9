/*
 * Routes deep links to app screens. openScheme first unwraps a URL on the alias host into the URL
 * carried in its "scheme" query parameter. It then sends URLs whose scheme matches the app's own
 * scheme to openMMRMScheme, and hands other URLs to the system with ACTION_VIEW. openMMRMScheme
 * picks a destination from the URI host and its query parameters, using ARouter routes read from
 * string resources, LoginChecker gates, CMS and link loaders, and reflection-backed module
 * helpers. Loaders report start and finish through the caller's SchemeLoadListener, and id parse
 * failures in most branches rise to openScheme, which logs them.
 */
package com.ixvovo.mmrmbase.helper;

import config.AppConfigManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.Objects;

import timber.log.Timber;

public class SchemeHelper {

    /**
     * Dispatches on the URI host only, since openScheme has already checked the scheme part; a
     * null or empty host opens nothing. getQueryParameter returns decoded values, or null when the
     * key is absent. An id that is present but not an integer throws NumberFormatException out of
     * each parsing branch except "mission", so callers must catch it. The listener is only called
     * from inside loader callbacks here, so branches that navigate directly never touch it.
     */
    protected static void openMMRMScheme(Context context, final String scheme, final SchemeLoadListener listener) {
        Uri data = Uri.parse(scheme);
        String host = data.getHost();

        if (!TextUtils.isEmpty(host)) {
            switch (host) {
                case "home":
                    // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings an existing home screen
                    // forward, finishing the activities above it and delivering the intent to that
                    // instance instead of stacking a new one.
                    ARouter.getInstance().build(context.getString(StringIds.homeRoute))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(context);
                    break;
                case "my_shop_order":
                    // Logged-in users go to the order list, or to one order's detail when an id is
                    // given: ?id=A123 passes the string "A123" unparsed. Logged-out users have the
                    // whole Uri and listener handed to LoginChecker.loginCheck.
                    if (LoginChecker.isLogin(context)) {
                        String orderNo = data.getQueryParameter("id");
                        if (TextUtils.isEmpty(orderNo)) {
                            ARouter.getInstance().build(context.getString(StringIds.myShopOrderRoute)).navigation(context);
                        } else {
                            ARouter.getInstance().build(context.getString(StringIds.myShopOrderDetailRoute))
                                    .withString("my_shop_order_record_order_no", orderNo)
                                    .navigation(context);
                        }
                    } else {
                        LoginChecker.loginCheck(context, data, listener);
                    }
                    break;
                case "shop":
                    // Here the login gate is left wholly to LoginChecker, which gets only the
                    // route string.
                    LoginChecker.loginCheck(context, context.getString(StringIds.shopRoute));
                    break;
                case "news":
                    String newsId = data.getQueryParameter("id");
                    if (!TextUtils.isEmpty(newsId)) {
                        // A non-numeric id throws NumberFormatException, which openScheme logs,
                        // so nothing opens. Only the "mission" case falls back to a list.
                        int cmsBookId = Integer.parseInt(newsId);

                        // With no id the news list route opens instead. With an id,
                        // CMSIdDirectHelper gets the number and the configured news style, and its
                        // load events are relayed to the caller's listener.
                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, cmsBookId, AppConfigManager.getInstance().getConfig().getNewsStyle(),
                                new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                    @Override
                                    public void onStartLoad() {
                                        listener.onStartLoad();
                                    }

                                    @Override
                                    public void onFinishLoad() {
                                        listener.onFinishLoad();
                                    }
                                });
                    } else {
                        ARouter.getInstance().build(context.getString(StringIds.newsRoute)).navigation();
                    }
                    break;
                case "edm":
                    String edmId = data.getQueryParameter("id");
                    String bookmarkPageId = data.getQueryParameter("bookmark_page_id");
                    // For ?id=12 alone, handleCMSBookId gets 12. For ?id=12&bookmark_page_id=3,
                    // both values parse and handleBookBookmarkPage gets 12 and 3. A
                    // bookmark_page_id without an id is ignored and the edm list opens. A
                    // non-integer bookmark_page_id throws just like a bad id.
                    if (!TextUtils.isEmpty(edmId)) {
                        int cmsBookId = Integer.parseInt(edmId);

                        if (TextUtils.isEmpty(bookmarkPageId)) {
                            CMSIdDirectHelper.getInstance().handleCMSBookId(context, cmsBookId, AppConfigManager.getInstance().getConfig().getEDMStyle(),
                                    new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                        @Override
                                        public void onStartLoad() {
                                            listener.onStartLoad();
                                        }

                                        @Override
                                        public void onFinishLoad() {
                                            listener.onFinishLoad();
                                        }
                                    });
                        } else {
                            int cmsBookmarkPageId = Integer.parseInt(bookmarkPageId);
                            CMSIdDirectHelper.getInstance().handleBookBookmarkPage(context, cmsBookId, cmsBookmarkPageId,
                                    AppConfigManager.getInstance().getConfig().getEDMStyle(), new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                        @Override
                                        public void onStartLoad() {
                                            listener.onStartLoad();
                                        }

                                        @Override
                                        public void onFinishLoad() {
                                            listener.onFinishLoad();
                                        }
                                    });
                        }

                    } else {
                        ARouter.getInstance().build(context.getString(StringIds.edmRoute)).navigation();
                    }
                    break;
                case "private_message":
                    // The three inbox cases share one route and differ only in the
                    // message_inbox_type value. Private messages and notifications pass that value
                    // in a Bundle through the login gate, while the public inbox navigates
                    // directly with it as an extra.
                    Bundle privateMessageData = new Bundle();
                    privateMessageData.putInt("message_inbox_type", 21);
                    LoginChecker.loginCheck(context, context.getString(StringIds.messageInboxRoute), privateMessageData);
                    break;
                case "public_message":
                    ARouter.getInstance().build(context.getString(StringIds.messageInboxRoute))
                            .withInt("message_inbox_type", 20)
                            .navigation();
                    break;
                case "notification":
                    Bundle notificationData = new Bundle();
                    notificationData.putInt("message_inbox_type", 22);
                    LoginChecker.loginCheck(context, context.getString(StringIds.messageInboxRoute), notificationData);
                    break;
                case "my_reward":
                    LoginChecker.loginCheck(context, context.getString(StringIds.myRewardRoute));
                    break;
                case "my_point":
                    // Same login split as my_shop_order, but here the id is parsed to an int. With
                    // no id, PointReflectHelper opens the points page.
                    if (LoginChecker.isLogin(context)) {
                        String pointId = data.getQueryParameter("id");
                        if (!TextUtils.isEmpty(pointId)) {
                            int myPointId = Integer.parseInt(pointId);
                            ARouter.getInstance().build(context.getString(StringIds.myPointDetailRoute))
                                    .withInt("my_point_detail_point_id", myPointId)
                                    .navigation();
                        } else {
                            PointReflectHelper.getInstance().openMyPointPage(context);
                        }

                    } else {
                        LoginChecker.loginCheck(context, data, listener);
                    }
                    break;
                case "my_coupon":
                    // The coupon, coupon-activity and point-activity cases follow one pattern. A
                    // numeric id opens the detail route with that int under a route-specific key,
                    // and an absent or empty id opens the list route. None of them checks login
                    // here.
                    String couponId = data.getQueryParameter("id");
                    if (!TextUtils.isEmpty(couponId)) {
                        int myCouponId = Integer.parseInt(couponId);
                        ARouter.getInstance().build(context.getString(StringIds.myCouponDetailRoute))
                                .withInt("my_coupon_detail_coupon_id", myCouponId)
                                .navigation();
                    } else {
                        ARouter.getInstance().build(context.getString(StringIds.myCouponRoute)).navigation();
                    }
                    break;
                case "coupon_activity":
                    String couponActivityId = data.getQueryParameter("id");
                    if (!TextUtils.isEmpty(couponActivityId)) {
                        int activityId = Integer.parseInt(couponActivityId);
                        ARouter.getInstance().build(context.getString(StringIds.couponActivityDetailRoute))
                                .withInt("coupon_activity_detail_activity_id", activityId)
                                .navigation();
                    } else {
                        ARouter.getInstance().build(context.getString(StringIds.couponActivityRoute)).navigation();
                    }
                    break;
                case "point_activity":
                    String pointActivityId = data.getQueryParameter("id");
                    if (!TextUtils.isEmpty(pointActivityId)) {
                        int activityId = Integer.parseInt(pointActivityId);
                        ARouter.getInstance().build(context.getString(StringIds.pointActivityDetailRoute))
                                .withInt("point_activity_detail_activity_id", activityId)
                                .navigation();
                    } else {
                        ARouter.getInstance().build(context.getString(StringIds.pointActivityRoute)).navigation();
                    }
                    break;
                case "member_home":
                    // Sends null extras together with the same CLEAR_TOP and SINGLE_TOP flags the
                    // home case uses.
                    LoginChecker.loginCheck(context, context.getString(StringIds.memberHomeRoute),null, Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "my_mission":
                    MissionHelper.getInstance().openMyMission(context);
                    break;
                case "my_achievement":
                    MissionHelper.getInstance().openMyAchievement(context);
                    break;
                case "mission":
                    String missionId = data.getQueryParameter("id");
                    // Unlike the other branches, the parse is caught here, so ?id=abc logs the
                    // error and still opens the mission list, the same screen an empty id gives.
                    if (!TextUtils.isEmpty(missionId)) {
                        try {
                            int mId = Integer.parseInt(missionId);
                            MissionHelper.getInstance().openMissionDetail(context, mId);
                        } catch (NumberFormatException e) {
                            Timber.d(e);
                            MissionHelper.getInstance().openMissionList(context);
                        }
                    } else {
                        MissionHelper.getInstance().openMissionList(context);
                    }
                    break;
                case "regular_order":
                    RegularReflectHelper.getInstance().openOrderHistoryPage(context);
                    break;
                case "regular_bundle_detail":
                    // The path value is forwarded as given, which is null when the parameter is
                    // absent.
                    RegularReflectHelper.getInstance().openBundleDetailPage(context, data.getQueryParameter("path"));
                    break;
                case "home_ad":
                    String adId = data.getQueryParameter("id");
                    // Uses the home-ad style from config. There is no list fallback here, so an
                    // absent or empty id opens nothing.
                    if (!TextUtils.isEmpty(adId)) {
                        int cmsBookId = Integer.parseInt(adId);

                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, cmsBookId, AppConfigManager.getInstance().getConfig().getHomeADStyle(),
                                new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                    @Override
                                    public void onStartLoad() {
                                        listener.onStartLoad();
                                    }

                                    @Override
                                    public void onFinishLoad() {
                                        listener.onFinishLoad();
                                    }
                                });
                    }
                    break;
                case "hyperlink":
                    String open_type = data.getQueryParameter("open_type");
                    String url = data.getQueryParameter("url");
                    String open_with_password = data.getQueryParameter("open_with_password");
                    String message = data.getQueryParameter("message");
                    String parameters = data.getQueryParameter("parameters");
                    String link_id = data.getQueryParameter("link_id");
                    // Builds a LinkBean from the query and hands it to LinkBlockHelper; without a
                    // url nothing happens. Boolean.valueOf is true only for a case-insensitive
                    // "true", so open_with_password=1 or an absent value both give false.
                    if (!TextUtils.isEmpty(url)) {
                        LinkBean linkBean = new LinkBean();
                        linkBean.setType("hyperlink");
                        linkBean.setHyperlink_open_type(open_type);
                        linkBean.setHyperlink_url(url);
                        linkBean.setHyperlink_open_with_password(Boolean.valueOf(open_with_password));
                        linkBean.setHyperlink_alert(message);

                        // The parameters flag is honoured only when link_id is present:
                        // ?url=x&parameters=true with no link_id still stores false. A non-integer
                        // link_id makes Integer.valueOf throw NumberFormatException.
                        if (!TextUtils.isEmpty(link_id)) {
                            linkBean.setLink_id(Integer.valueOf(link_id));
                            linkBean.setHyperlink_with_parameters(Boolean.valueOf(parameters));
                        } else {
                            linkBean.setHyperlink_with_parameters(false);
                        }

                        // The bean is serialised only to log it at debug level.
                        Gson gson = new Gson();
                        Timber.d(gson.toJson(linkBean));

                        LinkBlockHelper.linkBlock(context, linkBean, new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onStartLoad() {
                                listener.onStartLoad();
                            }

                            @Override
                            public void onFinishLoad() {
                                listener.onFinishLoad();
                            }
                        });
                    }
                    break;
                case "my_subscription_program":
                    // The id value is passed on as the subscription path, and is null when absent.
                    String subscriptionPath = data.getQueryParameter("id");
                    SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context, subscriptionPath);
                    break;
                default:
                    // Any unrecognised host opens home with is_intercept set and the full original
                    // scheme string, for the home screen to read.
                    ARouter.getInstance().build(context.getString(StringIds.homeRoute))
                            .withBoolean("is_intercept", true)
                            .withString("intercept_scheme_url", scheme)
                            .navigation();
                    break;
            }
        }
    }

    /**
     * 1.判斷Scheme是否為空 : 開啟指定頁面 or 開啟外部連結
     *
     * @param context
     * @param scheme
     */
    public static void openScheme(Context context, String scheme, SchemeLoadListener listener) {
        if (!TextUtils.isEmpty(scheme)) {
            // A URL on the alias host wraps the real target in a URL-encoded "scheme" query
            // parameter, which getQueryParameter decodes once. For example, a value containing
            // "%3A%2F%2Fhome" decodes to "://home". If the parameter is missing, the error is
            // logged and the original string is kept.
            if (TextUtils.equals(context.getString(StringIds.hostAlias), Uri.parse(scheme).getHost())) {
                try {
                    scheme = Objects.requireNonNull(Uri.parse(scheme).getQueryParameter("scheme"));
                } catch (Exception e) {
                    Timber.d(e);
                }
            }

            // Parsed again because scheme may have been replaced by the unwrapped value above.
            Uri uri = Uri.parse(scheme);
            String schemeUrl = uri.getScheme();

            if (TextUtils.equals(context.getString(StringIds.mmrmScheme), schemeUrl)) {
                //APP內部連結
                try {
                    // Only NumberFormatException is caught and logged here, so a bad id fails
                    // quietly while other exceptions still propagate.
                    openMMRMScheme(context, scheme, listener);
                } catch (NumberFormatException e) {
                    Timber.d(e);
                }
            } else {
                String host = uri.getHost();
                String path = uri.getPath();

                // An alias-host URL that reaches this branch, for example one whose scheme
                // parameter was missing, is dropped instead of being handed to ACTION_VIEW.
                if (TextUtils.equals(host, context.getString(StringIds.hostAlias))) {
                    return;
                }
                // Every other URL, such as an https link, goes to whichever app handles
                // ACTION_VIEW for it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    }

    /**
     * Callback pair relayed from the CMS and link loaders so the caller can show and hide a
     * loading state around an open.
     */
    public interface SchemeLoadListener {

        void onStartLoad();

        void onFinishLoad();
    }
}
