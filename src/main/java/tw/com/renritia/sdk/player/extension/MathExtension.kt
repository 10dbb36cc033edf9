package tw.com.renritia.sdk.player.extension

import com.google.ar.core.Pose

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2

import t8.c_2
import t8.e_2

import v8.m_2

fun toRadians(value: Float): Float {
    return value * (PI / 180).toFloat()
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

fun c_2.toEulerAngle(): e_2 {
    // 0.5 - 2^-10 = 0.4990234375; test is half the sine of b, so past this b is within about 3.6°
    // of ±90°.
    val threshold = 0.5f - 0.0009765625
    val pitchYawRoll = e_2()
    val test = (d * b - a * c).toDouble()
    if (test < -threshold || test > threshold) {
        val sign = sign(test)
        // Near ±90° a and c cannot be separated, so a is fixed at 0 and the remaining turn goes
        // into c.
        pitchYawRoll.c = (-2 * sign) * (atan2(a.toDouble(), d.toDouble()).toFloat())
        pitchYawRoll.b = sign * (PI / 2).toFloat()
        pitchYawRoll.a = 0f
    } else {
        pitchYawRoll.a = atan2((2 * (b * c + d * a)).toDouble(), (d * d - a * a - b * b + c * c).toDouble()).toFloat()
        pitchYawRoll.b = asin((-2 * (a * c - d * b)).toDouble()).toFloat()
        pitchYawRoll.c = atan2((2 * (a * b + d * c)).toDouble(), (d * d + a * a - b * b - c * c).toDouble()).toFloat()
    }
    pitchYawRoll.a = toDegrees(pitchYawRoll.a)
    pitchYawRoll.b = toDegrees(pitchYawRoll.b)
    pitchYawRoll.c = toDegrees(pitchYawRoll.c)
    // If any angle is exactly 180°, all three become 180 minus themselves, e.g. (180, 30, 0)
    // becomes (0, 150, 180).
    if (pitchYawRoll.a == 180f || pitchYawRoll.b == 180f || pitchYawRoll.c == 180f) {
        pitchYawRoll.a = 180 - pitchYawRoll.a
        pitchYawRoll.b = 180 - pitchYawRoll.b
        pitchYawRoll.c = 180 - pitchYawRoll.c
    }

    return pitchYawRoll
}

fun e_2.toQuaternion(): c_2 {
    m_2.d(this, "Parameter \"eulerAngles\" was null.")
    val xRot = c_2(e_2.q(), a)
    val yRot = c_2(e_2.D(), b)
    val zRot = c_2(e_2.b(), c)

    return c_2.j(c_2.j(zRot, yRot), xRot)
}

fun Pose.translation(): e_2 {
    return e_2(this.tx(), this.ty(), this.tz())
}

/**
 * Pose order qx, qy, qz, qw maps to a, b, c, d, so d holds w.
 */
fun Pose.rotation(): c_2 {
    return c_2(this.qx(), this.qy(), this.qz(), this.qw())
}

fun c_2?.isNaN(): Boolean {
    return this == null || (a.isNaN() || b.isNaN() || c.isNaN() || d.isNaN())
}

fun e_2?.isNaN(): Boolean {
    return this == null || (a.isNaN() || b.isNaN() || c.isNaN())
}

fun formatTranslation(pose: Pose?): String {
    return "[x:%1$ .03f, y:%2$ .03f, z:%3$ .03f]".format(pose?.tx() ?: 0f, pose?.ty() ?: 0f, pose?.tz() ?: 0f)
}

fun formatRotation(pose: Pose?): String {
    return "[x:%1$ .02f, y:%2$ .02f, z:%3$ .02f, w:%4$ .02f]".format(pose?.qx() ?: 0f, pose?.qy() ?: 0f, pose?.qz() ?: 0f, pose?.qw() ?: 0f)
}

fun e_2.format(): String {
    return "[x:%1$ .03f, y:%2$ .03f, z:%3$ .03f]".format(a, b, c)
}

fun c_2.format(): String {
    return "[x:%1$ .02f, y:%2$ .02f, z:%3$ .02f, w:%4$ .02f]".format(a, b, c, d)
}
