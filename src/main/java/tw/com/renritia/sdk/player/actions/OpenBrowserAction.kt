/*
 * Opens the action's url in a WebViewBottomDialog built from the target node's context, then calls
 * done(). Both steps happen on the main thread.
 */
package tw.com.renritia.sdk.player.actions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.renritia.sdk.player.WebViewBottomDialog
import tw.com.renritia.sdk.player.model.ArActionModel
import tw.com.renritia.sdk.player.nodes.ArBaseNode

class OpenBrowserAction(node: ArBaseNode, action: ArActionModel) :
    BaseAction(node, action) {

    override suspend fun execute() {
        val url = action.url()
        // Nothing is launched when the action has no url.
        url?.let {
            actionScope.launch(Dispatchers.Main) {
                val webView = target().context?.let { WebViewBottomDialog(it, url) }
                webView?.show()
                done()
            }
        }
    }
}
