/*
 * Loads point activity information for a list of brands through a chain of three requests. It
 * first fetches the available redeem types, then searches activity ids for those brands and types,
 * then fetches the activities by id. Each stage starts the next one only from its success
 * callback, and an empty response at the type or search stage ends the chain by reporting an empty
 * list. workList records the callback class names of started requests, and onFinishLoad fires when
 * a finished request leaves it empty. init must run before getPointActivityInformation or
 * getRedeemTypeName, since both rely on mContext.
 */
package com.ixvovo.mmrmpointactivity.provider;

import config.AppConfigManager;

import stream.ListStream;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.model.backend.PointActivityInfoDataCallback;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pointactivity/PointActivityInfoProvider")
public class PointActivityInfoProvider implements BasePointActivityInfoProvider {

    /**
     * Each perform method adds its callback's class name, and each onRequestDone removes its tag;
     * List.remove drops only the first equal entry.
     */
    private List<String> workList = new ArrayList<>();
    private Context mContext;
    private List<Integer> mBrandIdList = new ArrayList<>();
    private PointActivityInfoDataCallback mDataCallback;
    /**
     * Filled by the first stage and read only by getDefaultSearchPointActivityRequestParams;
     * getPointActivityInformation clears it so redeem types from an earlier run do not pile up.
     */
    private List<BriefPointActivityTypeBean> mBriefPointActivityTypeBeanList = new ArrayList<>();

    private RequestCallback mBriefPointActivityTypeRequestListener = new RequestCallback<BriefPointActivityTypeResponse>() {
        @Override
        public void onRequestSuccess(BriefPointActivityTypeResponse response) {
            // An empty response skips the search and reports an empty list; onFinishLoad still
            // comes through onRequestDone.
            if (!response.isEmpty()) {
                mBriefPointActivityTypeBeanList.addAll(response.getData());
                performSearchPointActivityRequest();
            } else if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Only isApiError and message are forwarded, and code is dropped. No next stage
            // starts, because the chain advances only from onRequestSuccess.
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isApiError, message);
        }
    };

    private RequestCallback mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {
        @Override
        public void onRequestSuccess(SearchPointActivityResponse response) {
            if (!response.isEmpty()) {
                // The ids found by the search become the input of the final information request.
                performPointActivityInformationRequest(response.getData().getPoint_activity_ids());
            } else if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(new ArrayList<>());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isApiError, message);
        }
    };

    private RequestCallback mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(PointActivityInformationResponse response) {
            // This is the only place non-empty activity data reaches the caller.
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(response.getData());
            }
        }

        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null)
                mDataCallback.onRequestFailure(isApiError, message);
        }
    };

    /**
     * Always asks for the first page, offset 0. Redeem types are mapped in list order from the
     * first stage, so beans of "free" then "redeem_code" give ["free", "redeem_code"].
     */
    private SearchPointActivityBody.Params getDefaultSearchPointActivityRequestParams() {
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setBrand_ids(mBrandIdList);
        params.setOffset(0);
        params.setRedeem_types(ListStream.of(mBriefPointActivityTypeBeanList)
                .map(element -> element.getRedeem_type())
                .toList());
        return params;
    }

    private void performBriefPointActivityTypeRequest() {
        // Only this first stage calls onStartLoad, so one chain triggers it once even though up to
        // three requests run.
        workList.add(mBriefPointActivityTypeRequestListener.getClass().getName());
        if (mDataCallback != null)
            mDataCallback.onStartLoad();
        BriefPointActivityTypeBody body = new BriefPointActivityTypeBody();
        PointActivityAPI.getInstance().briefPointActivityType(body,
                new ApiSubscriber(mContext, mBriefPointActivityTypeRequestListener));
    }

    private void performPointActivityInformationRequest(List<Integer> ids) {
        workList.add(mPointActivityInformationRequestListener.getClass().getName());
        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(ids);
        params.setFull_info(false);
        PointActivityInformationBody body = new PointActivityInformationBody(params);
        PointActivityAPI.getInstance().pointActivityInformation(body,
                new ApiSubscriber(mContext, mPointActivityInformationRequestListener));

    }

    private void performSearchPointActivityRequest() {
        workList.add(mSearchPointActivityRequestListener.getClass().getName());
        SearchPointActivityBody body = new SearchPointActivityBody(getDefaultSearchPointActivityRequestParams());
        PointActivityAPI.getInstance().searchPointActivity(body,
                new ApiSubscriber(mContext, mSearchPointActivityRequestListener));

    }

    /**
     * Called after every request finishes, success or failure, so onFinishLoad depends only on
     * workList being empty.
     */
    private void updateWorkStatus() {
        if (workList.isEmpty() && mDataCallback != null) {
            mDataCallback.onFinishLoad();
        }
    }

    /**
     * Replaces the callback field, so requests still in flight from an earlier call deliver their
     * results to this new callback.
     */
    @Override
    public void getPointActivityInformation(List<Integer> brandIdList, PointActivityInfoDataCallback callback) {
        mBrandIdList = brandIdList;
        mDataCallback = callback;
        mBriefPointActivityTypeBeanList.clear();
        performBriefPointActivityTypeRequest();
    }

    /**
     * Uses the same label keys as PointActivityData.getListItemFooterText. Any other type returns
     * "", and a null type throws NullPointerException from the switch.
     */
    @Override
    public String getRedeemTypeName(String redeemType) {
        String typeName = "";
        switch (redeemType) {
            case "redeem_code":
                typeName = mContext.getString(
                        AppConfigManager.getInstance().getStringResId("pointactivitylist_redeemcode"));
                break;
            case "free":
                typeName = mContext.getString(
                        AppConfigManager.getInstance().getStringResId("pointactivitylist_free"));
                break;
            default:
        }
        return typeName;
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
