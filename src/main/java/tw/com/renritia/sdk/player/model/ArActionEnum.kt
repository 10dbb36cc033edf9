/*
 * Lists AR action kinds, each tied to an integer type code, and maps codes back to constants.
 */
package tw.com.renritia.sdk.player.model

enum class ArActionEnum(private val type: Int) {
    DISPLAY_SHOP(1), DISPLAY_2D_VIEW(2), MOVE(3), ROTATE(4), DISPLAY_IMAGE_OR_VIDEO(5), PLAY_VIDEO(6),
    SHOW_HIDDEN_NODE(7), OPEN_WEB(8), HIDDEN_NODE(9), ANIMATE_SPEED(10), ANIMATE_CONTROL(11),
    ANIMATE_REPEAT_COUNT(12), ROTATE_BY(13), WAIT(14), SCALE(15), FADE_IN(16),
    FADE_OUT(17), FADE_OPACITY_BY(18), FADE_OPACITY_TO(19), RECT_MOVE(20), CURVE_MOVE(21),
    MOVE_TO_FACE(22), PLAY_AUDIO(23), PLAY_IMPACT_FEEDBACK(24), SWITCH_SCENE(25), UI_ACTION(26),
    GAME(27), MOVE_TO(28), AIM(33), STOP_ANIMATION(34), DISABLE_NODE(35), ENABLE_NODE(36),
    Panorama(37), Remove(38), OPEN_WEB_INFO_PANORAMA(108), GET_VOUCHER(109),
    AI_BOT(39), RETURN_SCENE(40);

    fun getType(): Int {
        return type
    }

    companion object {
        @JvmStatic
        fun fromInt(integer: Int?): ArActionEnum? {
            // Searches values() in order, and a null or unknown code yields null. For example,
            // fromInt(108) gives OPEN_WEB_INFO_PANORAMA, while fromInt(29) gives null because no
            // constant uses codes 29 to 32.
            return values().firstOrNull { integer != null && it.getType() == integer }
        }
    }
}
