package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.launch
import kotlinx.coroutines.t0_2
import t8.e_2
import tw.com.renritia.sdk.player.LiGPlayer
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class MoveToAction (node: ArBaseNode, action: ArActionModel)  : BaseAction(node, action) {
    override suspend fun execute() {
        val targetId = action.target()
        val targetNode = LiGPlayer.context.findLiGNode(targetId)
        if (targetNode == null) {
            return
        }

        val offset = action.offset()
        val time = action.duration()

        // Example: this node at (10,0,0), target at (0,0,0), offset 2 gives distance 10 and newPos
        // (2,0,0).
        val distance = e_2.C(target().localPosition, targetNode.localPosition).i()
        // Point lying `offset` away from the target node, on the line towards this node
        val newPos = e_2(
            targetNode.localPosition.a - (targetNode.localPosition.a - target().localPosition.a) * offset / distance,
            targetNode.localPosition.b - (targetNode.localPosition.b - target().localPosition.b) * offset / distance,
            targetNode.localPosition.c - offset * (targetNode.localPosition.c - target().localPosition.c) / distance
        )

        // newPos is handed over as the delta.
        val action = target().moveBy(
            delta = newPos,
            time = time,
        )

        // done() follows start() in the same coroutine, so it runs only after start() returns.
        actionScope.launch(t0_2.c()) {
            action.start()
            done()
        }
    }
}
