package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the resend OTP response payload.
 */
class CathayPayResendOTPResponsePayloadType internal constructor() :
    TypeToken<CathayPayResendOTPResponse.Payload>()
