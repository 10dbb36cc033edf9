/*
 * Serializable pose made of x, y, z and three rotation values. Each getter builds a new Sceneform
 * Vector3 on every access, and rotationQuaternion converts the rotation through toQuaternion.
 */
package tw.com.renritia.sdk.player.model.arObject

import java.io.Serializable

import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.extension.toQuaternion

data class Location(
    var rotate_x : Float = 0f,
    var rotate_y : Float = 0f,
    var rotate_z : Float = 0f,
    var x : Float = 0f,
    var y : Float = 0f,
    var z : Float = 0f
): Serializable{
    val position get() = Vector3(x, y, z)
    val rotation get() = Vector3(rotate_x, rotate_y, rotate_z)
    val rotationQuaternion get() = Vector3(rotate_x, rotate_y, rotate_z).toQuaternion()
}
