package tw.com.renritia.sdk.player.model

import java.io.Serializable

import la.c_2

/**
 * Serializable, so the wrapped CoordinateSystem must stay Serializable or writing fails.
 */
data class CoordinateSystemResponse(
    @c_2("coordinate_system")
    var coordinateSystem: CoordinateSystem
): Serializable
