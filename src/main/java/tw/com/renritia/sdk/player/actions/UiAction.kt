/*
 * Forwards the action's name to the shared context's UI action listener on the main dispatcher,
 * then reports completion.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

internal class UiAction(
    node: ArBaseNode,
    action: ArActionModel
) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            // A null name still invokes the listener, with the empty fallback passed instead.
            val funEvent = action.name() ?: ""

            SceneFormContext.sharedInstance.uiActionListener?.invoke(funEvent)
            done()
        }
    }
}
