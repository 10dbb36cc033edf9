/*
 * Serializable holder for one post with its photo list; Gson reads the JSON key post_date into
 * postDate.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ArItemPost(
        var id: Int,
        var title: String,
        var content: String,
        var source: String,
        var url: String,
        var photos: ArrayList<ArItemPhoto>,
        @SerializedName("post_date") var postDate: String) : Serializable
