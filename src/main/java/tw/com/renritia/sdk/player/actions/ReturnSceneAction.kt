/*
 * Returns to the previous scene through the shared context. It fires sceneWillReplace first, then
 * reverts to the last scene and the origin in that order, and finally calls done().
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class ReturnSceneAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node, action) {

    override suspend fun execute() {
        // No dispatcher is given, so this runs in actionScope's own context rather than on
        // Dispatchers.Main.
        actionScope.launch {
            SceneFormContext.sharedInstance.sceneWillReplace?.invoke()
            SceneFormContext.sharedInstance.revertToLastScene()
            SceneFormContext.sharedInstance.revertOrigin()
            done()
        }
    }
}
