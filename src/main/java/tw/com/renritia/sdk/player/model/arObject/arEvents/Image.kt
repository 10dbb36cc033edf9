package tw.com.renritia.sdk.player.model.arObject.arEvents

import java.io.Serializable

import la.c_2

/**
 * Both fields are nullable but have no defaults, so callers must pass them.
 */
data class Image(
        @c_2("img_url")
        var imgUrl: String?,
        @c_2("img_content")
        var imgContent: String?
) : Serializable
