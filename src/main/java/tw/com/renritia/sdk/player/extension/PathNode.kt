/*
 * Defines a Dijkstra vertex placed at a 3D position, whose edge weights are straight-line
 * distances.
 */
package tw.com.renritia.sdk.player.extension

import com.google.ar.sceneform.math.Vector3

class PathNode(
    var position: Vector3 = Vector3.zero()
): DijkstraVertex(), Comparable<PathNode> {

    constructor(name: String, position: Vector3): this() {
        this.position = position
        this.identifier = name
    }

    override fun compareTo(other: PathNode): Int {
        if(Vector3.equals(position, other.position)){
            return 0
        }
        // Returns 0 for equal positions and -1 for every other case.
        return -1
    }

    fun distance(node: Vector3) = Vector3.subtract(position, node).length()
    
    fun distance(node: PathNode) = Vector3.subtract(position, node.position).length()

    fun addNeighbor(node: PathNode) {
        // A neighbor with the same identifier is skipped, so the first weight stays.
        if (neighbors.firstOrNull { it.first.identifier == node.identifier } == null) {
            val dist = distance(node)
            neighbors.add(Pair(node, dist))
        }
    }

    override fun toString(): String {
        return "{name=>$identifier,position=>${position},isMark=>$isMark}\n"
    }
}
