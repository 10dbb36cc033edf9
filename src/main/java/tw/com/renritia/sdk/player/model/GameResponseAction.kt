/*
 * Maps the server's numeric action code (1–8) to a named action; fromInt scans all values and
 * returns null for null or unmatched input, e.g. fromInt(0) gives null.
 */
package tw.com.renritia.sdk.player.model

enum class GameResponseAction(val type: Int) {
    NO_ACTION(1),
    CUSTOM_ACTION(2),
    VOUCHER(3),
    COIN_ACTION(4),
    FW_COIN_ACTION(5),
    FW_VOUCHER_ACTION(6),
    FW_LOTTERY_ACTION(7),
    FW_POOL_ACTION (8);

    companion object {
        @JvmStatic
        fun fromInt(integer: Int?): GameResponseAction? {
            values().forEach {
                if (integer?.let { it1 -> it.type == it1 } == true) {
                    return it
                }
            }
            return null
        }
    }
}
