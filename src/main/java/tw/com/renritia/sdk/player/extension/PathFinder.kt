/*
 * Builds an undirected graph of PathNode from the segments in a Navigation, then answers route
 * queries with Dijkstra. Call load first to fill vertices. buildRoute then adds a temporary start
 * node, runs the search and removes that node again. Dijkstra writes its marks and distances into
 * the shared vertices, so queries must not overlap.
 */
package tw.com.renritia.sdk.player.extension

import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.model.Navigation
import tw.com.renritia.sdk.player.model.Path

class PathFinder() {

    var vertices: MutableSet<PathNode> = mutableSetOf()
    private lateinit var linePaths: List<Path>

    /**
     * Maps each Dijkstra vertex back to the PathNode with the same identifier. Returns null if any
     * identifier is missing. The list leaves out startNode itself.
     */
    private fun findRoute(startNode: PathNode, endNode: PathNode): List<PathNode>? {
        val dijkstra = Dijkstra(vertices.toSet())
        val results = dijkstra.findShortestPaths(startNode, endNode)
        val resultNode = mutableListOf<PathNode>()

        results.first.forEach {
            val name = it.identifier
            val p = vertices.firstOrNull { j -> j.identifier == name } ?: return null
            resultNode.add(p)
        }
        return resultNode
    }

    fun buildRoute(startPos: Vector3, destMarkName: String?): List<PathNode>? {
        // A destination name that matches no vertex, including a null name, yields null.
        val dest = vertices.firstOrNull { it.identifier == destMarkName } ?: return null

        var closest: PathNode? = null
        var distance = 3.4028235E38f

        vertices.forEach {
            val dist = it.distance(startPos)
            if (dist < distance) {

                closest = it
                distance = dist
            }
        }
        // Links from the start node run one way only, so no stored vertex gains an edge back to
        // it.
        val startNode = PathNode("Start", startPos)
        if (closest == null)
            return null

        startNode.addNeighbor(closest!!)
        // Besides the closest vertex, the start also links directly to that vertex's neighbors,
        // with weights measured from startPos.
        closest?.neighbors?.forEach { startNode.addNeighbor(it.first as PathNode) }

        vertices.add(startNode)
        val result = findRoute(startNode, dest)
        // Removing the node keeps later queries from seeing a stale start.
        vertices.remove(startNode)

        return result
    }

    fun load(map: Navigation) {
        linePaths = map.paths
        // i is the next numeric identifier. For example, segment A→B creates "0" and "1". Then B→C
        // reuses "1", which does not equal 2, and C becomes "2".
        var i = 0
        map.paths.forEach { pathInfo->

            //-- begin to find dest and current node
            val src = Vector3(pathInfo.fx, pathInfo.fy, pathInfo.fz)
            val dst = Vector3(pathInfo.tx, pathInfo.ty, pathInfo.tz)

            // Endpoints are merged only on equal positions, so segments sharing a point are joined
            // into one vertex.
            var start = vertices.firstOrNull { u -> Vector3.equals(u.position, src) }
            if (start == null) {
                start = PathNode(i.toString(), src)
                vertices.add(start)
            }
            if (start.identifier.toInt() == i)
                i++

            var dest = vertices.firstOrNull { u -> Vector3.equals(u.position, dst) }
            if (dest == null) {
                dest = PathNode(i.toString(), dst)
                vertices.add(dest)
            }
            if (dest.identifier.toInt() == i)
                i++
            //-- found dest

            start.addNeighbor(dest)
            // Edges go both ways, and each is weighted by Euclidean length.
            dest.addNeighbor(start)
        }

        // Renames the vertex at a mark's exact location to the mark name, so buildRoute can find
        // it. A mark at no vertex position changes nothing.
        map.marks.forEach {i->
            vertices.firstOrNull { u -> Vector3.equals(u.position, i.location)}?.identifier = i.name
        }
    }

}
