/*
 * Fetches milestone details with one request per id, caches each returned bean, and reports a
 * single success or failure once every request of the batch has finished. The base cache helper
 * calls requestAPI with the pending ids. performMilestoneInformationRequest adds each id to
 * workList before sending it. Each request's done callback removes its id and, when the list is
 * empty, picks the callback. Failures are written to shared fields that this last done callback
 * reads.
 */
package com.ixvovo.mmrmmission.helper;

import stream.ListStream;

import android.content.Context;

import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBody;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MilestoneInformationHelper extends BaseInformationCacheHelper<MilestoneInformationBean> {

    /**
     * Volatile, so that getInstance's unlocked first check never sees a partly built instance.
     */
    private static volatile MilestoneInformationHelper instance;

    private MilestoneInformationHelper() {
        // The only place workList is created; every batch on this singleton shares this one list.
        workList = new ArrayList<>();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each building one.
     */
    public static MilestoneInformationHelper getInstance() {
        if (instance == null) {
            synchronized (MilestoneInformationHelper.class) {
                if (instance == null) {
                    instance = new MilestoneInformationHelper();
                }
            }
        }
        return instance;
    }


    // Ids of milestone requests still in flight; callbacks fire once all are done
    private List<Integer> workList;
    /**
     * Set by any failing request, cleared at the start of each batch, and read only when the last
     * request of the batch is done.
     */
    private boolean mIsWorkFailure;
    // Details of the most recent failing request in the batch
    private boolean mWorkIsApiFailure;
    private String mWorkCode;
    private String mWorkMsg;

    private void performMilestoneInformationRequest(Context context, Set<Integer> pendingList, final BaseInformationCallbackData callbackData) {
        // Cleared first so that a failure left from an earlier batch does not turn this batch into
        // a failure.
        mIsWorkFailure = false;
        ListStream.of(pendingList).forEach(id -> {
            // Each id is added before its request is sent. For ids {3, 7} the list is [3, 7]; when
            // 3 is done, [7] remains and no callback runs, and when 7 is done the list is empty
            // and the batch result is reported.
            workList.add(id);

            MilestoneInformationBody.Params params = new MilestoneInformationBody.Params(id);

            MissionAPI.getInstance().milestoneInformation(new MilestoneInformationBody(params), new ApiSubscriber(context, new RequestCallback() {
                boolean mIsApiFailure;
                String mCode;
                String mMsg;

                @Override
                public void onRequestSuccess(Object o) {
                    onRequestSuccess((MilestoneInformationResponse) o);
                }

                public void onRequestSuccess(MilestoneInformationResponse response) {
                    // Caches only when the returned milestone id equals the requested one, so a
                    // response for another milestone is never stored under this id; milestones are
                    // always stored as full information.
                    if (id == response.getData().getMilestone_id()) {
                        putCacheInformation(id, response.getData(), true);
                    }
                }


                @Override
                public void onRequestDone(String tag) {
                    // id is an Integer, so remove(Object) runs and drops the element equal to id,
                    // not the element at index id.
                    workList.remove(id);
                    if (workList.isEmpty()) {
                        if (mIsWorkFailure) {
                            // The failure details passed on are the ones of the request that
                            // failed most recently in this batch.
                            handleRequestFailureCallback(mWorkIsApiFailure, mWorkCode, mWorkMsg, callbackData);
                        } else {
                            handleRequestSuccessCallback(callbackData);
                        }
                    }
                }

                @Override
                public void onRequestFailure(boolean isApiError, String code, String message) {
                    // Recorded in the shared fields so that whichever request is done last can
                    // report the failure for the whole batch.
                    mIsWorkFailure = true;
                    mWorkIsApiFailure = isApiError;
                    mWorkCode = code;
                    mWorkMsg = message;
                    mIsApiFailure = isApiError;
                    mCode = code;
                    mMsg = message;
                }
            }));
        });
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> pendingList, boolean isFull, BaseInformationCallbackData callbackData) {
        // isFull is not passed on, because putCacheInformation is always given true for
        // milestones.
        performMilestoneInformationRequest(context, pendingList, callbackData);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
    }

    @Override
    protected MilestoneInformationBean handleReturnNullData() {
        // Gives the caller an empty bean instead of null when no cached data exists.
        return new MilestoneInformationBean();
    }
}
