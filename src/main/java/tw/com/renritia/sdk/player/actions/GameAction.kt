/*
 * Passes the target node's object id to the shared scene context's game API call on the main
 * thread, then signals completion to any waiter.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class GameAction(node: ArBaseNode, action: ArActionModel) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            SceneFormContext.sharedInstance.callGameAPI(target().arObject.id)
            done()
        }
    }
}
