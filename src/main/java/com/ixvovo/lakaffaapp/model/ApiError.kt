/*
 * Holds an API failure flag, code and message; getters turn null into empty strings, so converted
 * error messages never carry null text.
 */
package com.ixvovo.lakaffaapp.model

import com.ixvovo.mmrmbase.model.local.RequestErrorMessage

class ApiError(isFailure: Boolean, code: String?, failMsg: String?) {
    var isApiFailure: Boolean = isFailure
    private var code: String? = code
    private var failureMsg: String? = failMsg

    fun getCode(): String {
        return code ?: ""
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun getFailureMsg(): String {
        return failureMsg ?: ""
    }

    fun setFailureMsg(failureMsg: String?) {
        this.failureMsg = failureMsg
    }

    /**
     * Uses the getters, so a null code or message becomes an empty string.
     */
    fun getRequestErrorMessage(): RequestErrorMessage {
        return RequestErrorMessage(isApiFailure, getCode(), getFailureMsg())
    }
}
