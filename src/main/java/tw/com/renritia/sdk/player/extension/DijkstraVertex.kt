package tw.com.renritia.sdk.player.extension

/**
 * [disFromStart] the shortest distance from the source to current.
 * [prevVertex] the "prev" info. (just like: a -> b -> c, b is a's neighbor, c is b's neighbor, and so on, so a is the prev of b)
 */
open class DijkstraVertex(
    var isMark: Boolean = false,
    var identifier: String = "nil",
    var disFromStart: Float = Float.MAX_VALUE,
    val neighbors: MutableSet<Pair<DijkstraVertex, Float>> = mutableSetOf(),
    var prevVertex: DijkstraVertex? = null
) {
    /**
     * Resets only the search state; neighbors and identifier are kept so the graph can be searched
     * again.
     */
    fun clearCache() {
        isMark = false
        disFromStart = Float.MAX_VALUE
        prevVertex = null
    }
}
