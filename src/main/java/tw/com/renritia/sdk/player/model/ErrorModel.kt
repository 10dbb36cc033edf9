/*
 * Camel-case error holder; every field is nullable and defaults to null.
 */
package tw.com.renritia.sdk.player.model

data class ErrorModel(
    var errorMsg: String? = null,
    var errorCode: Int? = null,
    var isNetworkError: Boolean? = null
)
