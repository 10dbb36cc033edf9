/*
 * Opens the user's point pages after a login check. For a logged-in user, the member summary is
 * fetched. When exactly one current point exists, the listener is sent to that point's detail
 * page; otherwise it is sent to the point list. A user who is not logged in gets the login prompt
 * instead.
 */
package com.ixvovo.mmrmpoint.helper;

import point.popup.StringIds;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.List;

/**
 * 集點模組對外Handler
 */
public class PointReflectHandler extends BasePointReflectHelper {

    /**
     * 開啟我的點數
     * 成功: 判斷點數清單是否只有一個, 若只有一個點數就直接進入該點數細項页面
     * **/
    @Override
    public void openMyPointPage(Context context, OnOpenMyPointPageListener listener) {
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStateLogin() {
                // The context must be a BaseActivity, because the start and done callbacks cast it
                // to show and dismiss the progress dialog while the summary request runs.
                MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                    @Override
                    public void onRequestDone() {
                        ((BaseActivity) context).dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        ((BaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                        // With no data, nothing opens. An empty current point list falls to the
                        // else branch, so zero or two points open the list page. A single point,
                        // say with id P1, opens its detail page with P1.
                        if (memberSummaryResponse.getData() != null) {
                            List<CurrentPointSummaryBean> currentPoints = memberSummaryResponse.getData().getPoint_summary().getCurrent_point();
                            if (currentPoints.size() == 1) {
                                //僅有一筆點數
                                if (listener != null) {
                                    listener.openMyPointDetail(context, currentPoints.get(0).getPoint_id());
                                }
                            } else {
                                //多筆點數
                                if (listener != null) {
                                    listener.openMyPoint(context);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean isSystemError, String errorCode, String errorMessage) {

                    }
                });

            }

            @Override
            public void onStateNonLogin() {
                // Not logged in: shows the login check with the message string taken from
                // resources.
                LoginChecker.loginCheck(context, context.getString(StringIds.loginCheckMessage));

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        }, false);
    }
}
