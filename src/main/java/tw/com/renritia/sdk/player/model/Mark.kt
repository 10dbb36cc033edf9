package tw.com.renritia.sdk.player.model

import la.c_2
import math.Point

data class Mark(
        @c_2("location")
        val location: Point = Point(),
        @c_2("name")
        var name: String = ""
) {
        fun removeNameBeforeUnderLine(): Mark {
                // Changes this Mark in place: "a_b_c" becomes "b". A name with no "_" throws.
                name = name.split("_")[1]
                return this
        }
}
