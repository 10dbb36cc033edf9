package tw.com.renritia.sdk.player.extension

class Dijkstra(private val graphVertices: Set<DijkstraVertex>) {

    private fun clearCache() {
        graphVertices.forEach { node -> node.clearCache() }
    }

    private fun findConnectionThenUpdateCalcList(neighbors: Set<Pair<DijkstraVertex, Float>>, currentNode: DijkstraVertex) {
        neighbors.forEach { neighborInfo ->
            val node = neighborInfo.first
            if (!node.isMark) {
                val totalWeight = neighborInfo.second + currentNode.disFromStart
                if (totalWeight < node.disFromStart) {
                    node.disFromStart = totalWeight
                    node.prevVertex = currentNode
                }
            }
        }
    }

    fun findShortestPaths(from: DijkstraVertex, to: DijkstraVertex) : Pair<List<DijkstraVertex>, Float>{

        // Vertices keep marks and distances from earlier searches; without this reset they would
        // count as settled.
        clearCache()
        from.disFromStart = 0F
        from.isMark = true

        findConnectionThenUpdateCalcList(from.neighbors, from) //prepare the "prev" information for the start node's neighbors.

        // An unreachable target keeps Float.MAX_VALUE and a null prev, since adding a weight never
        // lowers it; the path then holds only the target.
        while (graphVertices.any { !it.isMark } && !to.isMark) { //traverse the nodes until the end node is marked.
            graphVertices.filter { !it.isMark }.minByOrNull { nearestNode ->
                //search for the nearest one
                nearestNode.disFromStart
            }?. apply {
                isMark = true
                findConnectionThenUpdateCalcList(neighbors, this) //update "prev" information for this node's neighbors.
            }
        }

        val pathList = mutableListOf<DijkstraVertex>()
        var current = to
        while (current != from) { // iterate the prev info from the end node to the start node to find the path.
            pathList.add(current)

            current = graphVertices.firstOrNull { node ->
                node.identifier == current.identifier
            }?.prevVertex?: break //look the node up by its identifier to get its "prev" info.
        }

        pathList.reverse() //reverse the list for time sequence
        return Pair(pathList, to.disFromStart) //the last node would carry the total path length/weight info
    }

}
