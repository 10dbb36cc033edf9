package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the init response payload.
 */
class CathayPayInitResponsePayloadType internal constructor() : TypeToken<CathayPayInitResponse.Payload>()
