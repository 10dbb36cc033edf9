/*
 * Wraps the coordinate system found under the JSON key coordinate_system in a Serializable
 * envelope.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CoordinateSystemResponse(
    @SerializedName("coordinate_system")
    var coordinateSystem: CoordinateSystem
): Serializable
