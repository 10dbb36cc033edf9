/*
 * Plays the action's url as audio on the target node from the main thread. done() runs whether or
 * not a url is present.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class PlayAudioAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node, action) {

    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            action.url()?.let { url ->
                target().playAudio(url)
            }
            done()
        }
    }
}
