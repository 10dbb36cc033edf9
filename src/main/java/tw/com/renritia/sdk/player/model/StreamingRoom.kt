/*
 * Immutable room entry pairing a scene id with display text and thumbnail.
 */
package tw.com.renritia.sdk.player.model

data class StreamingRoom(
  val scene_id:Int,
  val reposition_to_camera: Boolean,
  val description:String,
  val thumbnail_url:String
)
