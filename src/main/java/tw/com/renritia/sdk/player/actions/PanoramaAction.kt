/*
 * Passes the action's info and panorama urls to the shared context's panoramaActionListener on the
 * main thread, then calls done().
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.ar.SceneFormContext
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class PanoramaAction(
    node: ArBaseNode, action: ArActionModel
): BaseAction(node, action) {

    override suspend fun execute() {
        actionScope.launch(Dispatchers.Main) {
            // A missing url becomes an empty string, so the listener always gets two non-null
            // values. The call passes infoUrl first.
            val panoramaUrl = action.panoramaUrl() ?: ""
            val infoUrl = action.infoUrl() ?: ""
            SceneFormContext.sharedInstance.panoramaActionListener?.invoke(
                infoUrl, panoramaUrl
            )
            done()
        }
    }
}
