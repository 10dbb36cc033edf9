/*
 * Switches the shared scene context to the action's scene, invoking sceneWillReplace first and
 * optionally repositioning to the camera, then reports completion.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class SwitchSceneAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch {
            // With no scene id the coroutine returns before done(), so the action never reports
            // completion.
            val toSceneId = action.sceneId() ?: return@launch
            val repositionToCamera = action.repositionToCamera() ?: false

            SceneFormContext.sharedInstance.sceneWillReplace?.invoke()
            SceneFormContext.sharedInstance.switchToScene(sceneId = toSceneId)

            if (repositionToCamera) {
                SceneFormContext.sharedInstance.repositionSceneToCamera()
            }
            done()
        }
    }
}
