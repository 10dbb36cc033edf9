/*
 * Serializable record of nullable fields for a device brand and model, with adaptation status,
 * timestamps and a message.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class AdaptationResponse(
    var id: Int?,
    var brand: String?,
    var model: String?,
    var date: String?,
    var adapted: String?,
    var created_at: String?,
    var updated_at: String?,
    var message: String?
) : Serializable
