/*
 * Turns a list of information-bar title sources, such as "point", "level" or "name", into display
 * strings and hands each one to an InformationDataListener as it arrives. handleTitleSource stores
 * a copy of the list and the listener, then checkingTitleSource maps the titles to request types
 * and issues one request per distinct type, plus one hook call per distinct custom title. The
 * stored list doubles as the set of still-pending titles: returnData delivers a title only while
 * it is in the list and removes it, so each title is reported at most once per call. A later
 * handleTitleSource replaces both fields, so callbacks still in flight from an earlier call are
 * checked against the newer list and listener.
 */
package com.ixvovo.mmrmmember.helper;

import stream.ListStream;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.StringIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;
import com.ixvovo.mmrmbase.provider.BaseSubscriptionProvider;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.member.CouponSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import app.level.LevelInformationCacheHelper;

import config.AppConfigManager;

import com.ixvovo.mmrmpoint.helper.PointInfoCacheHelper;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

public class DefaultInformationTitleSourceReflectHandler extends BaseInformationTitleSourceReflectHandler {

    /**
     * These are the request types returned by getRequestType; 0, used for an empty title, is not
     * among them and is filtered out before any request.
     */
    public static final int INFORMATION_REQUEST_TYPE_SUMMARY = 2000;
    public static final int INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME = 2002;
    public static final int INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION = 2003;
    /**
     * Any unknown title maps to this type, which starts no request and goes to
     * handleCustomTitleSource instead.
     */
    public static final int INFORMATION_REQUEST_TYPE_CUSTOM = 3000;
    private List<String> mTitleSourceList = new ArrayList<>();
    private InformationDataListener mInformationDataListener;

