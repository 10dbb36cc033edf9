package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.a_2

/**
 * Gson type of the bind card response payload.
 */
class CathayPayBindCardResponsePayloadType internal constructor() : a_2<CathayPayBindCardResponse.Payload>()
