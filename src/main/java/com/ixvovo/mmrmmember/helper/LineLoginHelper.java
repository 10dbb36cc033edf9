/*
 * Starts a LINE login for the PROFILE scope with startActivityForResult and turns the returned
 * result into calls on a LineLoginListener. The host activity must forward its onActivityResult
 * calls here, and results with other request codes are ignored.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Collections;
import java.util.List;

import line.LineScope;

public class LineLoginHelper {

    private String mChannelId;
    private Activity mActivity;
    private LineLoginListener mLineLoginListener;
    /**
     * The host must not use 100 for its own requests, or their results would be read as LINE login
     * results.
     */
    public static final int REQUEST_CODE = 100;

    public LineLoginHelper(Activity activity, String channelId, LineLoginListener listener) {
        this.mActivity = activity;
        this.mLineLoginListener = listener;
        this.mChannelId = channelId;
    }

    private List<LineScope> mScopeList = Collections.singletonList(LineScope.PROFILE);

    public LineLoginHelper login() {
        Intent loginIntent = LineLoginApi.b(mActivity, mChannelId, new LineAuthenticationParams.Builder().scopes(mScopeList).build());
        mActivity.startActivityForResult(loginIntent, REQUEST_CODE);
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);

            switch (result.getResponseCode()) {
                case SUCCESS:
                    LineCredential credential = result.getLineCredential();
                    // A success without a credential calls no listener method.
                    if (credential != null) {
                        mLineLoginListener.onLoginSuccess(credential.a().a());
                    }
                    break;

                case CANCEL:
                    mLineLoginListener.onLoginCancel();
                    break;

                // Every response code other than SUCCESS and CANCEL is reported as a failure, with
                // the error's string form.
                default:
                    String errorMessage = result.e().toString();
                    mLineLoginListener.onLoginFailed(errorMessage);
                    break;
            }

        }
    }
}
