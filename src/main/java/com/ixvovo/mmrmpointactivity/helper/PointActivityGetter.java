/*
 * Loads one page of point activities in two requests: a search that returns the page's activity
 * ids, the next page number and the system time, then an information request for those ids. The
 * information results are put back into the search order, stamped with the system time and handed
 * with the next page to the registered callback. workList tracks requests in flight by listener
 * class name, and onFinishLoad fires when a finished request leaves it empty.
 * setPointActivityGetterCallback should be called before startRequest, since every callback is
 * skipped while none is set.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import stream.ListStream;

import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PointActivityGetter {

    private static final String TAG = PointActivityGetter.class.getName();

    private Context mContext;

    /**
     * One entry per request started, keyed by the class name of its listener; List.remove drops
     * one matching entry per finished request.
     */
    List<String> workList = new ArrayList<>();

    PointActivityGetterCallback mDataCallback;

    /**
     * Next page number from the last search response, passed unchanged to the callback.
     */
    int mNextPage;

    /**
     * Ids from the current search page; their order sets the order of the results, and the list is
     * cleared after results are delivered.
     */
    List<Integer> mActivityIdList = new ArrayList<>();

    String mSystemDatetime;

    /**
     * Copied from startRequest and sent as full_info with the information request.
     */
    private boolean mIsFullInfo;

    public PointActivityGetter(Context context) {
        mContext = context;
    }

    private RequestCallback mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {

        @Override
        public void onRequestSuccess(SearchPointActivityResponse response) {
            mNextPage = response.getNext();
            // An empty search skips the information request and reports an empty list, still with
            // the next page number.
            if (!response.isEmpty()) {
                mSystemDatetime = response.getData().getSystem_datetime();
                // Ids from any earlier page are dropped so the list holds only this page's ids.
                mActivityIdList.clear();
                mActivityIdList.addAll(response.getData().getPoint_activity_ids());
                // Starts the second request for exactly this page's ids.
                performPointActivityInformationRequest(mActivityIdList);
            } else {
                if (mDataCallback != null) {
                    mDataCallback.onRequestSuccess(mNextPage, new ArrayList<PointActivityData>());
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, message);
            }
        }

    };

    private RequestCallback mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {

        @Override
        public void onRequestSuccess(PointActivityInformationResponse response) {
            // Keep the order of the searched ids; ids without information get an empty item
            List<PointActivityData> pointActivityDataList = ListStream.of(mActivityIdList)
                    .map(activityId -> ListStream.of(response.getData())
                            .filter(pointActivityInformationBean -> activityId == pointActivityInformationBean.getPoint_activity_id())
                            .findFirst()
                            .map(item -> {
                                // Each matched item is stamped with the system datetime from the
                                // search response.
                                PointActivityData pointActivityData = new PointActivityData(item);
                                pointActivityData.setSystemDatetime(mSystemDatetime);
                                return pointActivityData;
                            })
                            .orElse(new PointActivityData()))
                    .toList();
            if (mDataCallback != null) {
                mDataCallback.onRequestSuccess(mNextPage, pointActivityDataList);
            }
            mActivityIdList.clear();
        }

        @Override
        public void onRequestDone(String tag) {
            workList.remove(tag);
            updateWorkStatus();
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            if (mDataCallback != null) {
                mDataCallback.onRequestFailure(isApiError, message);
            }
        }

    };

    /**
     * mIsFullInfo must be set beforehand, which startRequest does.
     */
    private void performPointActivityInformationRequest(List<Integer> activityIdList) {
        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(activityIdList);
        params.setFull_info(mIsFullInfo);
        PointActivityInformationBody pointActivityInformationBody = new PointActivityInformationBody(params);
        workList.add(mPointActivityInformationRequestListener.getClass().getName());
        PointActivityAPI.getInstance().pointActivityInformation(pointActivityInformationBody, new ApiSubscriber<PointActivityInformationResponse>(mContext,
                mPointActivityInformationRequestListener));
    }

    /**
     * onStartLoad is called before the request is registered and sent.
     */
    private void performSearchPointActivityRequest(SearchPointActivityBody.Params params) {
        SearchPointActivityBody searchPointActivityBody = new SearchPointActivityBody(params);
        if (mDataCallback != null) {
            mDataCallback.onStartLoad();
        }
        workList.add(mSearchPointActivityRequestListener.getClass().getName());
        PointActivityAPI.getInstance().searchPointActivity(searchPointActivityBody, new ApiSubscriber<SearchPointActivityResponse>(mContext, mSearchPointActivityRequestListener));
    }


    /**
     * Called after each finished request; onFinishLoad fires only when no tracked request remains.
     */
    final void updateWorkStatus() {
        if (workList.isEmpty()) {
            if (mDataCallback != null) {
                mDataCallback.onFinishLoad();
            }
        }
    }

    public String getTag() {
        return TAG;
    }

    public void setPointActivityGetterCallback(PointActivityGetterCallback pointActivityGetterCallback) {
        mDataCallback = pointActivityGetterCallback;
    }

    /**
     * Entry point: stores the full-info flag, then starts the search; each call begins a new
     * two-step load.
     */
    public void startRequest(SearchPointActivityBody.Params params, boolean isFullInfo) {
        mIsFullInfo = isFullInfo;
        performSearchPointActivityRequest(params);
    }

    public interface PointActivityGetterCallback {

        void onRequestSuccess(int nextPage, List<PointActivityData> pointActivityDataList);

        void onRequestFailure(boolean isApiError, String message);

        void onStartLoad();

        void onFinishLoad();

    }
}
