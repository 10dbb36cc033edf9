/*
 * A named destination with a description and thumbnail URL, all non-null.
 */
package tw.com.renritia.sdk.player.model

data class Destination(
    val name: String,
    val description: String,
    val thumbnail_url: String
)
