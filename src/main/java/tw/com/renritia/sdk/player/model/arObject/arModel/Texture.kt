/*
 * Describes a texture by id, URL and content type (JSON key content_type), plus a list of photo
 * strings, all null by default.
 */
package tw.com.renritia.sdk.player.model.arObject.arModel

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class Texture(
        var id: String? = null,
        var url: String? = null,
        @SerializedName("content_type")
        var contentType: String? = null,
        var photos: ArrayList<String>? = null
) : Serializable
