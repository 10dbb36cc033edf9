/*
 * Toggles video playback on the target from the main thread, then calls done(). This happens only
 * when the target is an ArVideoNode.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArVideoNode

class PlayVideoAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node, action) {

    override suspend fun execute() {
        (target() as? ArVideoNode)?.let {
            actionScope.launch(Dispatchers.Main) {
                it.videoPlayPause()
                done()
            }
        }
    }
}
