package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArModelNode

internal class StopAnimationAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        // The model's animation is stopped and the node is marked unselectable on the main
        // dispatcher before completion is reported.
        actionScope.launch(Dispatchers.Main) {
            (target() as? ArModelNode)?.stopAnimation()
            target().selectable = false
            done()
        }
    }
}
