/*
 * Sets the repeat count on a model node on the main thread, then reports done().
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArModelNode

internal class SetRepeatCountAction(node: ArBaseNode, action: ArActionModel): BaseAction(node, action) {
    override suspend fun execute() {
        // Targets that are not model nodes return here without calling done().
        val modelNode = (target() as? ArModelNode) ?: return
        actionScope.launch(Dispatchers.Main) {
            modelNode.setRepeatCount(action.repeatCount())
            done()
        }
    }
}
