/*
 * Loads coupon activity data through a chain of three requests and also builds display labels for
 * redeem types. getCouponActivityInformation starts the brief type request. If that returns types,
 * they feed a search filtered by brand ids. The activity ids found by the search feed the
 * information request, whose data goes to the caller's callback. An empty brief or search result
 * ends the chain with an empty list. Every request adds its listener's class name to workList, and
 * onFinishLoad fires once workList is empty again. init must run first, because the stored context
 * is used for every ApiSubscriber and every string lookup.
 */
package com.ixvovo.mmrmcouponactivity.provider;

import com.annimon.stream.Stream;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import config.AppConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/couponactivity/CouponActivityInfoProvider")
public class CouponActivityInfoProvider implements BaseCouponActivityInfoProvider {

    /**
     * Holds the listener class names of requests that were started and not yet reported done. The
     * perform methods add a name, and each listener's onRequestDone removes one entry matching the
     * name it is given.
     */
    private List<String> workList = new ArrayList<>();
    /**
     * Stores the caller's list reference, not a copy, and sends it as the brand filter of the
     * search step.
     */
    private List<Integer> mBrandIdList = new ArrayList<>();
    /**
     * Is cleared at the start of each getCouponActivityInformation call, so types from an earlier
     * run never carry into the next search.
     */
    private List<BriefCouponActivityTypeBean> mBriefCouponActivityTypeBeanList = new ArrayList<>();
    private CouponActivityInfoDataCallback mDataCallback;
    private Context mContext;

    private RequestCallback mBriefCouponActivityTypeRequestListener = new RequestCallback<BriefCouponActivityTypeResponse>() {
        @Override
        public void onRequestSuccess(BriefCouponActivityTypeResponse dataBean) {

            // An empty type list ends the chain early with an empty result, and no search request
            // is started.
            if (!dataBean.isEmpty()) {
                mBriefCouponActivityTypeBeanList.addAll(dataBean.getData());
                performSearchCouponActivityRequest();
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(new ArrayList<>());
                }
            }
        }

