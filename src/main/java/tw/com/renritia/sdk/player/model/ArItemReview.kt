/*
 * Serializable holder for one review; Gson maps snake_case keys onto camelCase fields, and type
 * may hold any value or null.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ArItemReview(
    var rating: Float,
    var type: Any? = null,
    @SerializedName("author_name") var authorName: String,
    @SerializedName("author_url") var authorUrl: String,
    var text: String,
    var time: Long,
    @SerializedName("profile_photo_url") var profilePhotoUrl: String
) : Serializable
