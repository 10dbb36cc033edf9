package tw.com.renritia.sdk.player.extension

import t8.e_2

class PathNode(
    var position: e_2 = e_2.E()
): DijkstraVertex(), Comparable<PathNode> {

    constructor(name: String, position: e_2): this() {
        this.position = position
        this.identifier = name
    }

    /**
     * Gives 0 for equal positions and -1 otherwise, so it only separates equal from unequal
     * positions.
     */
    override fun compareTo(other: PathNode): Int {
        if(e_2.f(position, other.position)){
            return 0
        }
        return -1
    }

    fun distance(node: e_2) = e_2.C(position, node).i()
    
    fun distance(node: PathNode) = e_2.C(position, node.position).i()

    fun addNeighbor(node: PathNode) {
        // Duplicates are judged by identifier; the weight is fixed when the link is added.
        if (neighbors.firstOrNull { it.first.identifier == node.identifier } == null) {
            val dist = distance(node)
            neighbors.add(Pair(node, dist))
        }
    }

    override fun toString(): String {
        return "{name=>$identifier,position=>${position},isMark=>$isMark}\n"
    }
}
