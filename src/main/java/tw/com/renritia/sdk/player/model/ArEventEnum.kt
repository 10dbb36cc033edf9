/*
 * Maps integer event codes to trigger kinds; fromInt scans the values and returns null for a null
 * or unknown code, such as 13.
 */
package tw.com.renritia.sdk.player.model

enum class ArEventEnum(val type: Int) {
    TOUCH(1),
    PINCH(2),
    PAN(3),
    LONG_PRESS(4),
    LOCATION(5),
    LOOK_AT(6),
    REPEAT_FOREVER(7),
    CRON_TRIGGER(8),
    SCENE_START(9),
    PROXIMITY_ENTER(10),
    PROXIMITY_LEAVE(11),
    PERIOD_TRIGGER(12);

    companion object {
        @JvmStatic
        fun fromInt(integer: Int?): ArEventEnum? = values().firstOrNull { it.type == integer }
    }
}
