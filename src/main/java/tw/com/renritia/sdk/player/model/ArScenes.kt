/*
 * Carries one AR scene decoded by Gson, mapping snake_case JSON keys through SerializedName; every
 * field is nullable with a null default, so missing keys stay null, and the class is Serializable.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.ar.LiGScene
import tw.com.renritia.sdk.player.model.arObject.arEvents.ArAction

data class ArScenes(
    @SerializedName("scene_id")
    var sceneID: Int? = null,
    var name: String? = null,
    var thumbnail: String? = null,
    @SerializedName("ar_objects")
    var arObjects: ArrayList<ArObject>? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("activity_id")
    var activityId: Int? = null,
    var actions: Map<String, List<ArAction>>? = null,
    var credentials: Map<String, Credential>? = null,
    @SerializedName("game_reset")
    var gameReset: Boolean? = null
) : Serializable {
    /**
     * Each call builds a fresh LiGScene from this whole record.
     */
    fun asLiGScene(): LiGScene = LiGScene(this)
}
