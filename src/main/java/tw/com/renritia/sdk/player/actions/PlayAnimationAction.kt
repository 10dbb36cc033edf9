/*
 * Applies the action's start frame, end frame and fps to the target when it is an ArModelNode. It
 * then toggles playback on the main thread and calls done().
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArModelNode

class PlayAnimationAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node, action) {

    override suspend fun execute() {
        (target() as? ArModelNode)?.setFrame(
            action.startFrame(),
            action.endFrame(),
            action.fps()
        )

        // setFrame above has already run in execute's own context, before this launch starts.
        actionScope.launch(Dispatchers.Main) {
            (target() as? ArModelNode)?.playPause()
            done()
        }
    }
}
