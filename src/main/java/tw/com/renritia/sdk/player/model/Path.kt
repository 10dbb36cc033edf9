package tw.com.renritia.sdk.player.model

import la.c_2

/**
 * Each omitted constructor argument becomes 0f.
 */
data class Path(
        @c_2("fx")
        val fx: Float = 0f,
        @c_2("fy")
        val fy: Float = 0f,
        @c_2("fz")
        val fz: Float = 0f,
        @c_2("tx")
        val tx: Float = 0f,
        @c_2("ty")
        val ty: Float = 0f,
        @c_2("tz")
        val tz: Float = 0f
)
