/*
 * Term screen for voiding the member account: agreeing to the terms opens a confirmation dialog,
 * and confirming it sends the void request through MemberReflectHelper. Success returns to the
 * main route with the activities above it cleared. A failure with the deactivation-limit code logs
 * the member out and shows the server's message, whose button also returns to main; any other
 * failure shows the generic request-failure dialog. The progress dialog follows the request's
 * start and finish callbacks.
 */
package com.ixvovo.mmrmsetting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import res.Ids;
import res.Layouts;
import res.Strings;
import res.Styles;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;

import config.AppConfigManager;
import text.SettingTexts;
import app.ui.util.WebContentLoader;

@Route(path = "/setting/MemberVoidActivity")
public class MemberVoidActivity extends TermActivity {

    /**
     * Compared against the errorMsg of a failed void request to choose the logout path over the
     * generic failure dialog.
     */
    private static final String MEMBER_DEACTIVATED_LIMIT_EXCEEDED = "MEMBER_DEACTIVATED_TIMES_OUT_OF_LIMIT";

    @Override
    public void submitAgreement() {
        showVoidDialog();
    }

    /**
     * Protected step between dialog confirmation and the request; overriding it changes what
     * confirming does without touching the dialog.
     */
    protected void proceedWithVoid() {
        requestMemberVoid();
    }

    private void showVoidDialog() {
        // While web content is still loading, agreeing does nothing and no dialog is shown.
        if (WebContentLoader.isLoading(mContext)) {
            return;
        }

        final Dialog dialog = new Dialog(mContext, Styles.member_void_dialog);
        View view = LayoutInflater.from(mContext).inflate(Layouts.dialog_member_void, null);
        TextView txtTitle = view.findViewById(Ids.member_void_title);
        TextView txtMessage = view.findViewById(Ids.member_void_message);
        Button btnCancel = view.findViewById(Ids.member_void_cancel);
        Button btnConfirm = view.findViewById(Ids.member_void_confirm);

        dialog.setContentView(view);
        txtTitle.setText(SettingTexts.getInstance().getMemberVoidTitle());
        txtMessage.setText(SettingTexts.getInstance().getMemberVoidMessage());
        btnConfirm.setText(SettingTexts.getInstance().getMemberVoidConfirm());
        btnConfirm.setTextColor(AppConfigManager.getInstance().getThemeColors().getConfirmButtonColor());
        btnCancel.setText(SettingTexts.getInstance().getMemberVoidCancel());
        // Back dismisses the dialog like Cancel, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        btnConfirm.setOnClickListener(v -> dismissAndProceed(dialog, v));
        btnCancel.setOnClickListener(v -> MemberVoidActivity.dismissDialog(dialog, v));
        dialog.show();
    }

    private void dismissAndProceed(Dialog dialog, View v) {
        // The dialog is closed before the request starts, so it is not left open behind the
        // request's progress dialog.
        dialog.dismiss();
        proceedWithVoid();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void requestMemberVoid() {
        MemberReflectHelper.getInstance().memberVoid(mContext, new BaseMemberReflectHelper.MemberVoidResultListener() {

            @Override
            public void onSuccess() {
                navigateToTarget(null);
            }

            @Override
            public void onFailure(boolean isDialogPoppedUp, String errorMsg, String errorContent) {
                if (errorMsg.equals(MEMBER_DEACTIVATED_LIMIT_EXCEEDED)) {
                    // Logout happens before the dialog shows, so the main screen reached from its
                    // button sees a logged-out member.
                    MemberHelper.logout(mContext);
                    Utility.showCommonDialog(mContext, errorContent, v -> navigateToTarget(v));
                } else {
                    Utility.showRequestFailureDialog(mContext, isDialogPoppedUp, errorContent);
                }
            }

            private void navigateToTarget(View v) {
                // CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and drops the
                // activities above it, this screen included, instead of stacking a new copy.
                ARouter.getInstance()
                    .build(getString(Strings.route_main))
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(mContext);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The label is set only after super.onCreate has run the base setup.
        super.onCreate(savedInstanceState);
        agreeButton.setText(SettingTexts.getInstance().getMemberVoidAgree());
    }
}
