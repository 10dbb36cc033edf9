/*
 * Immutable value holding a link's url, description and thumbnail address.
 */
package tw.com.renritia.sdk.player.model

data class RelatedLink (
  val url: String,
  val description: String,
  val thumbnail_url: String
)
