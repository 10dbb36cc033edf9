/*
 * Hands the action's target node and model to the shared context's actionListener on the main
 * thread, then calls done() even when no listener is registered.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class NonLiGAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node ,action) {

    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            SceneFormContext.sharedInstance.actionListener?.invoke(target(), action)
            done()
        }
    }

}
