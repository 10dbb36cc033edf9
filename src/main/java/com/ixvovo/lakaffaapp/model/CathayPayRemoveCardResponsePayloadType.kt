package com.ixvovo.lakaffaapp.model

import com.google.gson.reflect.a_2

/**
 * Gson type of the remove card response payload.
 */
class CathayPayRemoveCardResponsePayloadType internal constructor() :
    a_2<CathayPayRemoveCardResponse.Payload>()
