/*
 * Sets the target node's isEnabled to false on the main thread, then signals completion to any
 * waiter.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class HideNodeAction(node: ArBaseNode, action: ArActionModel) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            target().isEnabled = false
            done()
        }
    }
}
