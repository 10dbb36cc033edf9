/*
 * Provides helpers on Sceneform's Vector3 and Quaternion and on ARCore's Pose. They convert
 * between degrees and radians and between quaternions and Euler angles in degrees, pull
 * translation and rotation out of a Pose, and test for null or NaN components. The remaining
 * functions format these values as fixed-precision text.
 */
package tw.com.renritia.sdk.player.extension

import com.google.ar.core.Pose

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

import com.google.ar.sceneform.utilities.Preconditions

/**
 * Degrees to radians. For example, 180f becomes about 3.1416f.
 */
fun Float.toRadians(): Float {
    return this * (PI / 180).toFloat()
}

fun toDegrees(value: Float): Float {
    return value * (180 / PI).toFloat()
}

// 1 for positive, 0 for zero, -1 otherwise
private fun sign(value: Double): Int {
    return when {
        value > 0.0 -> 1
        value == 0.0 -> 0
        else -> -1
    }
}

/**
 * Returns x, y and z angles in degrees, computed in Double and stored as Float.
 */
fun Quaternion.toEulerAngle(): Vector3 {
    // 0.5 - 2^-10 = 0.4990234375; test is half the sine of y, so past this y is within about 3.6°
    // of ±90°.
    val threshold = 0.5f - 0.0009765625
    val pitchYawRoll = Vector3()
    val test = (w * y - x * z).toDouble()
    // Outside ±threshold the general formulas below lose precision, so the branch switches to the
    // fixed-axis form.
    if (test < -threshold || test > threshold) {
        val sign = sign(test)
        // Near ±90° x and z cannot be separated, so x is fixed at 0 and the remaining turn goes
        // into z.
        pitchYawRoll.z = (-2 * sign) * (atan2(x.toDouble(), w.toDouble()).toFloat())
        pitchYawRoll.y = sign * (PI / 2).toFloat()
        pitchYawRoll.x = 0f
    } else {
        // General case: x and z come from atan2, and y from asin of twice test.
        pitchYawRoll.x = atan2((2 * (y * z + w * x)).toDouble(), (w * w - x * x - y * y + z * z).toDouble()).toFloat()
        pitchYawRoll.y = asin((-2 * (x * z - w * y)).toDouble()).toFloat()
        pitchYawRoll.z = atan2((2 * (x * y + w * z)).toDouble(), (w * w + x * x - y * y - z * z).toDouble()).toFloat()
    }
    pitchYawRoll.x = toDegrees(pitchYawRoll.x)
    pitchYawRoll.y = toDegrees(pitchYawRoll.y)
    pitchYawRoll.z = toDegrees(pitchYawRoll.z)
    // When any angle is exactly 180, all three are mirrored as 180 minus the angle. For example,
    // (180, 10, 0) becomes (0, 170, 180).
    if (pitchYawRoll.x == 180f || pitchYawRoll.y == 180f || pitchYawRoll.z == 180f) {
        pitchYawRoll.x = 180 - pitchYawRoll.x
        pitchYawRoll.y = 180 - pitchYawRoll.y
        pitchYawRoll.z = 180 - pitchYawRoll.z
    }

    return pitchYawRoll
}

fun Vector3.toQuaternion(): Quaternion {
    Preconditions.checkNotNull(this, "Parameter \"eulerAngles\" was null.")
    // Each axis gets its own rotation: x about right, y about up, z about back.
    val xRot = Quaternion(Vector3.right(), x)
    val yRot = Quaternion(Vector3.up(), y)
    val zRot = Quaternion(Vector3.back(), z)

    // The product is z·y·x, so the x rotation is applied first and the z rotation last.
    return Quaternion.multiply(Quaternion.multiply(zRot, yRot), xRot)
}

fun Pose.translation(): Vector3 {
    return Vector3(this.tx(), this.ty(), this.tz())
}

fun Pose.rotation(): Quaternion {
    return Quaternion(this.qx(), this.qy(), this.qz(), this.qw())
}

/**
 * A null receiver counts as NaN, so callers can reject missing and invalid values with one check.
 */
fun Quaternion?.isNaN(): Boolean {
    return this == null || (x.isNaN() || y.isNaN() || z.isNaN() || w.isNaN())
}

fun Vector3?.isNaN(): Boolean {
    return this == null || (x.isNaN() || y.isNaN() || z.isNaN())
}

fun formatTranslation(pose: Pose?): String {
    // A null pose prints as zeros. The space flag pads positive values so that signed and unsigned
    // numbers line up.
    return "[x:%1$ .03f, y:%2$ .03f, z:%3$ .03f]".format(pose?.tx() ?: 0f, pose?.ty() ?: 0f, pose?.tz() ?: 0f)
}

fun formatRotation(pose: Pose?): String {
    return "[x:%1$ .02f, y:%2$ .02f, z:%3$ .02f, w:%4$ .02f]".format(pose?.qx() ?: 0f, pose?.qy() ?: 0f, pose?.qz() ?: 0f, pose?.qw() ?: 0f)
}

fun Vector3.format(): String {
    return "[x:%1$ .03f, y:%2$ .03f, z:%3$ .03f]".format(x, y, z)
}

fun Quaternion.format(): String {
    return "[x:%1$ .02f, y:%2$ .02f, z:%3$ .02f, w:%4$ .02f]".format(x, y, z, w)
}
