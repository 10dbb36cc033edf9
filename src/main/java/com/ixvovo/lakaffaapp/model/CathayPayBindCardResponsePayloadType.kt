package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the bind card response payload.
 */
class CathayPayBindCardResponsePayloadType internal constructor() : TypeToken<CathayPayBindCardResponse.Payload>()