    @Override
    public void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener listener) {
        // Copied because returnData removes entries; this keeps the caller's list untouched and
        // also allows immutable input such as the Collections.singletonList built by
        // InformationDataGetter.
        mTitleSourceList = new ArrayList<>(titleSourceList);
        mInformationDataListener = listener;
        checkingTitleSource(context);
    }

    /**
     * Check all title sources and start the matching requests.
     */
    protected void checkingTitleSource(Context context) {
        // Distinct types collapse many titles into one request: "point", "level" and "mycoupon"
        // all map to 2000 and start a single summary request.
        ListStream.of(getRequestTypeList(mTitleSourceList))
                .forEach(requestType -> startPerformRequest(context, requestType));
        // Custom titles are deduplicated so the hook runs once per distinct title.
        ListStream.of(mTitleSourceList)
                .filter(title -> getRequestType(title) == INFORMATION_REQUEST_TYPE_CUSTOM)
                .distinct()
                .forEach(title -> handleCustomTitleSource(context, title));
    }

    /**
     * Request all data with specific API.
     */
    protected void startPerformRequest(Context context, int requestType) {
        switch (requestType) {
            case INFORMATION_REQUEST_TYPE_SUMMARY:
                performMemberSummaryRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME:
                performGetMemberProfileRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION:
                getMySubscriptionProgramCount(context);
                break;
            // INFORMATION_REQUEST_TYPE_CUSTOM lands here and does nothing, because custom titles
            // are dispatched separately in checkingTitleSource.
            default:
                break;
        }
    }

    /**
     * No-op by default; subclasses can override it to resolve titles outside the built-in set and
     * deliver values through getInformationDataListener.
     */
    protected void handleCustomTitleSource(Context context, String titleSource) {
    }

    protected List<String> getTitleSourceList() {
        return mTitleSourceList;
    }

    protected InformationDataListener getInformationDataListener() {
        return mInformationDataListener;
    }

    /**
     * One summary call feeds up to seven titles; values that were not requested are dropped by
     * returnData, while "point_name" and "level" need a further lookup by id.
     */
    private void performMemberSummaryRequest(Context context) {
        MemberSummaryBody requestBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        ApiSubscriber<MemberSummaryResponse> apiSubscriber = new ApiSubscriber<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
                LevelSummaryBean levelSummaryBean = response.getData().getLevel_summary();
                PointSummaryBean pointSummaryBean = response.getData().getPoint_summary();
                CouponSummaryBean couponSummaryBean = response.getData().getCoupon_summary();

                // The level end-date pattern comes from a configured string resource, not a fixed
                // format.
                SimpleDateFormat sdf = new SimpleDateFormat(context.getString(AppConfigManager.getInstance().getStringId("g_info_levelenddate")));

                returnData("mycoupon", String.valueOf(couponSummaryBean.getValid_coupon_amount()));
                returnData("level_enddate", Utility.getDisplayDateFromResponse(context, levelSummaryBean.getCurrent_level().getLevel_end_datetime(), sdf));

                if (mTitleSourceList.contains("levelup_status")
                        || mTitleSourceList.contains("levelup_requirement")) {
                    // Level-up text is only worked out when at least one of its two titles is
                    // pending.
                    setMemberSummaryLevel(context, response.getData().getLevel_summary());
                }

                // Only the first current-point entry is used; when the list is empty, neither
                // "point" nor "point_name" is delivered.
                if (!pointSummaryBean.getCurrent_point().isEmpty()) {
                    CurrentPointSummaryBean currentPointSummaryBean = pointSummaryBean.getCurrent_point().get(0);
                    returnData("point", currentPointSummaryBean.getAmount());

                    // The point name needs the point id from this response, so its lookup is
                    // chained here rather than started from startPerformRequest.
                    if (mTitleSourceList.contains("point_name")) {
                        performPointInformationRequest(context, currentPointSummaryBean.getPoint_id());
                    }
                }

                if (mTitleSourceList.contains("level")) {
                    int levelId = levelSummaryBean.getCurrent_level().getLevel_id();
                    performLevelInformationRequest(context, levelId);
                }
            }

            // Completion and failure are ignored, so the titles this request would fill stay
            // pending and the listener hears nothing for them.
            @Override
            public void onRequestDone(String typeOrUrl) {

            }

            @Override
            public void onRequestFailure(boolean isServerError, String message, String url) {

            }
        });
        ApiClient.getInstance().getMemberSummary(requestBody, apiSubscriber, false);
    }

    private void performPointInformationRequest(Context context, int pointId) {
        PointInfoCacheHelper.getInstance().getCacheInformation(context, pointId, false, information -> {
                    // The error callback is empty, so a failed lookup leaves "point_name"
                    // undelivered.
                    returnData("point_name", information.getTitle());
                }, (isServerError, message, url) -> {
                }
        );
    }

    private void performLevelInformationRequest(Context context, int levelId) {
        LevelInformationCacheHelper.getInstance().getCacheInformation(context, levelId, true, information -> {
            if (mTitleSourceList.contains("level")) {
                returnData("level", information.getTitle());
            }
        }, (isServerError, message, url) -> {

        });
    }

    private void performGetMemberProfileRequest(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onSuccess(MemberProfileDataBean data) {
                // Delivered as "name"; profile failures are ignored, as with the other requests.
                returnData("name", data.getName());
            }

            @Override
            public void onFailure(boolean isServerError, String message, String url) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onRequestDone() {

            }
        }, false);
    }

    /**
     * set the level area in the information bar.
     */
    protected void setMemberSummaryLevel(Context context, LevelSummaryBean levelSummary) {
        NewLevelSummaryBean nextSummary = levelSummary.getNext_level();
        NewLevelSummaryBean renewSummary = levelSummary.getRenew_level();

        String totalCount;
        String totalApproved;
        String remain;

        // Picks one progress entry as the source of the remaining value: the next level's top
        // progress when its requirement is non-empty, otherwise the renew level's top progress.
        if (!TextUtils.isEmpty(levelSummary.getNext_level().getTopProgress().getRequirement())) {
            totalCount = levelSummary.getNext_level().getTopProgress().getAmount();
            totalApproved = levelSummary.getNext_level().getTopProgress().getRequirement();
        } else {
            totalCount = levelSummary.getRenew_level().getTopProgress().getAmount();
            totalApproved = levelSummary.getRenew_level().getTopProgress().getRequirement();
        }
        remain = getNextLevelRemaining(totalCount, totalApproved);

        // No next-level progress entries selects the renewal branch, which reads the renew level's
        // top progress.
        if (nextSummary.getProgress().isEmpty()) {
            LevelSummaryProgressBean levelSummaryProgressBean = renewSummary.getTopProgress();
            // A progress of 1 or more reports the renewed text under "levelup_requirement" only;
            // "levelup_status" gets nothing in this case.
            if (levelSummaryProgressBean.getProgress() >= 1) {
                returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_renewed")));
            } else {
                returnData("levelup_status", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_renew")));
                // Only the types "frequency", "amount" and "single" produce requirement text; any
                // other type leaves "levelup_requirement" undelivered.
                String type = levelSummaryProgressBean.getType();
                if (TextUtils.equals(type, "frequency")) {
                    returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_frequency"), remain));
                }
                if (TextUtils.equals(type, "amount")) {
                    returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_amount"), remain));
                }
                if (TextUtils.equals(type, "single")) {
                    returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_single"), remain));
                }
            }
        } else {
            // The next-level branch uses the same type-to-text mapping as the renewal branch, and
            // each text takes the remaining value as its argument.
            returnData("levelup_status", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_next")));
            LevelSummaryProgressBean levelProgressBean = nextSummary.getTopProgress();
            String type = levelProgressBean.getType();

            if (TextUtils.equals(type, "frequency")) {
                returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_frequency"), remain));
            }
            if (TextUtils.equals(type, "amount")) {
                returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_amount"), remain));
            }
            if (TextUtils.equals(type, "single")) {
                returnData("levelup_requirement", context.getString(AppConfigManager.getInstance().getStringId("g_infobar_levelup_single"), remain));
            }
        }
    }

    /**
     * Calculate the value to the next level.
     */
    protected String getNextLevelRemaining(String totalCount, String totalApproved) {
        // NumberFormat.getInstance parses in the default locale, so in a comma-grouping locale
        // "3,000" gives 3000, and "12.7" parses as 12.7 and then truncates to 12 through intValue.
        int endNum = NumberFormat.getInstance().parse(totalApproved, new ParsePosition(0)).intValue();
        int startNum = NumberFormat.getInstance().parse(totalCount, new ParsePosition(0)).intValue();

        // With count "1,200" and requirement "3,000", 3000 > 1200 and the result is "1,800" in
        // such a locale; a count at or above the requirement yields "0".
        if (endNum > startNum) {
            return NumberFormat.getNumberInstance().format(endNum - startNum);
        }

        return "0";
    }

    /**
     * Dropping the title from the pending list is what stops a second delivery, and what makes
     * later contains checks fail once a value has been sent.
     */
    private void returnData(String title, String info) {
        if (mTitleSourceList.contains(title)) {
            mTitleSourceList.remove(title);
            mInformationDataListener.onDataLoad(title, info);
        }
    }

    protected int getRequestType(String titleSource) {
        // TextUtils.isEmpty is also true for null, so null titles return 0 and are skipped by
        // getRequestTypeList.
        if (TextUtils.isEmpty(titleSource)) {
            return 0;
        }

        switch (titleSource) {
            case "point":
            case "point_name":
            case "level":
            case "level_enddate":
            case "levelup_status":
            case "mycoupon":
            case "levelup_requirement":
                return INFORMATION_REQUEST_TYPE_SUMMARY;

            case "name":
                return INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME;

            case "my_subscription_program":
                return INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION;

            default:
                return INFORMATION_REQUEST_TYPE_CUSTOM;
        }
    }

    /**
     * Get the information 'My subscription' program count.
     *
     * @param context the context.
     */
    private void getMySubscriptionProgramCount(Context context) {
        // The subscription provider is found through an ARouter path stored in a string resource;
        // when no provider is returned, "my_subscription_program" is never delivered.
        BaseSubscriptionProvider subscriptionProvider = (BaseSubscriptionProvider) ARouter.getInstance().build(context.getString(StringIds.subscriptionProviderPath)).navigation();

        MySubscriptionProgramCountListener countListener = new MySubscriptionProgramCountListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(boolean isServerError, String message, String url) {

            }

            @Override
            public void onDataLoad(int count) {
                returnData("my_subscription_program", String.valueOf(count));
            }
        };

        if (subscriptionProvider != null) {
            subscriptionProvider.getMySubscriptionProgramCount(context, countListener);
        }
    }

    private List<Integer> getRequestTypeList(List<String> titleSourceList) {
        // request type 0 marks an empty title source
        return ListStream.of(titleSourceList)
                .map(this::getRequestType)
                .filter(requestType -> requestType != 0)
                .distinct().toList();
    }

}
