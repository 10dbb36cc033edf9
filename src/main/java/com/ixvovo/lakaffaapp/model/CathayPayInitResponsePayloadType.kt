package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.a_2

/**
 * Gson type of the init response payload.
 */
class CathayPayInitResponsePayloadType internal constructor() : a_2<CathayPayInitResponse.Payload>()
