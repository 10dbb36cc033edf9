/*
 * A serializable holder for one photo's mutable url string.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

data class ArItemPhoto(
    var url: String
) : Serializable
