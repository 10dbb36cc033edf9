/*
 * Groups one coordinate system's scenes with its map and info URLs and optional navigation, and
 * exposes those scenes converted for the AR layer.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.ar.LiGScene

data class CoordinateSystem(
    var scenes: List<ArScenes>,
    @SerializedName("map_url")
    var mapUrl: String,
    @SerializedName("info_url")
    var infoUrl: String,
    var navigation: Navigation? = null
): Serializable {
    /**
     * Recomputed on every read, giving one LiGScene per scene in the same order as scenes.
     */
    @get:JvmName("getLigScenes")
    val ligScenes: List<LiGScene>
        get() = scenes.map { scene ->
            LiGScene(scene).apply {
                // The scene built from the object models is not kept
                scene.arObjects?.map { obj ->
                    ArObjectModel(obj)
                }?.let { LiGScene(it) }
            }
        }.toList()
}
