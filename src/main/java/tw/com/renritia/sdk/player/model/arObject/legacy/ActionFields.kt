/*
 * Holds the optional settings of one action as a plain data object; Gson's @SerializedName ties
 * snake_case JSON keys such as "up_time" to camelCase properties, while the other properties keep
 * their own names as keys.
 */
package tw.com.renritia.sdk.player.model.arObject.legacy

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key absent from the input stays null.
 */
data class ActionFields(
    var url: String? = null,
    var time: Float? = null,
    var translating: Float? = null,
    @SerializedName("up_time") var upTime: Float? = null,
    @SerializedName("stay_time") var stayTime: Float? = null,
    @SerializedName("fadeout_time") var fadeOutTime: Float? = null,
    @SerializedName("repeat_forever") var repeatForever: Boolean? = null,
    var tw_messages: ArrayList<String>? = null,
    var en_messages: ArrayList<String>? = null,
    var ja_messages: ArrayList<String>? = null,
    var ko_messages: ArrayList<String>? = null,
    var content: String? = null,
    @SerializedName("img_url") var imgUrl: String? = null,
    @SerializedName("video_url") var videoUrl: String? = null,
    var scroll: Boolean? = null
) : Serializable