        @Override
        public void onRequestDone(String workAgentName) {
            // If onRequestSuccess runs before onRequestDone, the search name is already in
            // workList here, so onFinishLoad waits for the whole chain.
            workList.remove(workAgentName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, message);
            }
        }
    };

    private RequestCallback mSearchCouponActivityRequestListener = new RequestCallback<SearchCouponActivityResponse>() {
        @Override
        public void onRequestSuccess(SearchCouponActivityResponse dataBean) {

            if (!dataBean.isEmpty()) {
                // The ids from the search response become the input of the third and last request.
                performCouponActivityInformationRequest(dataBean.getData().getCoupon_activity_ids());
            } else if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestDone(String workAgentName) {
            workList.remove(workAgentName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, message);
            }
        }
    };

    private RequestCallback mCouponActivityInformationRequestListener = new RequestCallback<CouponActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(CouponActivityInformationResponse dataBean) {
            // Only this step delivers real activity data; the earlier steps can only report an
            // empty list or a failure.
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(dataBean.getData());
            }
        }

        @Override
        public void onRequestDone(String workAgentName) {
            workList.remove(workAgentName);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, message);
            }
        }
    };

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void getCouponActivityInformation(List<Integer> brandIdList, CouponActivityInfoDataCallback dataCallback) {
        // Replaces the callback, so results of requests still in flight from an earlier call go to
        // the new callback.
        mBrandIdList = brandIdList;
        mDataCallback = dataCallback;
        mBriefCouponActivityTypeBeanList.clear();
        performBriefCouponActivityTypeRequest();
    }

    @Override
    public String getRedeemTypeName(String redeemType, List<RedeemPointConditionData> redeemPointConditionDataList,
                                    Map<Integer, PointInformationResponseBean> mMainPointInfoMap,
                                    Map<Integer, PointInformationResponseBean> mThirdPartyPointInfoMap) {
        StringBuilder stringBuilder;
        // Switching on a String throws NullPointerException when redeemType is null. For "point",
        // each condition uses the main point map when its point type is 0 and the third-party map
        // otherwise. Conditions whose point id is not found are skipped. For example, main id 5
        // found and third-party id 9 missing gives one formatted entry and no separator.
        switch (redeemType) {
            case "point":
                stringBuilder = new StringBuilder();
                for (int i = 0; i < redeemPointConditionDataList.size(); i++) {
                    PointInformationResponseBean pointInformationResponseBean;
                    if (redeemPointConditionDataList.get(i).getPointType() == 0) {
                        pointInformationResponseBean = mMainPointInfoMap.get(redeemPointConditionDataList.get(i).getPointId());
                    } else {
                        pointInformationResponseBean = mThirdPartyPointInfoMap.get(redeemPointConditionDataList.get(i).getPointId());
                    }

                    if (pointInformationResponseBean != null) {
                        // The separator is added only before the second and later entries, so
                        // skipped conditions leave no stray " / ".
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(" / ");
                        }
                        stringBuilder.append(mContext.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_footerpoint"),
                                pointInformationResponseBean.getTitle(), redeemPointConditionDataList.get(i).getAmount()));
                    }
                }
                return stringBuilder.toString();
            case "free":
                return mContext.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_free"));
            case "redeem_code":
                return mContext.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_redeemcode"));
            default:
                // Any other redeem type gives an empty label.
                return "";
        }
    }

    private void performBriefCouponActivityTypeRequest() {
        // The name is registered before the call is issued, so a done callback always finds an
        // entry to remove.
        workList.add(mBriefCouponActivityTypeRequestListener.getClass().getName());
        if (mDataCallback != null) {
            // onStartLoad fires only at the first step, once per chain.
            mDataCallback.onStartLoad();
        }
        BriefCouponActivityBody briefCouponActivityBody = new BriefCouponActivityBody();
        CouponActivityAPI.getInstance().briefCouponActivityType(briefCouponActivityBody,
                new ApiSubscriber(mContext, mBriefCouponActivityTypeRequestListener));
    }

    private void performSearchCouponActivityRequest() {
        workList.add(mSearchCouponActivityRequestListener.getClass().getName());
        SearchCouponActivityBody searchCouponActivityBody = new SearchCouponActivityBody(getDefaultSearchCouponActivityRequestParams());
        CouponActivityAPI.getInstance().searchCouponActivity(searchCouponActivityBody,
                new ApiSubscriber(mContext, mSearchCouponActivityRequestListener));
    }

    /**
     * Builds the search filter from the brand ids, offset 0, and the redeem type of each brief
     * bean in order. Point and external point ids are copied only from beans of type "point". When
     * several such beans exist, the last one's ids overwrite the earlier ones.
     */
    private SearchCouponActivityBody.Params getDefaultSearchCouponActivityRequestParams() {
        SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        params.setOffset(0);

        List<String> redeemTypeList = Stream.of(mBriefCouponActivityTypeBeanList)
                .map(briefCouponActivityTypeBean -> {
                    if (TextUtils.equals(briefCouponActivityTypeBean.getRedeem_type(), "point")) {
                        params.setPoint_ids(briefCouponActivityTypeBean.getPoint_ids());
                        params.setExternal_point_ids(briefCouponActivityTypeBean.getExternal_point_ids());
                    }
                    return briefCouponActivityTypeBean.getRedeem_type();
                })
                .toList();
        params.setRedeem_types(redeemTypeList);
        return params;
    }

    private void performCouponActivityInformationRequest(List<Integer> couponActivityIdList) {
        workList.add(mCouponActivityInformationRequestListener.getClass().getName());
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIdList);
        params.setFull_info(false);

        CouponActivityInformationBody couponActivityInformationBody = new CouponActivityInformationBody(params);
        CouponActivityAPI.getInstance().couponActivityInformation(couponActivityInformationBody,
                new ApiSubscriber(mContext, mCouponActivityInformationRequestListener));
    }

    private void updateWorkStatus() {
        // Finishing needs both an idle workList and a callback. With no callback set, nothing is
        // reported.
        if (workList.isEmpty() && mDataCallback != null) {
            mDataCallback.onFinishLoad();
        }
    }
}
