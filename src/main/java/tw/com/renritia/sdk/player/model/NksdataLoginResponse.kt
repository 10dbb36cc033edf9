/*
 * Login response wrapping a single required string field d.
 */
package tw.com.renritia.sdk.player.model

data class NksdataLoginResponse(
    val d: String
)
