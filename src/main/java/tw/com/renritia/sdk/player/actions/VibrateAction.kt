/*
 * Vibrates the target node in the action's vibrate style on the main thread, then reports the
 * action done.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

/**
 * 震動動作
 */
class VibrateAction(node: ArBaseNode, action: ArActionModel) : BaseAction(node, action) {
    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            target().vibrate(action.vibrateStyle())
            // This runs only after vibrate returns, but execute itself returns as soon as the
            // coroutine is launched.
            done()
        }
    }
}
