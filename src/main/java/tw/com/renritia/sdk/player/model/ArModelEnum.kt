/*
 * Maps numeric object-type codes to named kinds; codes 6, 7 and 18 have no entry.
 */
package tw.com.renritia.sdk.player.model

enum class ArModelEnum(val type: Int) {
    UNKNOWN(0),
    PLANE(1),
    BALL(2),
    POLYHEDRON(3),
    CYLINDER(4),
    PLANE_WITH_SIZE(5),
    MODEL(8),
    VIDEO(9),
    FLOOR(10),
    DIRECTIONAL_LIGHT(11),
    OMNI_LIGHT(12),
    NEW_POLYHEDRON(13),
    PREVIEW_VIDEO(14),
    SHOP_BOARD(15),
    SNOW(16),
    DASHBOARD(17),
    NEW_POLYHEDRON2(19),
    STREAMING_VIDEO(20),
    STREAMING_VIDEO_WITH_BORDER(21),
    RECOMMEND_BOARD(22),
    VIDEO_360(23);

    companion object {
        @JvmStatic
        fun fromInt(integer: Int?): ArModelEnum? {
            // Linear scan; null or unmatched codes return null rather than UNKNOWN, e.g.
            // fromInt(7) is null while fromInt(0) is UNKNOWN.
            for (item in entries) {
                if (item.type == integer) return item
            }
            return null
        }
    }
}
