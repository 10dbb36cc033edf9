/*
 * Wraps a mutable list of ArScenes so it can be serialized.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class Scenes(
  var scenes: List<ArScenes>
) : Serializable
