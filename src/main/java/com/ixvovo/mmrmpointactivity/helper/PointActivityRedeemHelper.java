/*
 * Drives redeeming one point activity: redeemPointActivity asks the user to confirm a free
 * activity or to type a redeem code, then sends the redeem request. The response code picks the
 * outcome: success goes to the listener, a wrong or used code offers a retry that restarts the
 * same flow, and other codes show a one-button dialog with the server message. onStartLoad is
 * called before each request and onFinishLoad when it is done; the last redeemed item is kept for
 * the retry.
 */
package com.ixvovo.mmrmpointactivity.helper;

import config.AppConfigManager;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class PointActivityRedeemHelper {

    private PointActivityRedeemListener mRedeemListener;

    /**
     * Last item passed to redeemPointActivity; the retry button replays it.
     */
    private PointActivityData mPointActivityListData;

    /**
     * Merged into by setPointInfoMap; later maps overwrite entries with the same key.
     */
    private Map<Integer, PointInformationResponseBean> mPointInfoMap = new HashMap<>();

    private Context mContext;

    public PointActivityRedeemHelper(Context context) {
        mContext = context;
    }

    private RequestCallback mRedeemPointActivityRequestListener = new RequestCallback<RedeemPointActivityResponse>() {

        @Override
        public void onRequestSuccess(RedeemPointActivityResponse response) {
            // "C01" is the only code treated as success; other codes reach the user only through
            // dialogs and never through the listener.
            switch (response.getRc()) {
                case "C01":
                    if (mRedeemListener != null) {
                        mRedeemListener.onRedeemSuccess(response);
                    }
                    break;

                case "POINT_ACTIVITY_REDEEM_CODE_ERROR":
                case "POINT_ACTIVITY_REDEEM_CODE_USED":
                    Utility.showTwoButtonCommonDialog(mContext, response.getRm(), mContext.getString(AppConfigManager.getInstance().getStringResId("pointactivityredeem_retry")), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry calls redeemPointActivity again with the stored item, so a
                            // redeem_code activity reopens the code input with fresh params.
                            if (mPointActivityListData != null) {
                                redeemPointActivity(mPointActivityListData);
                            }
                        }
                    });
                    break;

                default:
                    Utility.showCommonDialog(mContext, response.getRm(), mContext.getString(AppConfigManager.getInstance().getStringResId("pointactivityredeem_errorok")), null);
                    break;
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Pairs with the onStartLoad sent before the request.
            if (mRedeemListener != null) {
                mRedeemListener.onFinishLoad();
            }
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Network or API failures show a dialog only; the listener gets no failure call.
            Utility.showRequestFailureDialog(mContext, isApiError, message);
        }

    };


    private void performRedeemPointActivityRequest(RedeemPointActivityBody.Params params) {
        RedeemPointActivityBody redeemPointActivityBody = new RedeemPointActivityBody(params);
        if (mRedeemListener != null) {
            mRedeemListener.onStartLoad();
        }
        PointActivityAPI.getInstance().redeemPointActivity(redeemPointActivityBody, new ApiSubscriber<RedeemPointActivityResponse>(mContext, mRedeemPointActivityRequestListener));
    }

    /**
     * Nothing is sent until the user confirms in a dialog; params is built once per call and
     * shared by that call's dialog handlers.
     */
    public void redeemPointActivity(final PointActivityData pointActivityListData) {
        mPointActivityListData = pointActivityListData;
        final RedeemPointActivityBody.Params params = new RedeemPointActivityBody.Params();
        params.setPoint_activity_id(pointActivityListData.getActivityId());
        switch (pointActivityListData.getActivityRedeemType()) {
            // Free activities need only a confirmation naming the activity title.
            case "free":
                Utility.showTwoButtonCommonDialog(
                        mContext,
                        mContext.getString(AppConfigManager.getInstance().getStringResId("pointactivityredeem_freemsg"), pointActivityListData.getActivityTitle()),
                        mContext.getString(AppConfigManager.getInstance().getStringResId("g_ok")), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                performRedeemPointActivityRequest(params);
                            }
                        });
                break;

            case "redeem_code":
                Utility.showEditTextCommonDialog(mContext, mContext.getString(AppConfigManager.getInstance().getStringResId("pointactivityredeem_redeemcodetitle")), new Utility.EditTextCommonDialogClickListener() {
                    @Override
                    public void onPositiveClick(String text) {
                        // The typed code is sent as entered; checking it is left to the response
                        // codes handled above.
                        params.setRedeem_code(text);
                        performRedeemPointActivityRequest(params);
                    }

                    @Override
                    public void onNegativeCLick() {

                    }
                });
                break;

            // Any other redeem type does nothing: no dialog, no request and no load callbacks.
            default:
                break;
        }
    }

    /**
     * putAll merges into the existing map instead of replacing it; a null map throws
     * NullPointerException.
     */
    public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap) {
        mPointInfoMap.putAll(pointInfoMap);
    }

    public void setRedeemListener(PointActivityRedeemListener redeemListener) {
        mRedeemListener = redeemListener;
    }

    public interface PointActivityRedeemListener {

        void onRedeemSuccess(RedeemPointActivityResponse response);

        void onStartLoad();

        void onFinishLoad();

    }
}
