/*
 * Holds the settings of one AR model as Gson reads them from JSON. Each @SerializedName maps a
 * snake_case key onto a property, and the unannotated ones (width, height, radius, fps, color,
 * speed) match keys by their own names. Every property is a nullable var that defaults to null,
 * with three exceptions: isSizeScaleLock and multiplyIsZeroY default to false, and visibleDistance
 * is non-null with a default of 10. The two helper methods only read colour lists and turn them
 * into renderer or Android colour values, so they can be called in any order. Gson reads fields,
 * not methods, so these getters add no JSON keys.
 */
package tw.com.renritia.sdk.player.model.arObject.arModel

import android.graphics.Color
import com.google.ar.sceneform.rendering.Color as SceneColor
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy cover every constructor property. Because every
 * parameter has a default, Kotlin also emits a no-argument constructor, which lets a missing JSON
 * key keep the default shown here.
 */
data class ModelFields(
    @SerializedName("resource_url")
    var resourceUrl: String? = null,
    @SerializedName("interval")
    var interval: Double? = null,
    @SerializedName("direction")
    var direction: Int? = null,
    @SerializedName("farmland_id")
    var farmlandId: String? = null,
    @SerializedName("cred")
    var cred: String? = null,

    @SerializedName("face_me")
    var faceMe: Boolean? = null,

    @SerializedName("is_ignore")
    var isIgnore: Boolean? = null,
    @SerializedName("is_hidden")
    var isHidden: Boolean? = null,
    @SerializedName("is_double_sided")
    var isDoubleSided: Boolean? = null,
    var width: Float?   = null,
    var height: Float?  = null,
    var radius: Float?  = null,

    @SerializedName("is_size_scale_lock")
    var isSizeScaleLock: Boolean?   = false,

    @SerializedName("animation_speed")
    var animationSpeed: Float?      = null,
    @SerializedName("start_frame")
    var startFrame: Float?          = null,
    @SerializedName("end_frame")
    var endFrame: Float?            = null,
    var fps: Float?                 = null,
    @SerializedName("multiply_number")
    var multiplyNumber: Int?        = null,
    @SerializedName("multiply_radius")
    var multiplyRadius: Float?      = null,
    @SerializedName("multiply_range")
    var multiplyRange: Float?       = null,
    @SerializedName("multiply_is_zero_y")
    var multiplyIsZeroY: Boolean?   = false,
    @SerializedName("hue_angle")
    var hueAngle: Float?            = null,
    @SerializedName("hue_range")
    var hueRange: Float?            = null,
    @SerializedName("saturation")
    var saturation: Float?          = null,

    @SerializedName("is_play")
    var isPlay: Boolean?            = null,
    @SerializedName("is_loop_play")
    var isLoopPlay: Boolean?        = null,
    @SerializedName("preview_url")
    var previewUrl: String?         = null,
    @SerializedName("streaming_source_url")
    var streamingSourceUrl: String? = null,

    @SerializedName("light_intensity")
    var lightIntensity: Float?          = null,
    var color: ArrayList<Float>?        = null,

    @SerializedName("floor_count")
    var floorCount: Int?                = null,
    @SerializedName("floor_height")
    var floorHeight: Float?             = null,
    @SerializedName("floor_gap")
    var floorGap: Float?                = null,
    @SerializedName("face_width")
    var faceWidth: Float?               = null,
    @SerializedName("face_count")
    var faceCount: Int?                 = null,
    @SerializedName("face_gap")
    var faceGap: Float?                 = null,
    var speed: Float?                   = null,
    @SerializedName("floor_angles")
    var floorAngles: ArrayList<Float>?  = null,
    @SerializedName("face_gap_list")
    var faceGapList: ArrayList<Float>?  = null,

    @SerializedName("particle_birth_rate")
    var particleBirthRate: Float?               = null,
    @SerializedName("particle_birth_rate_variation")
    var particleBirthRateVariation: Float?      = null,
    @SerializedName("particle_life_span")
    var particleLifeSpan: Float?                = null,
    @SerializedName("particle_life_span_variation")
    var particleLifeSpanVariation: Float?       = null,
    @SerializedName("particle_velocity")
    var particleVelocity: Float?                = null,
    @SerializedName("particle_velocity_variation")
    var particleVelocityVariation: Float?       = null,

    @SerializedName("icon_url")
    var iconUrl: String?            = null,
    @SerializedName("en_name")
    var enName: String?             = null,
    @SerializedName("ja_name")
    var jaName: String?             = null,
    @SerializedName("ko_name")
    var koName: String?             = null,
    @SerializedName("tw_name")
    var twName: String?             = null,
    @SerializedName("th_name")
    var thName: String?             = null,
    @SerializedName("text_color")
    var textColor: ArrayList<Int>?  = null,
    @SerializedName("visible_distance")
    var visibleDistance: Float      = 10F,

    @SerializedName("is_occlusion")
    var isOcclusion: Boolean?   = null,
) : Serializable {

    // Builds a renderer colour from the first three entries of color
    fun getGetColor(): SceneColor? {
        // A null or empty list yields null, so a caller can treat null as meaning no colour was
        // set.
        if (color.isNullOrEmpty())
            return null

        // color is a mutable property, so the null check above gives no smart cast and each read
        // needs !!. Entries after the third are ignored.
        val colorX = color!![0]
        val colorY = color!![1]
        val colorZ = color!![2]

        // The three floats are passed through as given, with no scaling; for example, [1.0, 0.5,
        // 0.0] becomes a colour with red 1.0, green 0.5 and blue 0.0.
        return SceneColor(colorX, colorY, colorZ)

    }

    // Packs the first three entries of textColor into an RGB int
    fun getGetTextColor(): Int? {
        // This follows the same rule as getGetColor: a missing or empty list returns null rather
        // than a default colour.
        if (textColor.isNullOrEmpty())
            return null

        // Each entry is read as a raw channel value; textColor is a var, so !! is needed on each
        // read.
        val colorRed = textColor!![0]
        val colorGreen = textColor!![1]
        val colorBlue = textColor!![2]

        // Color.rgb fixes alpha at 0xFF and packs the channels as red, green and blue bytes, so
        // [255, 128, 0] gives 0xFFFF8000.
        return Color.rgb(colorRed, colorGreen, colorBlue)
    }
}
