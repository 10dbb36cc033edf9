/*
 * Turns the target node to look along the vector from an aim point to its own world position. The
 * aim point is the camera position when the target id is 0, and otherwise the world position of
 * the node with that id. The work runs on the main dispatcher, and done is called whether or not
 * an aim point was found.
 */
package tw.com.renritia.sdk.player.actions

import tw.com.renritia.sdk.player.extension.translation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class AimAction (node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        this.actionScope.launch(Dispatchers.Main) {
            val targetId = this@AimAction.action.target()
            var localPosition: Vector3? = null
            if (targetId == 0) {
                localPosition = LiGPlayer.context.sceneView?.arFrame?.camera?.pose?.let {
                    it.translation()
                }
            } else {
                localPosition = LiGPlayer.context.findLiGNode(targetId)?.worldPosition
            }

            // When no position is found, the node keeps its direction.
            localPosition?.run {
                val startPos = this@AimAction.target().worldPosition
                // For example, a node at (0,0,0) and an aim point at (0,0,2) give a delta of
                // (0,0,-2), which points away from the aim point.
                val delta = Vector3.subtract(startPos, this)
                this@AimAction.target().lookDirection = delta
            }
            this@AimAction.done()
        }
    }
}
