/*
 * Serializable AR model description: its type, fields, a texture and a separate one read from the
 * JSON key android_texture, plus an optional event number.
 */
package tw.com.renritia.sdk.player.model.arObject

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.model.arObject.arModel.ModelFields
import tw.com.renritia.sdk.player.model.arObject.arModel.Texture

data class ArModel(
        var type: Int = 0,
        var fields: ModelFields = ModelFields(),
        var texture: Texture? = null,
        @SerializedName("android_texture")
        var androidTexture: Texture? = null,
        var event: Int? = null
): Serializable
