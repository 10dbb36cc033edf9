/*
 * Loading states, each tied to an integer code that fromInt maps back to the state.
 */
package tw.com.renritia.sdk.player.model

enum class LoadingMode(val type: Int) {
    LOAD_FROM_CACHE(1),
    LOAD_FROM_URL(2),
    LOAD_COMPLETE(3),
    LOAD_FAIL(4);

    companion object {

        @JvmStatic
        fun fromInt(integer: Int?): LoadingMode? {
            for (value in LoadingMode.values()) {
                // Null or unmatched input returns null; fromInt(5) gives null.
                if (integer != null && value.type == integer) {
                    return value
                }
            }
            return null
        }
    }
}
