/*
 * Serializable error payload with snake_case fields, all nullable and defaulting to null.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class ErrorBody(
    var errors: String? = null,
    var errors_message: String? = null,
    var error_code: Int? = null,
    var is_network_error: Boolean? = null
): Serializable
