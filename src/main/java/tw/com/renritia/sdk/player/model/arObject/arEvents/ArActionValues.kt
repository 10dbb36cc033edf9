/*
 * Holds the parameter set that an AR action event reads, as one flat record filled from JSON by
 * Gson. Each property is nullable and defaults to null, so a payload only needs the keys its
 * action uses and every other property stays null. Properties marked with SerializedName read a
 * snake_case JSON key, and unmarked ones such as time, url, fps or rating read a key spelled
 * exactly like the property. Some keys that look alike are separate properties: obj_id fills objId
 * while object_id fills objectId, and back_ground_img fills backgroundImg while background_img_url
 * fills background.
 */
package tw.com.renritia.sdk.player.model.arObject.arEvents

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import tw.com.renritia.sdk.player.model.ArItemPhoto
import tw.com.renritia.sdk.player.model.ArItemReview

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so a deserializer can build an instance and leave absent keys at null. Counts such
 * as repeatCount are Float, so a JSON 3 arrives as 3.0f, while Int properties such as objId or
 * group need whole-number JSON values. Java serialization of an instance fails at write time
 * unless Image, ArItemReview and ArItemPhoto are Serializable too, whenever their lists are
 * non-empty. equals, hashCode and copy cover every property listed here.
 */
data class ArActionValues (
    var time: Float? = null,
    @SerializedName("delay_time")
    var delayTime: Float? = null,
    @SerializedName("direction_x")
    var directionX: Float? = null,
    @SerializedName("direction_y")
    var directionY: Float? = null,
    @SerializedName("direction_z")
    var directionZ: Float? = null,
    var transparency: Float? = null,
    @SerializedName("obj_id")
    var objId: Int? = null,
    var url: String? = null,
    @SerializedName("animation_speed")
    var animateSpeed: Float? = null,
    @SerializedName("start_frame")
    var startFrame: Float? = null,
    @SerializedName("end_frame")
    var endFrame: Float? = null,
    var fps: Float? = null,
    @SerializedName("repeat_count")
    var repeatCount: Float? = null,
    var width: Float? = null,
    var height: Float? = null,
    @SerializedName("move_action_time")
    var moveActionTime: Float? = null,
    @SerializedName("rotate_action_time")
    var rotateActionTime: Float? = null,
    var radius: Float? = null,
    @SerializedName("start_angle")
    var startAngle: Float? = null,
    @SerializedName("end_angle")
    var endAngle: Float? = null,
    @SerializedName("face_translating")
    var faceTranslating: Float? = null,
    @SerializedName("face_is_return")
    var faceIsReturn: Boolean? = null,
    @SerializedName("face_wait_time")
    var faceWaitTime: Float? = null,
    @SerializedName("face_rotate_to_me")
    var faceRotateToMe: Boolean? = null,
    @SerializedName("back_ground_img")
    var backgroundImg: String? = null,
    var content: String? = null,
    @SerializedName("disappear_time")
    var disappearTime: Float? = null,
    var scale: Float? = null,
    @SerializedName("curve_scale")
    var curveScale: Float? = null,
    var clockwise: Boolean? = null,
    @SerializedName("impact_feedback_style")
    var impactFeedbackStyle: Int? = null,
    var group: Int? = null,
    var urls: ArrayList<String>? = null,
    @SerializedName("background_img_url")
    var background: String? = null,
    @SerializedName("foreground_img_url")
    var foreground: String? = null,
    var image: ArrayList<Image>? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    var scroll: Boolean? = null,
    @SerializedName("img_url")
    var imgUrl: String? = null,
    @SerializedName("repeat_forever")
    var repeatForever: Boolean? = null,
    @SerializedName("object_id")
    var objectId: Int? = null,
    var rating: Double? = null,
    var address: String? = null,
    var tel: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    @SerializedName("user_ratings_total")
    var userRatingsTotal: Int? = null,
    @SerializedName("is_open")
    var isOpen: Boolean? = null,
    var category: Int? = null,
    @SerializedName("main_category")
    var mainCategory: Int? = null,
    @SerializedName("en_reviews")
    var enReviews: ArrayList<ArItemReview>? = null,
    @SerializedName("ja_reviews")
    var jaReviews: ArrayList<ArItemReview>? = null,
    @SerializedName("ko_reviews")
    var koReviews: ArrayList<ArItemReview>? = null,
    @SerializedName("tw_reviews")
    var twReviews: ArrayList<ArItemReview>? = null,
    @SerializedName("th_reviews")
    var thReviews: ArrayList<ArItemReview>? = null,
    var photos: ArrayList<ArItemPhoto>? = null,
    @SerializedName("voucher_type")
    var voucherType: Int? = null,
    @SerializedName("coin_type")
    var coinType: Int? = null,
    var periods : String? = null,
    var name : String? = null,
    var target: Int? = null,
    var offset: Float? = null,
    var duration: Float? = null,
    @SerializedName("info_url")
    var infoUrl: String? = null,
    @SerializedName("panorama_url")
    var panoramaUrl: String? = null,
    @SerializedName("scene_id")
    var sceneId: Int? = null,
    @SerializedName("reposition_to_camera")
    var repositionToCamera: Boolean? = null,
    @SerializedName("prompt_id")
    var promptId: Int? = null,
    @SerializedName("recommendation_obj_id")
    var recommendationObjId: Int? = null
): Serializable{

}
