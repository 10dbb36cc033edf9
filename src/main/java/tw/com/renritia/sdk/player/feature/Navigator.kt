/*
 * Guides the user in AR toward a named mark. loadMap stores a Navigation and builds a PathFinder
 * from it. start then launches a main-thread loop that rebuilds the route every 300 ms from the
 * camera's position relative to rootNode. Each pass moves a NextTargetNode to the route's first
 * node, turns an ArrowNode attached to the camera toward it, and reports total distance and
 * arrival through onPositionChanged. A map, camera and rootNode must be set before start, or it
 * returns silently. The loop ends on stop or on a later start that passes its checks, and then
 * detaches and releases both nodes.
 */
package tw.com.renritia.sdk.player.feature

import android.content.Context

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.extension.PathFinder
import tw.com.renritia.sdk.player.extension.calculateTotalDistance
import tw.com.renritia.sdk.player.extension.subtractIgnoreY
import tw.com.renritia.sdk.player.model.Navigation
import tw.com.renritia.sdk.player.nodes.ArrowNode
import tw.com.renritia.sdk.player.nodes.NextTargetNode

object Navigator {

    private var pathFinder: PathFinder? = null
    private var map: Navigation? = null

    var camera: Camera? = null
    var rootNode: Node? = null
    var onPositionChanged: ((distance: Float, arrived: Boolean) -> Unit)? = null
    private var active = false
    /**
     * Each start takes a new id from this counter, and a loop exits once its id no longer matches,
     * so only the newest loop keeps running.
     */
    private var session = 0

    fun loadMap(map: Navigation) {
        this.map = map
        pathFinder = PathFinder().also { it.load(map) }
    }

    fun start(context: Context, name: String) {
        val map = map ?: return
        // If no mark has this name, start returns without starting; if several do, the first one
        // wins.
        val endMark = map.marks?.firstOrNull {
            it.name == name
        } ?: return
        val cam = camera ?: return
        val pathFinder = pathFinder ?: return
        val root = rootNode ?: return

        val targetNode = NextTargetNode(context).apply {
            addLight(Vector3(0.0f, 0.3f, 0.2f))
            root.addChild(this)
        }
        active = true
        val id = ++session
        // The loop runs on the main dispatcher and rechecks the route every 300 ms until stop()
        // clears the flag or a later start() begins a new session.
        MainScope().launch {
            val arrow = ArrowNode(context).apply {
                cam.addChild(this)
            }
            while (active && session == id) {
                var lastTarget = Vector3()
                val camT = camera?.worldPosition
                if (camT == null) { delay(300); continue }
                val pin = targetNode.worldPosition ?: continue
                val rootT = root.worldPosition ?: continue
                // buildRoute gets the camera position relative to the root node, together with the
                // mark's name.
                val camPathPos = Vector3.subtract(camT, rootT)

                pathFinder.buildRoute(camPathPos, endMark.name)?.let { nodes ->
                    val shouldHideLine = nodes.size == 1
                    // The route's first node is the next point to head for. A one-node route means
                    // the end is next, and the marker's line is hidden.
                    val target = nodes.first().position
                    if (lastTarget != target) {
                        targetNode.reposition(shouldHideLine, target)
                        lastTarget = target
                    }

                    val locT = Vector3.subtract(cam.worldPosition, root.worldPosition)
                    val points = nodes.map { it.position }
                    val totalDistance = calculateTotalDistance(points, locT)

                    val single = subtractIgnoreY(target, locT)
                    val singleDistance = single.length()

                    // Arrival needs both a one-node route and a distance under 1.0. For example, a
                    // difference of (0.3, 0, 0.4) has length 0.5 and counts as arrived, while
                    // (0.6, 0, 0.8) gives 1.0 and does not.
                    val arrived = shouldHideLine && singleDistance < 1.0f
                    onPositionChanged?.invoke(totalDistance, arrived)

                    // pin was read at the start of this pass, before the reposition above and the
                    // height change below.
                    val direction = Vector3.subtract(pin, camT)
                    arrow.setLookDirection(direction, Vector3.up())
                    // Keep the target marker at the camera's height
                    targetNode.worldPosition = targetNode.worldPosition.apply { y = camT.y }

                    val view = if (shouldHideLine) Vector3() else
                        Vector3.subtract(targetNode.worldPosition, cam.worldPosition)
                    targetNode.setLookDirection(view, Vector3.up())
                }
                delay(300)
            }
            // Runs once the loop exits: disables, detaches and releases the marker, then the
            // arrow.
            targetNode.enabled = false
            root.removeChild(targetNode)
            targetNode.release()

            arrow.enabled = false
            cam.removeChild(arrow)
            arrow.release()
        }
    }

    fun stop() {
        // Only clears the flag; the running loop notices at its next check, after any pending
        // delay.
        active = false
    }
}
