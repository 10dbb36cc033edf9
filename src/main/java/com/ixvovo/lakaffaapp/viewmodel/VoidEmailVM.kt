/*
 * Collects what a membership void email needs, the configured recipient address and subject plus
 * the member's profile and card number, and publishes them as MemberVoidEmailData.
 * requestVoidEmail starts all four loads at once, and each adds a loading tag and removes it in
 * its callback on success or failure. When onAllLoadingDone runs with pendingRequest set, the body
 * is built from whatever values arrived and one result is posted. The flag is then cleared, so
 * later loading rounds post nothing.
 */
package com.ixvovo.lakaffaapp.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import com.ixvovo.lakaffaapp.helper.ConfigKeyEnum
import com.ixvovo.lakaffaapp.model.ApiResult
import com.ixvovo.lakaffaapp.model.RepositoryCallback
import com.ixvovo.lakaffaapp.model.local.CardInfoBean
import com.ixvovo.lakaffaapp.model.local.MemberVoidEmailData
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean
import member.repository.MemberRepository
import res.R

class VoidEmailVM @JvmOverloads constructor(private val application: Application) :
    BaseViewModel(application) {
    private val voidEmailData = MutableLiveData<MemberVoidEmailData>()
    private var voidEmailAddress = ""
    private var voidEmailSubject = ""
    private var voidEmailBody = ""
    /**
     * Set by requestVoidEmail and cleared after the result is posted; it gates onAllLoadingDone so
     * only a round started by requestVoidEmail publishes.
     */
    private var pendingRequest = false
    /**
     * Starts as an empty bean from the init block, which runs after this initializer, so
     * buildEmailBody reads an empty bean's fields until a profile loads.
     */
    private var memberProfile: MemberProfileDataBean? = null
    private var memberCardNo: String? = ""

    private fun requestEmailAddress() {
        addLoadingTag(LOADING_REQUEST_EMAIL)
        ConfigCacheHelper.getInstance().loadConfig(
            application,
            ConfigKeyEnum.CONFIG_VOID_EMAIL_ADDRESS,
            object : ConfigSingleValueCallback {
                override fun onDataLoad(data: String) {
                    // Empty config text keeps the address already held; a failed load clears it to
                    // an empty string.
                    if (data.length > 0) {
                        voidEmailAddress = data
                    }
                    removeLoadingTag(LOADING_REQUEST_EMAIL)
                }

                override fun onLoadFail(showMsg: Boolean, errorCode: String, errorMessage: String) {
                    voidEmailAddress = ""
                    removeLoadingTag(LOADING_REQUEST_EMAIL)
                }
            })
    }

    private fun requestEmailSubject() {
        addLoadingTag(LOADING_REQUEST_SUBJECT)
        ConfigCacheHelper.getInstance().loadConfig(
            application,
            ConfigKeyEnum.CONFIG_VOID_EMAIL_SUBJECT,
            object : ConfigSingleValueCallback {
                // Same rule as the address: empty text keeps the old subject, and failure clears
                // it.
                override fun onDataLoad(data: String) {
                    if (data.length > 0) {
                        voidEmailSubject = data
                    }
                    removeLoadingTag(LOADING_REQUEST_SUBJECT)
                }

                override fun onLoadFail(showMsg: Boolean, errorCode: String, errorMessage: String) {
                    voidEmailSubject = ""
                    removeLoadingTag(LOADING_REQUEST_SUBJECT)
                }
            })
    }

    private fun requestCardNo() {
        addLoadingTag(LOADING_REQUEST_CARD_NO)
        MemberRepository.fetchMemberCard(application,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){
                    // A null bean on success sets the number to null; a failure keeps the previous
                    // value.
                    memberCardNo = (apiResult.getData() as CardInfoBean?)?.value
                }
                removeLoadingTag(LOADING_REQUEST_CARD_NO)
            }
        })
    }

    private fun requestProfile() {
        addLoadingTag(LOADING_REQUEST_PROFILE)
        MemberRepository.fetchMemberProfile(application,object :
            RepositoryCallback {
            override fun onComplete(apiResult: ApiResult) {
                if (apiResult.isSuccess()){
                    // A null result on success replaces the profile with null, which
                    // buildEmailBody passes on as a null name, email and mobile.
                    memberProfile = apiResult.getData() as MemberProfileDataBean?
                }

                removeLoadingTag(LOADING_REQUEST_PROFILE)
            }
        })
    }

    fun requestVoidEmail() {
        // The flag is raised before any load starts, so it is already set when the last callback
        // arrives.
        pendingRequest = true
        requestEmailAddress()
        requestEmailSubject()
        requestProfile()
        requestCardNo()
    }

    override fun onAllLoadingDone() {
        if (pendingRequest) {
            buildEmailBody()
            voidEmailData.postValue(
                MemberVoidEmailData(
                    voidEmailAddress, voidEmailSubject, voidEmailBody
                )
            )
            pendingRequest = false
        }
    }

    /**
     * Five lines joined with newlines: name, card number, email and mobile each filled into their
     * own string resource, then a fixed reason text.
     */
    private fun buildEmailBody() {
        val emailName = application.applicationContext.getString(
            R.string.void_email_name_content,
            memberProfile?.name
        )
        val emailMemberNo =
            application.applicationContext.getString(R.string.void_email_member_no_content,
                memberCardNo)

        val emailAddress = application.applicationContext.getString(
            R.string.void_email_email_content,
            memberProfile?.email
        )
        val emailMobile = application.applicationContext.getString(
            R.string.void_email_mobile_number_content,
            memberProfile?.mobile
        )
        val emailReason = application.applicationContext.getString(R.string.membervoid_reason)
        voidEmailBody =
            emailName + "\n" + emailMemberNo + "\n" + emailAddress + "\n" + emailMobile + "\n" + emailReason
    }

    fun getVoidEmailData(): LiveData<MemberVoidEmailData> {
        return voidEmailData
    }

    companion object {
        private const val LOADING_REQUEST_PROFILE = "request_profile"
        private const val LOADING_REQUEST_CARD_NO = "request_card_no"
        private const val LOADING_REQUEST_EMAIL = "request_email"
        private const val LOADING_REQUEST_SUBJECT = "request_subject"
    }

    init {
        memberProfile = MemberProfileDataBean()
    }
}
