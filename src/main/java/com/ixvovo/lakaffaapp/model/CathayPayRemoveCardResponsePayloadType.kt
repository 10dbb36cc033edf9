package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the remove card response payload.
 */
class CathayPayRemoveCardResponsePayloadType internal constructor() :
    TypeToken<CathayPayRemoveCardResponse.Payload>()
