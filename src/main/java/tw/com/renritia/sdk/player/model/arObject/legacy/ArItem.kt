/*
 * Holds one place record as Gson reads it from JSON. Every field is nullable and defaults to null,
 * so a missing key stays null, and @SerializedName maps the snake_case keys to the properties.
 */
package tw.com.renritia.sdk.player.model.arObject.legacy

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import tw.com.renritia.sdk.player.model.ArItemPhoto
import tw.com.renritia.sdk.player.model.ArItemPost
import tw.com.renritia.sdk.player.model.ArItemReview

data class ArItem(

    var type: Int ? = null,

    var name: String ? = null,

    var rating: Double ? = null,

    var address: String ? = null,

    var tel: String ? = null,

    var latitude: Double ? = null,

    var longitude: Double ? = null,

    @SerializedName("user_ratings_total")
    var userRatingsTotal: Int ? = null,

    @SerializedName("is_open")
    var isOpen: Boolean ? = null,

    var category: Int ? = null,

    @SerializedName("main_category")
    var mainCategory: Int ? = null,

    var reviews: ArrayList<ArItemReview> ? = null,

    var photos: ArrayList<ArItemPhoto> ? = null,

    var posts: ArrayList<ArItemPost> ? = null,

) : Serializable {

    /**
     * These are the codes for the raw type field, which stays an Int. Compare it with
     * Type.SHOP.value (1) and so on.
     */
    enum class Type(var value: Int) {
        SHOP(1),

        PUBLIC_SERVICE(2),

        CYLINDER(3)
    }
}
