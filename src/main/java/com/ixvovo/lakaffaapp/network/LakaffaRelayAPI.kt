/*
 * Sends the payment-card and member-id requests to the configured API server through a Retrofit
 * interface built once, when the object is first initialized. Each public method runs its request
 * body through the inherited encrypt. It then passes the resulting call and the caller's callback
 * to the inherited toSubscribe, so results come back only through that callback. The server
 * address comes from AppConfigManager.
 */
package com.ixvovo.lakaffaapp.network

import android.text.TextUtils
import config.AppConfigManager
import com.ixvovo.lakaffaapp.model.CathayPayBindCardBody
import com.ixvovo.lakaffaapp.model.CathayPayCardTxnRecordsBody
import com.ixvovo.lakaffaapp.model.CathayPayInitBody
import com.ixvovo.lakaffaapp.model.CathayPayRemoveCardBody
import com.ixvovo.lakaffaapp.model.CathayPayResendOTPBody
import com.ixvovo.lakaffaapp.model.CathayPaySyncDataBody
import com.ixvovo.lakaffaapp.model.CathayPayVerifyOTPBody
import com.ixvovo.lakaffaapp.model.QueryMemberIdBody
import com.ixvovo.mmrmbase.network.RelayAPI
import com.ixvovo.wmaapikit.network.RequestCallbackWrapper

object LakaffaRelayAPI : RelayAPI() {

    /**
     * Set only in init; if the server URL was empty at that moment it stays unset, and every
     * request method then throws UninitializedPropertyAccessException.
     */
    private lateinit var mQuery: LakaffaRelayQuery

    init {
        if (!TextUtils.isEmpty(serverUrl)) {
            mQuery = retrofitBuilder().build().create(LakaffaRelayQuery::class.java)
        }
    }

    /**
     * Left empty, so mQuery keeps the server address it was built with, even if the configured URL
     * changes later.
     */
    override fun resetInstance() {
        // do nothing
    }

    override fun getServerUrl(): String {
        return AppConfigManager.getInstance().apiUrl
    }

    /**
     * Every request method below follows the same pattern: encrypt the body, build the call, then
     * subscribe with the callback.
     */
    fun cathayPayBindCard(body: CathayPayBindCardBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayBindCard(encrypt(body)), callback)
    }

    fun cathayPayCardTransactionRecords(body: CathayPayCardTxnRecordsBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayCardTransactionRecords(encrypt(body)), callback)
    }

    fun cathayPayInit(body: CathayPayInitBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayInit(encrypt(body)), callback)
    }

    fun cathayPayRemoveCard(body: CathayPayRemoveCardBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayRemoveCard(encrypt(body)), callback)
    }

    fun cathayPayResendOTP(body: CathayPayResendOTPBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayResendOTP(encrypt(body)), callback)
    }

    fun cathayPaySyncData(body: CathayPaySyncDataBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPaySyncData(encrypt(body)), callback)
    }

    fun cathayPayVerifyOTP(body: CathayPayVerifyOTPBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.cathayPayVerifyOTP(encrypt(body)), callback)
    }

    fun queryMemberId(body: QueryMemberIdBody, callback: RequestCallbackWrapper<*>) {
        toSubscribe<Any>(mQuery.queryMemberId(encrypt(body)), callback)
    }
}
