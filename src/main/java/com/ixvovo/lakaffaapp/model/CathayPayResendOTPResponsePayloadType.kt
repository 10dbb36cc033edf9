package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.a_2

/**
 * Gson type of the resend OTP response payload.
 */
class CathayPayResendOTPResponsePayloadType internal constructor() :
    a_2<CathayPayResendOTPResponse.Payload>()
