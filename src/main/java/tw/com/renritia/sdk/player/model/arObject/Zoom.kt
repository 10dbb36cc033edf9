/*
 * Serializable per-axis scale that defaults to 1 and is exposed as a new Sceneform Vector3 on
 * every read.
 */
package tw.com.renritia.sdk.player.model.arObject

import java.io.Serializable

import com.google.ar.sceneform.math.Vector3

data class Zoom(
        var x : Float = 1f,
        var y : Float = 1f,
        var z : Float = 1f
): Serializable{
    val zoomV3 get() = Vector3(x, y, z)
}
