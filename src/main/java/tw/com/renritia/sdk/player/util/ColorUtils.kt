package tw.com.renritia.sdk.player.util

import com.google.ar.sceneform.rendering.Color

object ColorUtils {
    /**
     * HSV to RGB, each in 0..1. The hue is in sixths of a turn (0..6): 2 is green, 4 is blue.
     */
    fun hsvToRGB(hue: Float, saturation: Float, value: Float): FloatArray {
        val sector = Math.floorMod(hue.toInt(), 6)
        val f = hue - hue.toInt()
        val p = value * (1 - saturation)
        val q = value * (1 - saturation * f)
        val t = value * (1 - saturation * (1 - f))
        return when (sector) {
            0 -> floatArrayOf(value, t, p)
            1 -> floatArrayOf(q, value, p)
            2 -> floatArrayOf(p, value, t)
            3 -> floatArrayOf(p, q, value)
            4 -> floatArrayOf(t, p, value)
            else -> floatArrayOf(value, p, q)
        }
    }

    /** Largest red, green and blue found among [colors]. */
    fun getMax(colors: List<Color>): Color {
        return Color(colors.maxOf { it.r }, colors.maxOf { it.g }, colors.maxOf { it.b })
    }

    /** Smallest red, green and blue found among [colors]. */
    fun getMin(colors: List<Color>): Color {
        return Color(colors.minOf { it.r }, colors.minOf { it.g }, colors.minOf { it.b })
    }
}
