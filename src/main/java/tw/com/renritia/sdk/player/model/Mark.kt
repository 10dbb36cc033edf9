/*
 * Gson-mapped named point with a Vector3 location.
 */
package tw.com.renritia.sdk.player.model

import com.google.gson.annotations.SerializedName
import com.google.ar.sceneform.math.Vector3

data class Mark(
        @SerializedName("location")
        val location: Vector3 = Vector3(),
        @SerializedName("name")
        var name: String = ""
) {
        fun removeNameBeforeUnderLine(): Mark {
                // Keeps the text between the first and second underscore, so "a_b_c" gives "b"; a
                // name with no underscore throws.
                name = name.split("_")[1]
                return this
        }
}
