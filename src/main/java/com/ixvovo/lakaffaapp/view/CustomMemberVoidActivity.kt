/*
 * Replaces the base void step with a two-part flow. Submitting the agreement asks VoidEmailVM for
 * email details. When they arrive, the activity opens a confirmation dialog and launches an email
 * chooser prefilled with the address, subject and body. Confirming the dialog calls
 * MemberReflectHelper.memberVoid, which brackets the request with a progress dialog. On success
 * the app routes to the main activity path, and on failure it shows a request failure dialog.
 */
package com.ixvovo.lakaffaapp.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvovo.lakaffaapp.viewmodel.VoidEmailVM
import com.ixvovo.mmrmbase.common.Utility
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper
import com.ixvovo.mmrmbase.helper.MemberReflectHelper
import com.ixvovo.mmrmsetting.MemberVoidActivity

import resources.R

@Route(path = "/app/CustomMemberVoidActivity")
class CustomMemberVoidActivity : MemberVoidActivity() {
    /**
     * Assigned in initViewModel during onCreate; submitAgreement depends on that having happened.
     */
    private lateinit var mMemberVoidVM: VoidEmailVM

    private fun requestMemberVoid() {
        MemberReflectHelper.getInstance().memberVoid(mContext, object : BaseMemberReflectHelper.MemberVoidResultListener {
            override fun onStartLoad() {
                showProgressDialog()
            }

            override fun onFinishLoad() {
                dismissProgressDialog()
            }

            override fun onSuccess() {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main activity in the task and
                // removes the activities above it, this one included, instead of stacking a new
                // copy.
                ARouter.getInstance()
                    .build(getString(R.string.path_app_main_activity))
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(mContext)
            }

            override fun onFailure(isFinish: Boolean, code: String, msg: String) {
                // isFinish and msg are passed to the shared failure dialog, and the error code is
                // ignored.
                Utility.showRequestFailureDialog(mContext, isFinish, msg)
            }
        })
    }

    private fun showVoidDialog() {
        // Only the confirm callback starts the void request; the cancel callback makes no request.
        Utility.showTwoButtonCommonDialog(mContext,
            getString(R.string.common_dialog_title),
            getString(R.string.member_void_dialog_message),
            true,
            getString(R.string.common_dialog_confirm),
            this::onConfirmClick,
            getString(R.string.common_dialog_cancel),
            this::onCancelClick)
    }

    override fun submitAgreement() {
        mMemberVoidVM.requestVoidEmail()
    }

    private fun initViewModel() {
        mMemberVoidVM = viewModelProvider.get(VoidEmailVM::class.java)
        observeDefaultLiveData(mMemberVoidVM)

        mMemberVoidVM.getVoidEmailData().observe(this) {
            // The dialog is shown before the chooser starts. The void request waits for the
            // confirm tap, not for the email to be sent.
            showVoidDialog()
            sendEmail(it.address, it.subject, it.content)
        }
    }

    private fun sendEmail(address: String, subject: String?, content: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:") // only email apps should handle this

        // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, content)

        // Wrapping the intent in a chooser lets the user pick the mail app each time.
        startActivity(Intent.createChooser(intent, ""))
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        requestMemberVoid()
    }

    /**
     * Kept empty on purpose: cancelling leaves the membership untouched and sends no request.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }
}
