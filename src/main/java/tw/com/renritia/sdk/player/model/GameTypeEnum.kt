/*
 * Maps numeric game_type codes 1–5 to named game kinds; fromInt returns null for null or unmatched
 * codes.
 */
package tw.com.renritia.sdk.player.model

enum class GameTypeEnum(val type: Int) {
    Collector(1),
    GroupCollector(2),
    Coin(3),
    Voucher(4),
    Empty(5);

    companion object {
        @JvmStatic
        fun fromInt(integer: Int?): GameTypeEnum? {
            values().forEach {
                if (integer?.let { it1 -> it.type == it1 } == true) {
                    return it
                }
            }
            return null
        }
    }
}
