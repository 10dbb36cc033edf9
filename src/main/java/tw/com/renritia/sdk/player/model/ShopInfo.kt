/*
 * Shop details for JSON mapping, where SerializedName maps snake_case keys onto camelCase
 * properties.
 */
package tw.com.renritia.sdk.player.model

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * category and mainCategory default to -1 and the other nullable fields to null, but id, rating
 * and userRatingsTotal must always be passed.
 */
data class ShopInfo(
  var id: Int?,
  var name: String? = null,
  var rating: Double,
  var address: String ? = null,
  var tel: String ? = null,
  var latitude: Double ? = null,
  var longitude: Double ? = null,
  @SerializedName("user_ratings_total")var userRatingsTotal: Int,
  @SerializedName("is_open") var isOpen: Boolean ? = null,
  var category: Int = -1,
  @SerializedName("main_category") var mainCategory: Int = -1,
  var reviews: ArrayList<ArItemReview>? = null,
  var photos: ArrayList<ArItemPhoto>? = null
): Serializable
