/*
 * Enables the target node on the main dispatcher and reports completion right after, without
 * waiting on any animation.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class ShowNodeAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            target().enabled = true
            done()
        }
    }
}
