package tw.com.renritia.sdk.player.model

import la.c_2

/**
 * Omitted constructor arguments give empty lists and an empty map string.
 */
data class Navigation(
        @c_2("marks")
        val marks: List<Mark> = emptyList(),
        @c_2("paths")
        val paths: List<Path> = emptyList(),
        @c_2("map")
        val map: String? = ""
)
