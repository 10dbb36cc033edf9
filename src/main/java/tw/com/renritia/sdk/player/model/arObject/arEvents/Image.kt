/*
 * Gson fills these two nullable fields from the JSON keys img_url and img_content; both must be
 * passed to the constructor.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Image(
        @SerializedName("img_url")
        var imgUrl: String?,
        @SerializedName("img_content")
        var imgContent: String?
) : Serializable
