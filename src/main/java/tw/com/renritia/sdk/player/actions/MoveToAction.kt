package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.google.ar.sceneform.math.Vector3
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveToAction (node: ArBaseNode, action: ArActionModel)  : BaseAction(node, action) {
    override suspend fun execute() {
        val targetId = action.target()
        val targetNode = LiGPlayer.context.findLiGNode(targetId)
        if (targetNode == null) {
            actionScope.launch(Dispatchers.Main) { done() }
            return
        }

        val offset = action.offset()
        val time = action.timeToFinished()

        // Example: this node at (10,0,0), target at (0,0,0), offset 2 gives distance 10 and newPos
        // (2,0,0).
        val distance = Vector3.subtract(target().localPosition, targetNode.localPosition).length()
        // Point lying `offset` away from the target node, on the line towards this node
        val newPos = Vector3(
            targetNode.localPosition.x - (targetNode.localPosition.x - target().localPosition.x) * offset / distance,
            targetNode.localPosition.y - (targetNode.localPosition.y - target().localPosition.y) * offset / distance,
            targetNode.localPosition.z - offset * (targetNode.localPosition.z - target().localPosition.z) / distance
        )

        // The difference between newPos and this node is handed over as the delta; zero when already at the target.
        val action = target().moveBy(
            handle = if (distance == 0f) Vector3.zero() else Vector3.subtract(newPos, target().localPosition),
            time = time,
        )

        // done() follows start() in the same coroutine, so it runs only after start() returns.
        actionScope.launch(Dispatchers.Main) {
            action.start()
            done()
        }
    }
}
