package tw.com.renritia.sdk.player.model

import java.io.Serializable

import la.c_2

/**
 * A non-null type must be Serializable or serializing the review fails.
 */
data class ArItemReview(
    var rating: Float,
    var type: Any? = null,
    @c_2("author_name") var authorName: String,
    @c_2("author_url") var authorUrl: String,
    var text: String,
    var time: Long,
    @c_2("profile_photo_url") var profilePhotoUrl: String
) : Serializable
